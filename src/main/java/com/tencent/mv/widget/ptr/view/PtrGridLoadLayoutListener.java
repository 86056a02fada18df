/*
 * Click handler for the footer load layout of a PtrGridView: each click logs under the grid view's
 * tag and asks that view to load more, marking the request as MANUAL rather than AUTO.
 */
package com.tencent.mv.widget.ptr.view;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * PtrGridView的LoadLayout点击事件的类
 *
 */
class PtrGridLoadLayoutListener implements View.OnClickListener {
    final PtrGridView gridView;

    PtrGridLoadLayoutListener(PtrGridView gridView) {
        this.gridView = gridView;
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.debug(PtrGridView.TAG, "click load layout");
        gridView.setLoadMore(PtrGridView.EventSource.MANUAL);
    }
}
