/*
 * Moves the full-screen tutorial forward. It takes the next queued step, shows it and starts its
 * animation at once. When no steps remain, it closes the dialog after 250 ms.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class NextStepRunnable implements Runnable {
    final AnimStepRunnable owner;

    NextStepRunnable(AnimStepRunnable owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        owner.owner.currentStep = owner.owner.nextStep();
        if (owner.owner.currentStep != null) {
            owner.owner.showStep(owner.owner.currentStep);
            owner.owner.handler.post(owner.owner.advanceRunnable);
        } else {
            // The delay keeps the last step visible briefly before the dialog closes.
            owner.owner.handler.postDelayed(owner.dismissRunnable, 250);
        }
    }
}
