/*
 * Click handler for a row's avatar image, created per bind with the adapter and the row's Artist.
 * It passes the click to the adapter's listener through onArtistLongClick, reading that listener
 * at click time and doing nothing while it is null.
 */
package com.tencent.mv.view.module.classification.vm.impl.artist;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AvatarClickListener implements View.OnClickListener {

    final ArtistListAdapter adapter;
    final Artist artist;

     AvatarClickListener(ArtistListAdapter adapter, Artist artist) {
        this.adapter = adapter;
        this.artist = artist;
        // class reference kept for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onArtistLongClick(view, artist);
        }
    }
}
