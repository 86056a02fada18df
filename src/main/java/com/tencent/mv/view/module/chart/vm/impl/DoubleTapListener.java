/*
 * Gesture callbacks for the detail toolbar; a double tap scrolls the owning ChartViewImpl's list
 * to position 0.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ChartViewImpl owner;

    DoubleTapListener(ChartViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        owner.scrollToTop();
        return true;
    }
}
