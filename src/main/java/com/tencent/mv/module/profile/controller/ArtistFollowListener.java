/*
 * Handles an action on a list item of the owning UserFollowFragment. When the item data is an
 * Artist, it sends a click report chosen by the follow state, passes the artist to the profile
 * proxy, and then asks the fragment to update that item's view.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.mv.module.profile.callback.ItemActionListener;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistFollowListener implements ItemActionListener {

    final UserFollowFragment fragment;

    ArtistFollowListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemAction(View itemView, Object data) {
        // Null or non-Artist data is ignored, so nothing is reported or updated.
        if (data != null && (data instanceof Artist)) {
            if (((Artist) data).hasFollow != 1) {
                ReportUtils.reportClick("201", "116", "116003");
            } else {
                ReportUtils.reportClick("201", "116", "116002");
            }
            // The second argument is true exactly when hasFollow is not 1: hasFollow 0 gives true
            // and 1 gives false. updateFollowState runs afterwards with the same Artist object.
            ProfileProxyInterface.getInstance().openArtistProfile((Artist) data, !(((Artist) data).hasFollow == 1), this.fragment.followEventSource, "116");
            this.fragment.updateFollowState(itemView, (Artist) data);
        }
    }
}
