/*
 * Sends every touch on the toolbar to the GestureDetector that UserFollowFragment.initGesture
 * builds.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowTouchListener implements View.OnTouchListener {

    final UserFollowFragment owner;
    final GestureDetector detector;

    FollowTouchListener(UserFollowFragment owner, GestureDetector detector) {
        this.owner = owner;
        this.detector = detector;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The detector's result decides whether the view consumes the touch. It returns true on
        // down because FollowGestureListener.onDown returns true.
        return detector.onTouchEvent(event);
    }
}
