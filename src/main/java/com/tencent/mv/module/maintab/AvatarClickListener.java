/*
 * Handles a tap on the profile avatar. When no user is logged in, it asks the sign proxy to run
 * its sign check against the fragment's context and records a click report. When a user is already
 * logged in, the tap only writes a log line.
 */
package com.tencent.mv.module.maintab;

import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AvatarClickListener implements View.OnClickListener {
    final MyProfileFragment fragment;
    AvatarClickListener(MyProfileFragment fragment) {
        this.fragment = fragment;
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(MyProfileFragment.TAG, "点击头像");
        if (!AppContext.getLoginHelper().isLoggedIn()) {
            SignProxy.getInstance().checkSign(fragment.getContext());
            ReportUtils.reportClick("201", "107", "107018");
        }
    }
}
