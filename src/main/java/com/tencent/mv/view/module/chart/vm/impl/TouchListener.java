/*
 * Touch listener for the detail toolbar that feeds every event to a GestureDetector and returns
 * the detector's result. The toolbar therefore consumes a touch sequence only when the detector
 * claims it, which DoubleTapListener does on each down event.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener {
    final ChartViewImpl owner;
    final GestureDetector detector;

    TouchListener(ChartViewImpl owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
