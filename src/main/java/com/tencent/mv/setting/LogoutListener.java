/*
 * Handles the exit dialog's confirming button. It reports the click with field 4 set to "119006"
 * and logs under SettingFragment.TAG. It then asks the SettingFragment to log out and closes the
 * exit dialog. The dialog and button index arguments are ignored.
 */
package com.tencent.mv.setting;

import android.content.DialogInterface;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 退出登录监听器
 */
class LogoutListener implements DialogInterface.OnClickListener {

    final SettingFragment page;

    LogoutListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The click is reported and logged first, then the logout starts and the dialog closes.
        Map<Integer, String> report = new HashMap<>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119006");
        ReportUtils.reportFields(report);
        QZoneLog.info(SettingFragment.TAG, "logout account");

        page.logout();
        page.dismissExitDialog();
    }

}
