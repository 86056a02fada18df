/*
 * Refresh callback for the mv list that calls ProfileLikeFragment.loadMorePage.
 * VideoSetReloadCallback makes the same call with no arguments, so any difference between the
 * pages must come from the fragment's own state.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvReloadCallback
    implements RefreshCallback
{

    final ProfileLikeFragment controller;

    MvReloadCallback(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh()
    {
        controller.loadMorePage();
    }
}
