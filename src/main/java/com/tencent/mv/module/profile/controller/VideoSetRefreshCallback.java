/*
 * Load-more callback for the album list. Like MvRefreshCallback, it passes the request to
 * ProfileLikeFragment.applyIcon and keeps no state of its own.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoSetRefreshCallback
    implements LoadMoreCallback
{

    final ProfileLikeFragment controller;

    VideoSetRefreshCallback(ProfileLikeFragment profilelikefragment)
    {
        controller = profilelikefragment;
        // referenced so this class is not pre-verified
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoadMore()
    {
        controller.applyIcon();
    }
}
