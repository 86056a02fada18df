/*
 * Maps the X bar's 0–100 progress to a focus fraction on the activity and applies it at once with
 * the activity's current Y, labelling the value to two decimals.
 */
package com.tencent.mv.view.widget.imageview;

import android.widget.SeekBar;
import android.widget.TextView;

class FocusXSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final TestFocusCropImageViewActivity activity;
    final TextView label;

    FocusXSeekListener(TestFocusCropImageViewActivity activity, TextView label)
    {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Example: progress 37 gives 0.37.
        activity.focusX = (float)progress / 100;
        // Delay 0 calls setFocus directly, skipping the placeholder.
        activity.cropView.setFocusDelayed(activity.focusX, activity.focusY, 0);
        label.setText(String.format("焦点X：%.2f", activity.focusX));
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
