/*
 * Adapts LoadMoreCallback to UserFollowFragment. A load-more notification calls
 * applyNavigateVisible, the same method BlankViewRefreshListener calls on a blank-view refresh.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.LoadMoreCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileReloadListener implements LoadMoreCallback {

    final UserFollowFragment fragment;

    ProfileReloadListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onLoadMore() {
        this.fragment.applyNavigateVisible();
    }
}
