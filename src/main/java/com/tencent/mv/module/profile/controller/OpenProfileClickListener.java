/*
 * Opens the logged-in user's profile from the download list after sending a report with fixed
 * field codes.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.AppContext;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.HashMap;
import java.util.Map;

class OpenProfileClickListener
implements View.OnClickListener {
    final DownloadListFragment profileFragment;

    OpenProfileClickListener(DownloadListFragment downloadListFragment) {
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        Map<Integer, String> map = new HashMap<>();
        map.put(2, "201");
        map.put(3, "118");
        map.put(4, "118008");
        ReportUtils.reportFields(map);
        // The report is sent even when checkSign fails. Only a passing check builds a Bundle with
        // the current user id under KEY_UID and asks the profile proxy to open it in the host
        // activity.
        if (SignProxy.getInstance().checkSign(this.profileFragment.getContext())) {
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_UID", AppContext.getLoginHelper().getUserId());
            ProfileProxyInterface.getInstance().openProfile(this.profileFragment.getActivity(), bundle);
        }
    }
}
