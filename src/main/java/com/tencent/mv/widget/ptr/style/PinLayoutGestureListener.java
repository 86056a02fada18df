/*
 * Gesture callbacks for MaterialStylePinLayout that lock the drag direction of each gesture. On
 * its first scroll, onScroll writes the layout's horizontalDrag and directionUndecided fields. The
 * layout resets those fields on ACTION_UP. Every other callback is neutral.
 */
package com.tencent.mv.widget.ptr.style;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Gesture listener used in MaterialStylePinLayout.
 */
class PinLayoutGestureListener implements GestureDetector.OnGestureListener {
    final MaterialStylePinLayout layout;

    PinLayoutGestureListener(MaterialStylePinLayout layout) {
        this.layout = layout;
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true makes the detector report ACTION_DOWN as handled.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Compares the magnitudes of the movement since the last scroll: distanceX -12 with
        // distanceY 5 counts as horizontal. A tie counts as vertical.
        if (Math.abs(distanceX) > Math.abs(distanceY)) { // judge scroll direction
            // judge direction per touch event
            if (layout.directionUndecided) { // if undecided,it could set
                layout.horizontalDrag = true;
                layout.directionUndecided = false;
            }
            // The return value reflects only this event's direction, even after the lock was set
            // by an earlier event.
            return true;
        } else {
            if (layout.directionUndecided) {
                layout.horizontalDrag = false;
                layout.directionUndecided = false;
            }

            return false;
        }
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }
}
