/*
 * Click handler that asks ProfileLikeFragment to update its select-all state and then reports a
 * click whose code depends on the page being shown.
 */
package com.tencent.mv.module.profile.controller;

import android.view.View;

import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumFilterClickListener
    implements android.view.View.OnClickListener
{

    final ProfileLikeFragment controller;

    AlbumFilterClickListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view)
    {
        controller.updateSelectAllState();
        // currentPage 0 is the mv page and 1 the album page, as in ProfileGestureListener; any
        // other value reports nothing. MvTabClickListener sends these same codes.
        if (controller.currentPage == 0)
            ReportUtils.reportClick("201", "117", "117008");
        else
        if (controller.currentPage == 1)
            ReportUtils.reportClick("201", "117", "117018");
    }
}
