/*
 * Re-renders the image view from one source bitmap when the user releases the seek bar. It passes
 * the bar's progress to BitmapBlurHelper.blurBitmap and shows the returned bitmap. Changes made
 * while dragging do nothing.
 */
package com.tencent.mv.view.widget.imageview;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.tencent.mv.view.widget.hollow.BitmapBlurHelper;

class HollowSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final TestFocusCropImageViewActivity activity;
    final SeekBar seekBar;
    final Bitmap bitmap;
    final ImageView image;

    HollowSeekListener(TestFocusCropImageViewActivity activity, SeekBar seekBar, Bitmap bitmap, ImageView image)
    {
        this.activity = activity;
        this.seekBar = seekBar;
        this.bitmap = bitmap;
        this.image = image;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // Reads the stored bar rather than the callback argument.
        int hollow = this.seekBar.getProgress();
        // Progress 0 is raised to 1, so the helper always gets at least 1.
        if (hollow <= 0)
        {
            hollow = 1;
        }
        Bitmap dest = BitmapBlurHelper.blurBitmap(activity, bitmap, hollow);
        image.setImageBitmap(dest);

    }
}
