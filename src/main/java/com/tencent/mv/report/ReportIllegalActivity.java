/*
 * Activity built on TinBaseActivity whose onCreate runs only the base class setup; TAG holds the
 * simple class name.
 */
package com.tencent.mv.report;

import android.os.Bundle;

import com.tencent.mv.base.ui.TinBaseActivity;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ReportIllegalActivity extends TinBaseActivity {
    private static final String TAG = ReportIllegalActivity.class.getSimpleName();

    public ReportIllegalActivity() {
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the super.onCreate call before the activity is used.
        super.onCreate(savedInstanceState);
    }
}
