/*
 * Opens ServerSettingActivity from the settings page. FLAG_ACTIVITY_CLEAR_TOP closes any
 * activities above an existing instance of it in the task, rather than stacking another copy on
 * top.
 */
package com.tencent.mv.setting;

import android.content.Intent;
import android.view.View;

import com.tencent.mv.debug.ServerSettingActivity;

class ServerSettingClickListener implements View.OnClickListener {

    final SettingFragment page;

    ServerSettingClickListener(SettingFragment page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(page.getActivity(), ServerSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        page.startActivity(intent);
    }
}
