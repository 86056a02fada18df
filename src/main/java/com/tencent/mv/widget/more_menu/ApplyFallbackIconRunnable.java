/*
 * Runs on the main thread after an image load fails and hands the fallback icon to the menu's
 * share method for its current shareChannel.
 */
package com.tencent.mv.widget.more_menu;

import android.graphics.drawable.Drawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ApplyFallbackIconRunnable implements Runnable {

    final MoreGridMenuImageCallback owner;
    final Drawable icon;

    ApplyFallbackIconRunnable(MoreGridMenuImageCallback owner, Drawable icon) {
        this.owner = owner;
        this.icon = icon;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // shareChannel is read when run executes, not when the runnable was posted; values other
        // than 3 or 4 drop the icon.
        if (owner.menu.shareChannel == 3) {
            owner.menu.shareToWechat(icon);
        } else if (owner.menu.shareChannel == 4) {
            owner.menu.shareToMoments(icon);
        }
    }
}
