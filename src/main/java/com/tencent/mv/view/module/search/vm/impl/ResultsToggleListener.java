/*
 * Attaches or removes the footer of the search history list when the history changes between
 * having entries and being empty.
 */
package com.tencent.mv.view.module.search.vm.impl;

import com.tencent.mv.view.module.search.vm.impl.searchresult.EmptyStateListener;
import com.tencent.mv.widget.recyclerview.RecyclerViewUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ResultsToggleListener
        implements EmptyStateListener {
    final SearchViewImpl presenter;

    ResultsToggleListener(SearchViewImpl viewimpl) {
        super();
        presenter = viewimpl;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onEmptyChanged(boolean flag) {
        // HistoryAdapter.setKeywords passes true when it holds at least one keyword. The footer is
        // therefore shown only while history has entries, and removed when the list is null or
        // empty.
        if (flag) {
            RecyclerViewUtils.setFooterView(presenter.historyRecycler, presenter.historyFooter);
            return;
        } else {
            RecyclerViewUtils.removeFooterView(presenter.historyRecycler);
            return;
        }
    }
}
