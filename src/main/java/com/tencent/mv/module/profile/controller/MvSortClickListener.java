/*
 * Click handler that toggles the fragment's edit mode and then reports a click coded by the
 * current page.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvSortClickListener
    implements android.view.View.OnClickListener
{

    final ProfileLikeFragment controller;

    MvSortClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // The toggle always runs first. Only pages 0 and 1 send a report, so any other currentPage
        // value toggles without reporting.
        controller.toggleEditMode();
        if (controller.currentPage == 0)
            ReportUtils.reportClick("201", "117", "117007");
        else
        if (controller.currentPage == 1)
            ReportUtils.reportClick("201", "117", "117017");
    }
}
