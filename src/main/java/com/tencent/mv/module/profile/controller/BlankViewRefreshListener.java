/*
 * Forwards a refresh request from a blank view to the owning UserFollowFragment. It logs under the
 * fragment's tag and then calls applyNavigateVisible.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class BlankViewRefreshListener implements RefreshListener {

    /**
     * Fragment that receives the callback; it is set once in the constructor.
     */
    final UserFollowFragment fragment;

    BlankViewRefreshListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        QZoneLog.info(UserFollowFragment.TAG, "blank refresh");
        this.fragment.applyNavigateVisible();
    }
}
