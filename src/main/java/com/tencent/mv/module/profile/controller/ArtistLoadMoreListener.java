/*
 * Connects list paging events to the artist fragment: a retry reloads from the network, and each
 * load-more check refreshes the icon, then answers false.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.view.module.videolist.LoadMoreListener;

class ArtistLoadMoreListener implements LoadMoreListener {
    final ArtistMvFragment owner;

    ArtistLoadMoreListener(ArtistMvFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRetry() {
        owner.refreshFromNetwork();
    }

    @Override
    public boolean canLoadMore() {
        owner.applyIcon();
        return false;
    }
}
