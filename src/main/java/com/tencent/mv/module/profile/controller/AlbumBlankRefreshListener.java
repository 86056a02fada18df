/*
 * Retry handler for the album page's blank view: it logs the refresh and leaves all of the work to
 * ProfileLikeFragment.applyIcon.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumBlankRefreshListener
    implements RefreshListener
{

    final ProfileLikeFragment controller;

    AlbumBlankRefreshListener(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh()
    {
        QZoneLog.info(ProfileLikeFragment.TAG, "blank album refresh");
        // MvBlankRefreshListener, MvRefreshCallback and VideoSetRefreshCallback make this same
        // call, so a change to applyIcon affects all four.
        controller.applyIcon();
    }
}
