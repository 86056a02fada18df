/*
 * Handles the clear-history tap: it sends a click report and then asks the presenter's
 * inputListener to reset.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ClearHistoryListener
        implements View.OnClickListener {
    final SearchViewImpl presenter;

    ClearHistoryListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // The report is sent before the null check, so it goes out even when no inputListener is
        // attached.
        ReportUtils.reportClick("201", "103", "103014");
        if (presenter.inputListener != null) {
            presenter.inputListener.onReset();
        }
    }
}
