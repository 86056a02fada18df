/*
 * Click handler for the PtrRecyclerView footer: each click logs and calls setLoadMore with MANUAL,
 * which does nothing unless load-more is enabled and the footer may switch to its loading state.
 */
package com.tencent.mv.widget.ptr.view;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * PtrRecyclerView的LoadLayout点击事件的类
 *
 */
class PtrRecyclerViewLoadLayoutListener implements View.OnClickListener {
    final PtrRecyclerView recyclerView;

    PtrRecyclerViewLoadLayoutListener(PtrRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.debug(PtrRecyclerView.TAG, "click load layout");
        recyclerView.setLoadMore(PtrRecyclerView.EventSource.MANUAL);
    }
}
