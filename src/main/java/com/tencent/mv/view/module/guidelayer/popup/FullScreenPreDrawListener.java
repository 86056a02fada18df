/*
 * One-shot pre-draw hook that starts the full-screen guide's first step animation 250 ms after the
 * dialog's first frame is about to draw.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import android.view.View;
import android.view.ViewTreeObserver;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FullScreenPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final FullScreenGuideLayer owner;
    final View view;

    FullScreenPreDrawListener(FullScreenGuideLayer owner, View view) {
        this.owner = owner;
        this.view = view;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onPreDraw() {
        // Removing itself first means later frames do not post the animation again.
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        owner.handler.postDelayed(owner.advanceRunnable, 250);
        // Returning true lets the current frame go ahead.
        return true;
    }
}
