/*
 * Handles the follow button for ArtistAdapter: a click passes the view and the artist captured at
 * bind time to the adapter's follow listener, and does nothing while that listener is null.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FollowClickListener implements View.OnClickListener {
    final ArtistAdapter adapter;
    final Artist artist;

    FollowClickListener(ArtistAdapter adapter, Artist artist) {
        this.adapter = adapter;
        this.artist = artist;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        if (adapter.followListener != null) {
            adapter.followListener.onItemAction(v, artist);
        }
    }
}
