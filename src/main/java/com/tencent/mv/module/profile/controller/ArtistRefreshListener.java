/*
 * Forwards a pull-to-refresh from the blank view to the owning artist fragment, which reloads its
 * data from the network.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.widget.blankView.RefreshListener;

class ArtistRefreshListener implements RefreshListener {
    final ArtistMvFragment owner;

    ArtistRefreshListener(ArtistMvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.refreshFromNetwork();
    }
}
