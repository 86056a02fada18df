/*
 * Delivers a loaded share icon on the main thread after an asynchronous load finishes, passing the
 * drawable to shareToWechat or shareToMoments by shareChannel.
 */
package com.tencent.mv.widget.more_menu;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ApplyLoadedIconRunnable implements Runnable {

    final MoreGridMenuImageCallback owner;
    final Drawable icon;

    ApplyLoadedIconRunnable(MoreGridMenuImageCallback owner, Drawable icon) {
        this.owner = owner;
        this.icon = icon;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The channel is read at run time, so a change made after posting is seen here.
        if (owner.menu.shareChannel == 3) {
            owner.menu.shareToWechat(icon);
        } else if (owner.menu.shareChannel == 4) {
            owner.menu.shareToMoments(icon);
        }
    }
}
