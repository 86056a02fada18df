/*
 * Click handler for the footer load layout of a PtrListView: each click logs under the list view's
 * tag and asks that view to load more, marking the request as MANUAL rather than AUTO.
 */
package com.tencent.mv.widget.ptr.view;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * PtrListView的LoadLayout点击事件的类
 *
 */
class PtrListLoadLayoutListener implements View.OnClickListener
{
    final PtrListView listView;

    PtrListLoadLayoutListener(PtrListView listView) {
        this.listView = listView;
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v)
    {
        QZoneLog.debug(PtrListView.TAG, "click load layout");
        listView.setLoadMore(PtrListView.EventSource.MANUAL);
    }
}
