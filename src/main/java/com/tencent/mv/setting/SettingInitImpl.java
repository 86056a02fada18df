package com.tencent.mv.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mv.proxy.setting.SettingInitInterface;
import com.tencent.mv.proxy.tab.TabLauncher;

/**
 * Opens the settings page: inside the main tab page when called from it (keyed by
 * SettingFragment's class name), otherwise in its own SettingActivity.
 */
public class SettingInitImpl extends SettingInitInterface {
    @Override
    public void init(Context context, int flags) {
        if (TabLauncher.isInitialized() && TabLauncher.getInstance().isAvailable(context)) {
            TabLauncher.getInstance().openTab(SettingFragment.class.getName(), null);
        } else {
            Intent intent = new Intent(context, SettingActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
