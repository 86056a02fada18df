/*
 * Opens the history view through the ProfileProxyInterface singleton when a view is clicked, then
 * reports the click with three fixed code strings.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReportActionClickListener implements View.OnClickListener {
    final MainTabActivity activity;

    ReportActionClickListener(MainTabActivity mainTabActivity) {
        this.activity = mainTabActivity;
        // Dalvik pre-verification workaround
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // openHistory runs first, so if it throws, the report below is never sent.
        ProfileProxyInterface.getInstance().openHistory(this.activity, null);
        ReportUtils.reportClick("201", "102", "102010");
    }
}
