/*
 * When run, sets a TransformImageView's current drawable back on itself through setImageDrawable,
 * re-submitting the image it already holds.
 */
package com.tencent.mv.widget.imageView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ImageRefreshRunnable implements Runnable
{
    final TransformImageView view;

    ImageRefreshRunnable(TransformImageView view) {
        this.view = view;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.view.setImageDrawable(this.view.getDrawable());
    }
}
