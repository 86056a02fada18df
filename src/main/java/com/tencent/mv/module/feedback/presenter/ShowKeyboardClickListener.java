/*
 * Click listener on the feedback reason list that asks the input method to show the soft keyboard
 * for whichever view in the activity currently has focus.
 */
package com.tencent.mv.module.feedback.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShowKeyboardClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    ShowKeyboardClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Does nothing when the manager has not been set or when no view holds focus.
        if (fragment.inputMethodManager != null) {
            View focus = fragment.getActivity().getCurrentFocus();
            if (focus != null)
                fragment.inputMethodManager.showSoftInput(focus, 0);
        }
    }
}
