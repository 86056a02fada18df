/*
 * Replaces the follow list with a copy that has one unfollowed artist removed, then re-checks the
 * empty view. UserFollowFragment.onFollowChanged posts it when a listed artist's hasFollow is no
 * longer 1.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class ArtistListUpdater implements Runnable {
    final UserFollowFragment owner;
    final ArrayList<Artist> artists;
    ArtistListUpdater(UserFollowFragment owner, ArrayList<Artist> artists) {
        this.owner = owner;
        this.artists = artists;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
    @Override
    public void run() {
        // Stops when the activity is null or finishing.
        if (owner.applySubTitle()) {
            return;
        }
        owner.followListFragment.setArtistListWithRefresh(artists, owner.hasMore, false);
        // Passing true lets removing the last artist bring up the blank state.
        owner.updateEmptyView(true);
    }
}
