/*
 * Runnable that starts the given AnimationDrawable when run. FollowBtnView posts it after
 * attaching the follow animation as its left compound drawable.
 */
package com.tencent.mv.widget.follow;

import android.graphics.drawable.AnimationDrawable;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowAnimationStarter
        implements Runnable {
    final FollowBtnView followBtn;
    final AnimationDrawable animation;

    FollowAnimationStarter(FollowBtnView button, AnimationDrawable drawable) {
        this.followBtn = button;
        this.animation = drawable;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        this.animation.start();
    }
}
