/*
 * Click listener for the feedback screen's toolbar left area; FeedbackFragment attaches it in
 * onTabSelected, and each click finishes that fragment without submitting anything.
 */
package com.tencent.mv.module.feedback.presenter;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CloseClickListener implements View.OnClickListener {
    final FeedbackFragment fragment;

    CloseClickListener(FeedbackFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        fragment.finish();
    }
}
