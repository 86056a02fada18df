/*
 * Touch listener for one tab that passes every touch event to a GestureDetector. The detector's
 * single-tap and double-tap callbacks come from a TinTabGestureListener built around this handler.
 * That listener reads widget and tabIndex back from this object, so both are package-visible and
 * fixed at construction.
 */
package com.tencent.mv.base.ui;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TinTabTouchHandler implements View.OnTouchListener {
    final TinFragmentTabWidget widget;
    private final GestureDetector.SimpleOnGestureListener gestureListener;
    private final GestureDetector gestureDetector;
    final int tabIndex;

    TinTabTouchHandler(TinFragmentTabWidget widget, Context context, int tabId, TinPlaceholder placeholder) {
        this(widget, context, tabId);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    private TinTabTouchHandler(TinFragmentTabWidget widget, Context context, int tabId) {
        this.widget = widget;
        this.gestureListener = new TinTabGestureListener(this);
        this.tabIndex = tabId;
        this.gestureDetector = new GestureDetector(context, this.gestureListener);
        // Registers the same listener for double taps, so onSingleTapConfirmed and onDoubleTap are
        // delivered to it.
        this.gestureDetector.setOnDoubleTapListener(this.gestureListener);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return this.gestureDetector.onTouchEvent(event);
    }
}
