/*
 * Carries a loaded drawable and its timestamp to MVCoverImageView.showLoadedDrawable when run, so
 * the call can be queued on a thread's message loop instead of made inline.
 */
package com.tencent.mv.widget.imageView;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CoverDrawableRunnable implements Runnable
{
    final MVCoverImageView view;
    final Drawable drawable;
    final long timestamp;

    CoverDrawableRunnable(MVCoverImageView view,final Drawable drawable,final long timestamp) {
        this.view = view;
        this.drawable = drawable;
        this.timestamp = timestamp;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        view.showLoadedDrawable(drawable, timestamp);
    }
}
