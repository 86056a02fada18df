/*
 * When run, makes the given MVCoverImageView show its default image through showDefault, so the
 * reset can be queued rather than done inline.
 */
package com.tencent.mv.widget.imageView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CoverRefreshRunnable implements Runnable
{
    final MVCoverImageView view;

    CoverRefreshRunnable(MVCoverImageView view) {
        this.view = view;
        // dalvik verify hack: reference NotDoVerifyClasses
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        view.showDefault();
    }
}
