/*
 * Starts the current step's animation in the full-screen guide and owns the other tasks of the
 * sequence. It creates the end listener, the next-step task and the dismiss task once, so every
 * step reuses the same instances.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.mv.view.widget.adherentlayout.AdherentAnimListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AnimStepRunnable implements Runnable {
    private AdherentAnimListener animListener;
    final FullScreenGuideLayer owner;
    Runnable nextStepRunnable;
    Runnable dismissRunnable;

    AnimStepRunnable(FullScreenGuideLayer owner) {
        this.owner = owner;
        animListener = new AnimEndListener(this);
        this.nextStepRunnable = new NextStepRunnable(this);
        this.dismissRunnable = new DismissRunnable(this);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // currentStep must be non-null when this runs; NextStepRunnable posts this task only after
        // setting a non-null step.
        owner.adherentLayout.setOnAnimEndListener(animListener);
        owner.adherentLayout.setAnimType(owner.currentStep.type);
    }
}
