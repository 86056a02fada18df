/*
 * Stores the preview switch as 1 when checked and 0 when unchecked through
 * TinAppConfig.setPreviewSetting. Unlike the other switch listeners it sends no report and never
 * reads its page field.
 */
package com.tencent.mv.setting;

import android.widget.CompoundButton;

import com.tencent.mv.common.TinAppConfig;

class PreferenceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final SettingFragment page;

    PreferenceSwitchListener(SettingFragment page) {
        this.page = page;
    }

    /**
     * 切换开关时会触发这里
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            TinAppConfig.setPreviewSetting(1);
        } else {
            TinAppConfig.setPreviewSetting(0);
        }
    }

}
