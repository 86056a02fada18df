/*
 * Starts the up-level button's fade-out when UpLevelButtonController's delayed post fires.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;
import android.view.animation.Animation;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UpLevelFadeRunnable implements Runnable {
    final UpLevelButtonController controller;

    UpLevelFadeRunnable(UpLevelButtonController controller) {
        this.controller = controller;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {

        View upLevel = controller.findUpLevelButton();
        // Clearing first stops any running animation before the new one starts.
        upLevel.clearAnimation();

        Animation slideOut = controller.createFadeOutAnimation();
        // FadeOutListener is built with this runnable and the button, and HideViewRunnable later
        // reads the button from it.
        slideOut.setAnimationListener(new FadeOutListener(this, upLevel));

        upLevel.startAnimation(slideOut);

    }

}
