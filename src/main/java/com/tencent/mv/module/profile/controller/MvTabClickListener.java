/*
 * Click handler that simulates a tap on the fragment's selectAllButton and then reports the same
 * page-based codes as AlbumFilterClickListener.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvTabClickListener
    implements android.view.View.OnClickListener
{

    final ProfileLikeFragment controller;

    MvTabClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        // performClick runs selectAllButton's own listener synchronously, so that work finishes
        // before the report below; if no listener is attached, no handler runs.
        controller.selectAllButton.performClick();
        if (controller.currentPage == 0)
            ReportUtils.reportClick("201", "117", "117008");
        else
        if (controller.currentPage == 1)
            ReportUtils.reportClick("201", "117", "117018");
    }
}
