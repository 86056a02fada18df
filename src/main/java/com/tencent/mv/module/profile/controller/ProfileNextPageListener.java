/*
 * Adapts RefreshCallback to UserFollowFragment. Each refresh notification simply calls the
 * fragment's applyNavigationMode.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.module.profile.callback.RefreshCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ProfileNextPageListener implements RefreshCallback {

    final UserFollowFragment fragment;

    ProfileNextPageListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        this.fragment.applyNavigationMode();
    }
}
