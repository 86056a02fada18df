/*
 * Turns gestures on one tab into tab actions. A tap on a tab other than the current one asks
 * tabSelectionListener to enable it. A confirmed single tap on the current tab asks canSelectTab,
 * and a double tap on it calls onTabDoubleTap. tapHandled is cleared on each down event and stops
 * a tap already handled in onSingleTapUp from also reaching canSelectTab.
 */
package com.tencent.mv.base.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TinTabGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TinTabTouchHandler owner;
    private boolean tapHandled;

    TinTabGestureListener(TinTabTouchHandler tinTabTouchHandler) {
        owner = tinTabTouchHandler;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        tapHandled = false;
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Example: with currentTab 2 and tabIndex 2 this returns false, leaving the tap to
        // onSingleTapConfirmed. With currentTab 0 and tabIndex 2 it goes on to setTabState(2,
        // true) if tab 2 is enabled.
        if (owner.widget.currentTab != -1 && owner.widget.currentTab == owner.tabIndex) {
            return false;
        }
        if (owner.widget.tabSelectionListener.isTabEnabled(owner.tabIndex)) {
            owner.widget.tabSelectionListener.setTabState(owner.tabIndex, true);
        }
        tapHandled = true;
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (!tapHandled && owner.widget.currentTab == owner.tabIndex && owner.widget.tabGestureListener != null) {
            return owner.widget.tabGestureListener.canSelectTab(owner.tabIndex);
        }
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        return owner.widget.currentTab == owner.tabIndex && owner.widget.tabGestureListener != null && owner.widget.tabGestureListener.onTabDoubleTap(owner.tabIndex);
    }
}
