/*
 * Gesture callbacks for the toolbar: a double tap asks the edit fragment to reload its data, if
 * that fragment exists.
 */
package com.tencent.mv.module.profile.controller;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DoubleTapListener extends GestureDetector.SimpleOnGestureListener {
    final HistoryFragment fragment;

    DoubleTapListener(HistoryFragment fragment) {
        super();
        this.fragment = fragment;
        Class<NotDoVerifyClasses> c = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (this.fragment.editFragment != null) {
            this.fragment.editFragment.loadData();
        }
        return true;
    }

    /**
     * Returning true on down lets the detector follow the rest of the gesture.
     * ToolbarTouchListener passes this result on, and a false on the first touch would stop later
     * events from reaching it.
     */
    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }
}
