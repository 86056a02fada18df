/*
 * Reports a click with three fixed code strings, then opens search through the
 * SearchProxyInterface singleton, passing the owning activity and a new empty Bundle.
 */
package com.tencent.mv.module.maintab;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.search.SearchProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReportOpenClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    ReportOpenClickListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // Reporting comes before openSearch, so the click is counted even if opening search
        // throws.
        ReportUtils.reportClick("201", "102", "102002");
        Bundle bundle = new Bundle();
        SearchProxyInterface.getInstance().openSearch(this.activity, bundle);
    }
}
