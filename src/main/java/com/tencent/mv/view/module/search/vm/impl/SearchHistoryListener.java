/*
 * Bridges taps on history rows to the presenter. Tapping a keyword searches for it, and tapping
 * its delete button passes the keyword to inputListener.onInput; each path sends its own click
 * report first.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.search.vm.impl.searchresult.HistoryActionListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SearchHistoryListener
        implements HistoryActionListener {
    final SearchViewImpl presenter;

    SearchHistoryListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View view, String keyword) {
        ReportUtils.reportClick("201", "103", "103013");
        // The keyword is the one captured when HistoryAdapter bound the row.
        presenter.submitSearch(keyword);
    }

    @Override
    public void onItemDelete(View view, String keyword) {
        ReportUtils.reportClick("201", "103", "103015");
        // With no inputListener attached, the delete tap is only reported.
        if (presenter.inputListener != null) {
            presenter.inputListener.onInput(keyword);
        }
    }
}
