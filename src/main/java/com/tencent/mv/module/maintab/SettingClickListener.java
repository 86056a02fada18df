/*
 * Handles a tap on the settings row by passing the hosting activity and argument 0 to the settings
 * entry point, then recording a click report. Unlike the follow and like rows, no sign check is
 * made first.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.setting.SettingInitInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class SettingClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    SettingClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "点击设置");
        SettingInitInterface.getInstance().init(fragment.getActivity(), 0);
        ReportUtils.reportClick("201", "107", "107034");
    }
}
