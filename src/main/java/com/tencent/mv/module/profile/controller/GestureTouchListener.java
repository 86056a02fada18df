/*
 * Touch listener that passes every touch event on its view to the GestureDetector it was given and
 * returns the detector's result as the consumed flag.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class GestureTouchListener
    implements android.view.View.OnTouchListener
{

    final ProfileLikeFragment controller;
    final GestureDetector gestureDetector;

    GestureTouchListener(ProfileLikeFragment profilelikefragment, GestureDetector gesturedetector)
    {
        controller = profilelikefragment;
        gestureDetector = gesturedetector;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionevent)
    {
        // When this returns false for the down event, the view stops getting the rest of that
        // gesture, so the detector's listener must return true from onDown for double taps to be
        // seen.
        return gestureDetector.onTouchEvent(motionevent);
    }
}
