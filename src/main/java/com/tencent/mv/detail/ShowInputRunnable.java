/*
 * Opens the soft keyboard for the comment window's input field when run. It reads the window's
 * context and inputEditText, so both must be set.
 */
package com.tencent.mv.detail;

import android.view.inputmethod.InputMethodManager;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShowInputRunnable
    implements Runnable
{

    final CommentInputWindow detail;

    ShowInputRunnable(CommentInputWindow window)
    {
        detail = window;
        // Referencing NotDoVerifyClasses keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * showSoftInput with flags 0 only takes effect on a view that is attached and focused, so this
     * must run after the field reaches that state.
     */
    @Override
    public void run()
    {
        ((InputMethodManager)detail.context.getSystemService("input_method")).showSoftInput(detail.inputEditText, 0);
    }
}
