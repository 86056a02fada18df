/*
 * Click listener for one artist item in a HorizontalArtistView. It forwards the bound artist,
 * which may be null, to the owner's ArtistCallback.
 */
package com.tencent.mv.module.profile.widget;

import GARNERIX.Artist;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistClickHandler implements View.OnClickListener {
    final HorizontalArtistView owner;
    final Artist artist;

    ArtistClickHandler(HorizontalArtistView owner, Artist artist) {
        this.owner = owner;
        this.artist = artist;
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        // The owner's listener is read at click time, so a callback set after binding still
        // receives clicks. With no listener, the click is ignored.
        if (owner.listener != null) {
            owner.listener.onArtistSelected(artist);
        }
    }
}
