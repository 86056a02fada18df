/*
 * Ties a tab's position to artist updates: each action is wrapped in an ArtistUpdateTask and
 * handed to the tabs fragment's postRunnable instead of running inline.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;

import com.tencent.mv.module.profile.callback.ArtistAction;

class TabArtistCallback implements ArtistAction {
    final TabFragmentListener outer;
    final int position;

    TabArtistCallback(TabFragmentListener outer, int position) {

        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onArtistAction(Artist artist) {
        outer.outer.postRunnable(new ArtistUpdateTask(this, artist));
    }
}
