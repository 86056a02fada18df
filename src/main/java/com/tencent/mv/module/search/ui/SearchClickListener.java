/*
 * Handles the search view's cancel button: it first reports a click with the codes 201, 103 and
 * 103005, then calls finish on the fragment.
 */
package com.tencent.mv.module.search.ui;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SearchClickListener implements View.OnClickListener {
    final SearchFragment fragment;

    SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        ReportUtils.reportClick("201", "103", "103005");
        fragment.finish();
    }
}
