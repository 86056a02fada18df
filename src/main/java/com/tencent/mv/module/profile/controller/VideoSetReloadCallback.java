/*
 * Refresh callback for the album list. It makes the same no-argument loadMorePage call as
 * MvReloadCallback, so the fragment's own state decides what is loaded.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoSetReloadCallback
    implements RefreshCallback
{

    final ProfileLikeFragment controller;

    VideoSetReloadCallback(ProfileLikeFragment profilelikefragment)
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
