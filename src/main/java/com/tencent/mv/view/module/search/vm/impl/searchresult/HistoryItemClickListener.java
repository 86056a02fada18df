/*
 * Tap handler for one history row. It passes that row's keyword to the adapter's
 * HistoryActionListener.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class HistoryItemClickListener
        implements android.view.View.OnClickListener {

    final HistoryAdapter adapter;
    final String keyword;

    HistoryItemClickListener(HistoryAdapter historyadapter, String keyword) {
        super();
        adapter = historyadapter;
        this.keyword = keyword;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at tap time. HistoryAdapter creates this handler only when the
        // listener was set at bind time.
        adapter.actionListener.onItemClick(view, keyword);
    }
}
