/*
 * Posted by TabArtistCallback. While the tabs fragment is active, it sets the header artist and
 * forwards it to every tab except the one that reported it.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;


class ArtistUpdateTask implements Runnable {

    final TabArtistCallback callback;
    final Artist artist;

    ArtistUpdateTask(TabArtistCallback callback, Artist artist) {
        this.callback = callback;
        this.artist = artist;
    }

    @Override
    public void run() {
        if (callback.outer.outer.isActive()) {
            callback.outer.outer.presenter.setArtist(artist);
            callback.outer.outer.notifyOtherTabs(callback.position, artist);
        }
    }
}
