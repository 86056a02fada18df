/*
 * Replaces the follow list with a prepared copy and then re-checks the empty view.
 * UserFollowFragment.onFollowChanged builds that copy with a newly followed artist put at the
 * front and posts this task with it.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class ArtistListAppender implements Runnable {

    final UserFollowFragment owner;
    final ArrayList<Artist> artists;

    ArtistListAppender(UserFollowFragment owner, ArrayList<Artist> artists) {
        this.owner = owner;
        this.artists = artists;
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // applySubTitle is true when the activity is null or finishing, and then the list is left
        // alone.
        if (owner.applySubTitle()) {
            return;
        }
        owner.followListFragment.setArtistListWithRefresh(artists, owner.hasMore, false);
        // Passing true makes updateEmptyView pick the blank state from whether the list it now
        // holds is empty.
        owner.updateEmptyView(true);
    }
}
