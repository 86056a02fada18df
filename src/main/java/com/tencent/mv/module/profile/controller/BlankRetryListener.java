/*
 * Refresh action of the blank view on the artist profile page: reloads the first page from the
 * network only.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.widget.blankView.RefreshListener;

class BlankRetryListener implements RefreshListener {

    final ArtistProfileFragment outer;

    BlankRetryListener(ArtistProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRefresh() {
        outer.requestProfileFromNetwork();
    }
}
