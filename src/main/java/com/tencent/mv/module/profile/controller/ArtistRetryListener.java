/*
 * Adapts list paging callbacks to the profile fragment: retry reloads from the network only, and
 * canLoadMore issues the next-page request itself and always returns false.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.view.module.videolist.LoadMoreListener;

class ArtistRetryListener implements LoadMoreListener {

    final ArtistProfileFragment outer;

    ArtistRetryListener(ArtistProfileFragment outer) {
        this.outer = outer;
    }

    @Override
    public void onRetry() {
        outer.requestProfileFromNetwork();
    }

    @Override
    public boolean canLoadMore() {
        outer.applyIcon();
        return false;
    }
}
