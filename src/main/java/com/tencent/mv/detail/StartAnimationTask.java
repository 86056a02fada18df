/*
 * Runnable that starts the layout's scale animator when run, so callers can start the animation
 * later by posting the task.
 */
package com.tencent.mv.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StartAnimationTask implements Runnable {
    final MVDetailLayout layout;

    StartAnimationTask(MVDetailLayout layout) {
        this.layout = layout;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        layout.scaleAnimator.start();
    }
}
