/*
 * Reacts only to the end of an animation, handing the hide step to the view's message queue; the
 * start and repeat callbacks do nothing.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the up-level button once its fade-out animation ends.
 */
class FadeOutListener implements Animation.AnimationListener {
    final UpLevelFadeRunnable runnable;
    final View view;

    FadeOutListener(UpLevelFadeRunnable runnable, View view) {
        this.runnable = runnable;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Posting defers the work until after this end callback has returned, instead of running
        // it inside the animation framework's notification.
        view.post(new HideViewRunnable(this));
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
