package com.tencent.mv.debug;

import android.content.DialogInterface;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.widget.RadioPreference;

/**
 * Positive button of the custom server dialog: switches to "ip:port" and, when that works, saves
 * it as "self_define_ip" and shows it as the radio's title.
 */
class ServerConfirmListener implements DialogInterface.OnClickListener {
    final ServerSettingActivity activity;
    final RadioPreference preference;

    ServerConfirmListener(ServerSettingActivity activity, RadioPreference preference) {
        this.activity = activity;
        this.preference = preference;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String server = activity.ipEditText.getText().toString().trim() + ":" + activity.portEditText.getText().toString().trim();
        if (ServerSettingActivity.applyServer(activity, server)) {
            AppContext.getPreferencesManager().getPreferences().edit().putString("self_define_ip", server).commit();
            preference.setTitle(server);
        }
    }
}
