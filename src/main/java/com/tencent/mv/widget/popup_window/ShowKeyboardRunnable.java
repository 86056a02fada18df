/*
 * Deferred task that asks the input method to open the keyboard for the custom popup's edit field,
 * using the popup's context.
 */
package com.tencent.mv.widget.popup_window;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * 给打开输入键盘事件设置的runnable
 */
class ShowKeyboardRunnable implements Runnable {

    final CustomStarPopup popup;

    ShowKeyboardRunnable(CustomStarPopup popup) {

        this.popup = popup;
    }

    @Override
    public void run() {
        InputMethodManager imm = (InputMethodManager) popup.context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags 0 request a plain show; it relies on the field having been focused by
        // showAtLocation first.
        imm.showSoftInput(popup.inputEdit, 0);
    }
}
