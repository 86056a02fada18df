/*
 * Handles the confirm button of the download dialog. It takes ProfileLikeFragment out of edit mode
 * through the click listener that created it, then reports the click.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileLikeDownloadConfirmListener implements View.OnClickListener {

    final ProfileLikeDownloadClickListener owner;

    ProfileLikeDownloadConfirmListener(ProfileLikeDownloadClickListener owner) {
        this.owner = owner;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        owner.owner.exitMvEditMode();
        ReportUtils.reportClick("201", "117", "117010");
    }
}
