/*
 * Deferred task that forwards an input-method back key from the edit field to its listener, if one
 * is set.
 */
package com.tencent.mv.widget.popup_window;

/**
 * 给输入键盘退回事件设置的runnable
 */
class InputBackRunnable implements Runnable {

    final MVEditText editText;

    InputBackRunnable(MVEditText editText) {

        this.editText = editText;
    }

    @Override
    public void run() {
        if (editText.inputBackListener != null) {
            editText.inputBackListener.onInputBack(editText);
        }
    }
}
