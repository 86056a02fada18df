/*
 * Retries a search when the user taps refresh on the blank view, by submitting whatever keyword is
 * in the search input at that moment.
 */
package com.tencent.mv.view.module.search.vm.impl;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BlankRefreshListener implements RefreshListener {
    final SearchViewImpl presenter;

    BlankRefreshListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        QZoneLog.info(SearchViewImpl.TAG, "点击blank refresh");
        // The keyword is read at tap time, so any edits made since the last search are what get
        // sent.
        presenter.submitSearch(presenter.getKeyword());
    }
}
