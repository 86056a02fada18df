/*
 * Posted task that closes the full-screen guide after its last step, reaching the dialog through
 * the owning AnimStepRunnable.
 */
package com.tencent.mv.view.module.guidelayer.popup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DismissRunnable implements Runnable {
    final AnimStepRunnable owner;

    DismissRunnable(AnimStepRunnable owner) {
        this.owner = owner;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        owner.owner.dismiss();
    }
}
