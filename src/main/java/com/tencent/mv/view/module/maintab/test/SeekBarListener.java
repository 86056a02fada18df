/*
 * Seek bar listener that maps the bar's progress linearly onto a size between startSize and
 * endSize and applies it to the LoadingDrawable; touch start and stop do nothing.
 */
package com.tencent.mv.view.module.maintab.test;

import android.widget.SeekBar;

import com.tencent.mv.widget.blankView.LoadingDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener
{
    final float startSize;
    final float endSize;
    final LoadingDrawable blankView;
    final TestLoadingActivity activity;

    SeekBarListener(TestLoadingActivity activity, float startSize, float endSize, LoadingDrawable blankView)
    {
        this.activity = activity;
        this.startSize = startSize;
        this.endSize = endSize;
        this.blankView = blankView;
        // Dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Treats progress as a percentage, matching the max of 100 set in TestLoadingActivity.
        // Example at density 2 (90px to 600px): progress 50 gives 90 + 510 * 50 / 100 = 345px.
        // fromUser is ignored, so programmatic changes resize too.
        float curSize = startSize + (endSize - startSize) * progress / 100.0F;
        blankView.setSize(curSize);
    }
}
