/*
 * Click handler for a button in UserFollowFragment. It logs the click, asks the classification
 * proxy to close classification using the fragment's context, and then sends a click report.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.classification.ClassificationProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileButtonClickListener implements View.OnClickListener {

    final UserFollowFragment fragment;

    ProfileButtonClickListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        QZoneLog.info(UserFollowFragment.TAG, "点击btn");
        // The Bundle is passed with no extras.
        Bundle bundle = new Bundle();
        ClassificationProxy.getInstance().closeClassification(this.fragment.getContext(), bundle);
        ReportUtils.reportClick("201", "116", "116004");
    }
}
