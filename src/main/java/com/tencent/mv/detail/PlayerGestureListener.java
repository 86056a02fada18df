/*
 * Gesture callbacks for the player surface. onDown records the touch origin, takes a snapshot of
 * the volume state and resets the gesture direction. The first onScroll of a gesture then fixes
 * the gesture as horizontal or vertical, and every scroll goes to the layout's volume or seek
 * handling and reports the mode to the control listener. The remaining callbacks do nothing.
 */
package com.tencent.mv.detail;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PlayerGestureListener implements GestureDetector.OnGestureListener {
    final MVPlayerLayout layout;

    PlayerGestureListener(MVPlayerLayout playerLayout) {
        this.layout = playerLayout;
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        layout.touchOrigin.set(e.getX(), e.getY());
        // baseVolume is static and -1 means unset, so the device volume is read only on the first
        // touch, and later gestures reuse the stored value.
        if (MVPlayerLayout.baseVolume == -1) {
            layout.volumeIndex = MvPlayerManager.getInstance().getVolume();
            MVPlayerLayout.baseVolume = layout.volumeIndex / layout.maxVolume;
        }
        layout.fakeVolume = MVPlayerLayout.baseVolume;
        // A value of 0 marks the direction of the new gesture as undecided.
        layout.unusedIndex = 0;
        layout.seekingByGesture = false;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {}

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        int mode = 0;
        float oneFifth = layout.getWidth() / 5.0F;
        float section1 = 2 * oneFifth;
        float section2 = section1 + oneFifth;
        if (e1 == null || e2 == null) {
            return false;
        }
        float x1 = e1.getX();
        float x2 = e2.getX();
        float y1 = e1.getY();
        float y2 = e2.getY();
        // Decided once per gesture: the seek bar's progress is saved as the seek base, and a drag
        // at least as wide as it is tall counts as horizontal (1), otherwise vertical (2). For
        // example, dx 30 and dy 10 give 1.
        if (layout.unusedIndex == 0) {
            layout.seekOffset = layout.seeker.getProgress();
            if (Math.abs(x1 - x2) >= Math.abs(y1 - y2)) {
                layout.unusedIndex = 1;
            } else {
                layout.unusedIndex = 2;
            }
        }
        // Vertical drags change the volume only when gestures are enabled; every other case,
        // including vertical drags with gestures off, seeks. Both paths stop the parent from
        // intercepting the rest of the touch stream.
        if (layout.unusedIndex == 2
                && layout.gestureEnabled) {
            layout.onVolumeScroll(e1, e2, distanceX, distanceY);
            layout.getParent().requestDisallowInterceptTouchEvent(true);
            mode = 1;
        } else {
            layout.onSeekScroll(e1, e2, distanceX, distanceY);
            layout.getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Passes 1 for a volume drag and 0 for a seek as the position argument.
        if (layout.controlListener != null) {
            layout.controlListener.setCurrentPosition(mode);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {}

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        return false;
    }
}
