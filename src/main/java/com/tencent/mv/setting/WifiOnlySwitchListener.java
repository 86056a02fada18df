/*
 * Persists the download switch through TinAppConfig.setDownloadSetting as 1 or 0, after sending a
 * click report that includes the new switch state.
 */
package com.tencent.mv.setting;

import android.widget.CompoundButton;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * WIFI网络切换时的监听器实现
 */
class WifiOnlySwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment page;

    WifiOnlySwitchListener(SettingFragment page) {
        this.page = page;
    }

    /**
     * 切换开关时会触发这里
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<Integer, String> report = new HashMap<Integer, String>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119002");
        // 2 + 22 evaluates to key 24, the same state field ReportSwitchListener fills; checked
        // gives "1", unchecked "0".
        report.put(2 + 22, isChecked ? "1" : "0");
        ReportUtils.reportFields(report);

        if (isChecked) {
            TinAppConfig.setDownloadSetting(1);
        } else {
            TinAppConfig.setDownloadSetting(0);
        }
    }

}
