/*
 * Reports tab changes: each time the tab index changes, onIndexChanged maps the index to a fixed
 * click code and sends it through ReportUtils.reportClick.
 */
package com.tencent.mv.module.maintab;

import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.maintab.view.OnTabChangeListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class TabSelectedReportListener implements OnTabChangeListener {
    final MainTabActivity activity;

    TabSelectedReportListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onIndexChanged(int i) {
        // Only indices 0 to 3 report anything, each with its own third code; index 3 sends
        // "102005", while a negative index or one of 4 or more falls to default and sends nothing.
        switch (i) {
            case 0:
                ReportUtils.reportClick("201", "102", "102006");
                return;
            case 1:
                ReportUtils.reportClick("201", "102", "102008");
                return;
            case 2:
                ReportUtils.reportClick("201", "102", "102009");
                return;
            case 3:
                ReportUtils.reportClick("201", "102", "102005");
                return;
            default:
                return;
        }
    }
}
