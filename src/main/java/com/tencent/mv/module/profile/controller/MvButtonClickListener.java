/*
 * Click handler for the mv page's button: it logs the tap, prepares the shared TabLauncher,
 * switches to tab 0 with an empty Bundle, and reports the click with fixed codes.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvButtonClickListener
    implements android.view.View.OnClickListener
{

    final ProfileLikeFragment controller;

    MvButtonClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "\u70b9\u51fbmv btn");
        Bundle bundle = new Bundle();
        // Preparing the launcher comes before the static selectTab call. Only the last report code
        // differs from the album button's handler.
        TabLauncher.getInstance().prepare();
        TabLauncher.selectTab(0, controller.getContext(), bundle);
        ReportUtils.reportClick("201", "117", "117021");
    }
}
