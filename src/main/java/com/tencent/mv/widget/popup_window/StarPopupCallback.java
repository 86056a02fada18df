/*
 * Callbacks for choosing the custom amount and for a popup closing without a send or custom
 * choice.
 */
package com.tencent.mv.widget.popup_window;

public interface StarPopupCallback {
    void onCustomClicked();
    void onPopupDismissed();
}
