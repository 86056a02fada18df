/*
 * One-shot pre-draw hook for the pop guide. On the first frame it unregisters itself, so later
 * frames post nothing, and posts the pop reveal task 250 ms later. Returning true lets that frame
 * draw.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    final PopGuideLayer owner;
    final View view;

    PopPreDrawListener(PopGuideLayer owner, View view) {
        this.owner = owner;
        this.view = view;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onPreDraw() {
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.handler.postDelayed(owner.hideRunnable, 250);
        return true;
    }
}
