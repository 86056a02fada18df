/*
 * Saves the video switch through TinAppConfig.setVideoSetting as 1 when checked or 0 when
 * unchecked, after sending a click report that carries the new state.
 */
package com.tencent.mv.setting;

import android.widget.CompoundButton;

import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.report.ReportUtils;

import java.util.HashMap;
import java.util.Map;

class ReportSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment page;

    ReportSwitchListener(SettingFragment page) {
        this.page = page;
    }

    /**
     * 切换开关时会触发这里
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Map<Integer, String> report = new HashMap<>();
        report.put(2, "201");
        report.put(3, "119");
        report.put(4, "119001");
        // Field 24 records the direction of the toggle: "1" when switched on, "0" when switched
        // off. WifiOnlySwitchListener writes the same key.
        report.put(24, isChecked ? "1" : "0");
        ReportUtils.reportFields(report);

        if (isChecked) {
            TinAppConfig.setVideoSetting(1);
        } else {
            TinAppConfig.setVideoSetting(0);
        }
    }

}
