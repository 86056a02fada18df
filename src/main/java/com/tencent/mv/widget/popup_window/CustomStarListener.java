/*
 * Callbacks a host receives when the custom star popup opens and when it closes.
 */
package com.tencent.mv.widget.popup_window;

public interface CustomStarListener {
    void onStarPopupShown();
    void onStarPopupDismissed();
}
