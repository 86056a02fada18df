/*
 * Gesture callbacks for the owner: a double tap calls the owner's registerListeners and is
 * reported as consumed.
 */
package com.tencent.mv.module.homepage.callback;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final StarRankFragment owner;

    @Override
    public boolean onDoubleTap(MotionEvent motionevent)
    {
        owner.registerListeners();
        return true;
    }

    /**
     * Returning true for the down event lets the detector keep receiving the gesture, so that a
     * double tap can be recognised.
     */
    @Override
    public boolean onDown(MotionEvent motionevent)
    {
        return true;
    }

    DoubleTapListener(StarRankFragment starrankfragment) {
        owner = starrankfragment;
        // prevents pre-verification of this class
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

}
