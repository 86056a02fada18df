/*
 * Sets the crop view's layout width to the seek bar progress in pixels and shows the new size; the
 * relayout runs FocusCropImageView.onLayout, which rebuilds the crop in matrix mode.
 */
package com.tencent.mv.view.widget.imageview;

import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

class WidthSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final TestFocusCropImageViewActivity activity;
    final TextView sizeInfo;

    WidthSeekListener(TestFocusCropImageViewActivity activity, TextView sizeInfo)
    {
        this.activity = activity;
        this.sizeInfo = sizeInfo;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        ViewGroup.LayoutParams lp = activity.cropView.getLayoutParams();
        // lp is the view's own params object, so editing it and requesting layout applies the
        // width; height is printed as stored.
        lp.width = progress;
        activity.cropView.requestLayout();
        sizeInfo.setText(String.format("控件大小：%d*%d", progress, lp.height));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
    }
}
