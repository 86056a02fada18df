/*
 * Classifies a touch gesture as horizontal or vertical by comparing how far the pointer moved on
 * each axis since recordStart stored the down position. recordStart must run first, or distances
 * are measured from (0,0).
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TouchDirectionTracker {
    private float startX;
    private float startY;
    private float deltaX;
    private float deltaY;

    private TouchDirectionTracker() {
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.deltaX = 0.0f;
        this.deltaY = 0.0f;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    TouchDirectionTracker(SyntheticConstructorMarker marker) {
        this();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    void recordStart(MotionEvent event) {
        this.startX = event.getX();
        this.startY = event.getY();
    }

    // 0 = mostly horizontal movement, 1 = mostly vertical movement
    int detectDirection(MotionEvent event) {
        this.deltaX = Math.abs(event.getX() - this.startX);
        this.deltaY = Math.abs(event.getY() - this.startY);
        // Ties count as horizontal: from a start of (10,10), a move to (40,30) gives 30 against 20
        // and returns 0, and (30,30) also returns 0.
        return this.deltaX >= this.deltaY ? 0 : 1;
    }
}
