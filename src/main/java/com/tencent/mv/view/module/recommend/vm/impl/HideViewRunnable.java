/*
 * Hides the view held by the FadeOutListener it was built with: any running animation is cleared
 * first, then the view is set INVISIBLE, which keeps its layout space.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HideViewRunnable implements Runnable {
    final FadeOutListener holder;

    HideViewRunnable(FadeOutListener holder) {
        this.holder = holder;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {

        View upLevel = holder.view;

        upLevel.clearAnimation();
        upLevel.setVisibility(View.INVISIBLE);
    }

}
