/*
 * Reloads the follow list when the toolbar is double-tapped. UserFollowFragment feeds this
 * detector through FollowTouchListener.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowGestureListener extends GestureDetector.SimpleOnGestureListener {

    final UserFollowFragment owner;

    FollowGestureListener(UserFollowFragment owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (owner.followListFragment != null) {
            owner.followListFragment.loadData();
        }
        return true;
    }

    /**
     * Returning true on the down event lets the touch listener consume the gesture from its start,
     * so the toolbar keeps getting the later events that a double tap needs.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
