/*
 * One-shot layout listener that, after the crop view's first layout, sets the width bar's range to
 * that view's width and moves the bar to its maximum.
 */
package com.tencent.mv.view.widget.imageview;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.SeekBar;

class SeekBarWidthSyncListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TestFocusCropImageViewActivity activity;
    final SeekBar seekBar;

    SeekBarWidthSyncListener(TestFocusCropImageViewActivity activity, SeekBar seekBar)
    {
        this.activity = activity;
        this.seekBar = seekBar;
    }

    @Override
    public void onGlobalLayout()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            activity.cropView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
        {
            activity.cropView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        seekBar.setMax(activity.cropView.getWidth());
        // Moving progress to a new value fires WidthSeekListener, which writes this width back to
        // the crop view's params.
        seekBar.setProgress(seekBar.getMax());
    }
}
