/*
 * Activity that hosts the feedback screen and is started by FeedbackProxy.openFeedback. onCreate
 * only defers to TinFragmentActivity, and getFragmentClass names FeedbackFragment, which reads the
 * VIDEO, VIDEO_URL and IS_LOCAL_CACHE arguments.
 */
package com.tencent.mv.module.feedback.presenter;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVFeedbackActivity extends TinFragmentActivity {
    public MVFeedbackActivity() {
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected Class getFragmentClass() {
        return FeedbackFragment.class;
    }
}
