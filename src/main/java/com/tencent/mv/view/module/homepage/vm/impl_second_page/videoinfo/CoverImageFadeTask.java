/*
 * Stores a cover view, a drawable and a duration when constructed. When run, it passes the
 * drawable and duration to the view's showImage and does nothing else.
 */
package com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo;

import android.graphics.drawable.Drawable;

class CoverImageFadeTask implements Runnable {

    final CoverImageView view;
    final Drawable drawable;
    final long duration;

    CoverImageFadeTask(CoverImageView view, Drawable drawable, long duration) {
        this.view = view;
        this.drawable = drawable;
        this.duration = duration;
    }

    @Override
    public void run() {
        view.showImage(drawable, duration);
    }
}
