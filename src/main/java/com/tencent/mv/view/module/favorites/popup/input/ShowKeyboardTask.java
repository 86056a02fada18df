package com.tencent.mv.view.module.favorites.popup.input;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the soft keyboard for the name input of the popup.
 */
class ShowKeyboardTask implements Runnable {

    /**
     * Popup whose context and name field are read when the task runs.
     */
    final FavoritesInputPopup popup;

    ShowKeyboardTask(FavoritesInputPopup popup) {
        this.popup = popup;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) popup.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra show options; the target is the popup's name
        // field.
        inputMethodManager.showSoftInput(popup.nameEdit, 0);
    }
}
