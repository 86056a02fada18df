/*
 * Starts cache clearing when its view is tapped. It sends a click report and shows a progress
 * message on the owning SettingFragment. It then hands itself to a ClearCacheTask, which reaches
 * the page through this listener's page field.
 */
package com.tencent.mv.setting;

import android.view.View;

import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

class ClearCacheClickListener implements View.OnClickListener {

    final SettingFragment page;

    ClearCacheClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Map<Integer, String> report = new HashMap<>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119003");
        ReportUtils.reportFields(report);

        page.showProgress("正在清除缓存...");
        new ClearCacheTask(this).execute((Void) null);
    }

}
