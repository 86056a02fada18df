/*
 * Load-more callback for the mv list that passes the request to ProfileLikeFragment.applyIcon, the
 * same method the blank-view retry handlers call.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvRefreshCallback
    implements LoadMoreCallback
{

    final ProfileLikeFragment controller;

    MvRefreshCallback(ProfileLikeFragment profilelikefragment)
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
