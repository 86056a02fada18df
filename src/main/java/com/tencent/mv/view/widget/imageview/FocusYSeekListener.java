/*
 * Maps the Y bar's 0–100 progress to a focus fraction on the activity and applies it at once with
 * the activity's current X, labelling the value to two decimals.
 */
package com.tencent.mv.view.widget.imageview;

import android.widget.SeekBar;
import android.widget.TextView;

class FocusYSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final TestFocusCropImageViewActivity activity;
    final TextView label;

    FocusYSeekListener(TestFocusCropImageViewActivity activity, TextView label)
    {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Example: progress 80 gives 0.80.
        activity.focusY = (float)progress / 100;
        // Delay 0 calls setFocus directly, skipping the placeholder.
        activity.cropView.setFocusDelayed(activity.focusX, activity.focusY, 0);
        label.setText(String.format("焦点Y：%.2f", activity.focusY));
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
