package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * A Gallery that pauses auto-scrolling while a finger is down and moves one item per fling.
 */
public class AutoScrollGallery extends Gallery {
    private TouchDirectionTracker touchTracker;
    private AutoScrollHandler autoScroller;

    public AutoScrollGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.touchTracker = new TouchDirectionTracker(null);
        this.autoScroller = new AutoScrollHandler(this);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    private boolean isFlingForward(MotionEvent e1, MotionEvent e2) {
        QZoneLog.verbose("AutoScrollGallery", "e1.x: " + e1.getX() + ", e2.x: " + e2.getX());
        // A finger moving right counts as forward, which maps to the left key below.
        return e2.getX() > e1.getX();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling acts as a d-pad left/right key press, so it moves a single item
        onKeyDown(isFlingForward(e1, e2) ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
        // Returning true consumes the fling, so Gallery's own fling never scrolls past more than
        // one item.
        return true;
    }

    public void setAutoScrollDuration(int msec) {
        this.autoScroller.setIntervalMs(msec);
    }

    public void startAutoScroll() {
        this.autoScroller.start();
    }

    public void stopAutoScroll() {
        this.autoScroller.stop();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // ACTION_DOWN pauses auto-scroll and ACTION_UP or ACTION_CANCEL resumes it, so the gallery
        // does not move under the finger. This runs before super, so it holds even when a child
        // handles the touch.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The down point is recorded so later ACTION_MOVE events can be compared against it.
        if (action == MotionEvent.ACTION_DOWN) {
            this.touchTracker.recordStart(event);
        } else if (action == MotionEvent.ACTION_MOVE && this.touchTracker.detectDirection(event) == 1) {
            // When the tracker reports direction 1, the move is not consumed, so the gallery does
            // not scroll on it.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
