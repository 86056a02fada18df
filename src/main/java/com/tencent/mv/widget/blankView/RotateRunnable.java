/*
 * Drives LoadingDrawable's animation: while running, each pass adds 5°, wraps to 0 at 360, copies
 * it into sweepAngle, redraws and reposts itself after 1000/60 = 16 ms. That gives 72 frames,
 * about 1.15 s, per full turn, and it stops reposting once stop() clears the flag.
 */
package com.tencent.mv.widget.blankView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RotateRunnable implements  Runnable {

    final LoadingDrawable  loadingDrawable;

    RotateRunnable(final LoadingDrawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (loadingDrawable.isRunning()) {
            loadingDrawable.rotationAngle += 5f;
            if (loadingDrawable.rotationAngle >= 360) {
                loadingDrawable.rotationAngle = 0;
            }
            loadingDrawable.sweepAngle = loadingDrawable.rotationAngle;
            loadingDrawable.invalidateSelf();
            loadingDrawable.postDelayed(this, 1000 / 60);
        }
    }
}
