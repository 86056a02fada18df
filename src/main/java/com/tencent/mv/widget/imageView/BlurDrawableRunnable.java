/*
 * Carries a loaded drawable and its request id to TinBlurImageView.applyDrawable.
 * TinBlurImageView.onLoaded posts it through ThreadUtils.post when the load did not complete
 * immediately.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BlurDrawableRunnable implements Runnable
{
    final TinBlurImageView view;
    final Drawable drawable;
    /**
     * The request id this drawable was loaded for; applyDrawable compares it so only the newest
     * load is blurred.
     */
    final long timestamp;

    BlurDrawableRunnable(TinBlurImageView view, Drawable drawable, long timestamp) {
        this.view = view;
        this.drawable = drawable;
        this.timestamp = timestamp;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        view.applyDrawable(drawable, timestamp);
    }
}
