/*
 * Refreshes one follow row after its artist changed. UserFollowFragment.updateFollowState posts it
 * with the row's view. The row shows the new fan count and its follow button state.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.mv.common.util.FormatUtils;
import com.tencent.mv.module.profile.holder.FollowViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FansCountUpdater implements Runnable {

    final UserFollowFragment owner;
    final View itemView;
    final Artist artist;

    FansCountUpdater(UserFollowFragment owner, View itemView, Artist artist) {
        this.owner = owner;
        this.itemView = itemView;
        this.artist = artist;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The row view's tag must be a FollowViewHolder, because the cast is not checked.
        FollowViewHolder followViewHolder = (FollowViewHolder) itemView.getTag();
        followViewHolder.followText.setText(FormatUtils.formatCount(artist.fansCount));
        // Only hasFollow == 1 counts as followed. The false second argument is passed as is.
        followViewHolder.followButton.setAnimSelected(artist.hasFollow == 1, false);
    }
}
