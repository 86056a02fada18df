/*
 * Click handler that puts the logo drawable back on the image view, replacing any bitmap the
 * render seek bar set.
 */
package com.tencent.mv.view.widget.imageview;

import android.view.View;
import android.widget.ImageView;

import com.tencent.mv.view.DrawableIds;

class ResetImageClickListener implements View.OnClickListener
{
    final TestFocusCropImageViewActivity activity;
    final ImageView image;

    ResetImageClickListener(TestFocusCropImageViewActivity activity, ImageView image)
    {
        this.activity = activity;
        this.image = image;
    }

    @Override
    public void onClick(View v)
    {
        image.setImageResource(DrawableIds.ptr_logo);
    }
}
