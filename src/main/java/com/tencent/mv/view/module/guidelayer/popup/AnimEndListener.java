/*
 * Animation-end hook for the full-screen guide: once a step's animation ends, it posts the
 * next-step task to the guide's main-thread handler.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.mv.view.widget.adherentlayout.AdherentAnimListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AnimEndListener implements AdherentAnimListener {
    final AnimStepRunnable owner;

    AnimEndListener(AnimStepRunnable owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimEnd() {
        // The isShowing check stops the tutorial from moving on after the dialog has been
        // dismissed mid-animation.
        if (owner.owner.isShowing()) {
            owner.owner.handler.post(owner.nextStepRunnable);
        }
    }
}
