/*
 * One-shot layout listener that reports the image view's laid-out pixel size in a label.
 */
package com.tencent.mv.view.widget.imageview;

import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

class OriginalSizeListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final TestFocusCropImageViewActivity activity;
    final ImageView image;
    final TextView info;

    OriginalSizeListener(TestFocusCropImageViewActivity activity, ImageView image, TextView info)
    {
        this.activity = activity;
        this.image = image;
        this.info = info;
    }

    @Override
    public void onGlobalLayout()
    {
        // It removes itself before anything else so later layouts leave the label alone; the older
        // removal method covers API levels below 16, the newer one the rest.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            image.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else
        {
            image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
        info.setText(String.format("原始图片大小：%d*%d", image.getWidth(), image.getHeight()));
    }
}
