/*
 * Feeds every touch event on the view it is attached to into a GestureDetector and returns the
 * detector's result, so the view consumes a gesture only when the detector reports that it handled
 * it.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GestureTouchListener implements View.OnTouchListener {
    final StarRankFragment owner;
    final GestureDetector detector;

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        return detector.onTouchEvent(motionevent);
    }

    GestureTouchListener(StarRankFragment starrankfragment, GestureDetector gesturedetector) {
        owner = starrankfragment;
        detector = gesturedetector;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }
}
