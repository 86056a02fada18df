/*
 * Handles a row click for ArtistAdapter by passing the clicked view and the artist captured at
 * bind time to the adapter's item listener, which it reads on each click.
 */
package com.tencent.mv.module.profile.adapter;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistClickListener implements View.OnClickListener {
    final ArtistAdapter adapter;
    final Artist artist;

    ArtistClickListener(ArtistAdapter adapter, Artist artist) {
        this.adapter = adapter;
        this.artist = artist;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        adapter.itemClickListener.onItemClick(v, artist);
    }
}
