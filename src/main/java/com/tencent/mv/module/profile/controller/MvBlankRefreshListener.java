/*
 * Retry handler for the mv page's blank view: it logs the refresh and leaves all of the work to
 * ProfileLikeFragment.applyIcon.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvBlankRefreshListener
    implements RefreshListener
{

    final ProfileLikeFragment controller;

    MvBlankRefreshListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh()
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "blank mv refresh");
        // This is the same applyIcon entry point used by the album blank view and by both
        // load-more callbacks.
        controller.applyIcon();
    }
}
