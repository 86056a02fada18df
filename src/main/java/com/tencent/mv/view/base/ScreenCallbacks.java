/*
 * Visibility callbacks a screen receives when it is shown, hidden or dismissed.
 */
package com.tencent.mv.view.base;

public interface ScreenCallbacks {
    void onDismiss();

    void onHide();

    void onShow();
}
