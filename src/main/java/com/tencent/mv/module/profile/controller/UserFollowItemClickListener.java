/*
 * Handles a tap on a UserFollowFragment list item. It logs the tap and, when the item data is an
 * Artist, opens that artist's profile through the profile proxy in the fragment's activity.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.callback.ItemClickListener;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UserFollowItemClickListener implements ItemClickListener {

    final UserFollowFragment fragment;

    UserFollowItemClickListener(UserFollowFragment fragment) {
        this.fragment = fragment;
        // Keeps this class from being pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onItemClick(View itemView, Object data) {
        QZoneLog.info(UserFollowFragment.TAG, "点击item");
        // The log line above runs for every tap, but null or non-Artist data goes no further.
        if (data != null && (data instanceof Artist)) {
            Bundle bundle = new Bundle();
            // The Bundle carries both the artist id under KEY_AID and the whole serializable
            // Artist under KEY_ARTIST.
            bundle.putLong("KEY_AID", ((Artist) data).artistId);
            bundle.putSerializable("KEY_ARTIST", (Artist) data);
            ProfileProxyInterface.getInstance().openProfile(this.fragment.getActivity(), bundle);
        }
    }
}
