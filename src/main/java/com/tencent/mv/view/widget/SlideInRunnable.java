/*
 * Reveals the action sheet after show() posts it. Both views become visible, the content slides up
 * from one container-height below its place over 400 ms with deceleration, and the background
 * fades in over 200 ms.
 */
package com.tencent.mv.view.widget;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

class SlideInRunnable implements Runnable {

    final ActionSheetDialog dialog;

    SlideInRunnable(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.contentContainer.setVisibility(View.VISIBLE);
        dialog.background.setVisibility(View.VISIBLE);

        // Computed when run, so the slide starts at the container's height at that moment; for
        // example, 600 px means it starts 600 px below.
        dialog.slideInAnimation = new TranslateAnimation(0, 0, dialog.contentContainer.getHeight(), 0);
        dialog.slideInAnimation.setFillEnabled(true);
        dialog.slideInAnimation.setInterpolator(AnimationUtils.loadInterpolator(dialog.context, android.R.anim.decelerate_interpolator));
        dialog.slideInAnimation.setDuration(400);
        dialog.contentContainer.startAnimation(dialog.slideInAnimation);

        AlphaAnimation alphaIn = new AlphaAnimation(0.0f, 1.0f);
        alphaIn.setFillEnabled(true);
        alphaIn.setDuration(200);
        dialog.background.startAnimation(alphaIn);
    }
}
