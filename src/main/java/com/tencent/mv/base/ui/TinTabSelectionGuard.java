/*
 * Answers taps on the current tab; TinTabGestureListener returns each result as the gesture's
 * outcome.
 */
package com.tencent.mv.base.ui;

interface TinTabSelectionGuard {
    boolean canSelectTab(int tabId);
    boolean onTabDoubleTap(int tabId);
}
