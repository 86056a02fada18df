/*
 * Forwards the swipe layout's pull-to-refresh event to the owning ArtistAlbumListView's
 * LoadMoreListener as onRetry, reading the field at each event so a replaced listener takes
 * effect.
 */
package com.tencent.mv.view.module.profile.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

/**
 * refresh listener
 */
class AlbumRefreshListener implements OnRefreshListener {
    final ArtistAlbumListView listView;

    AlbumRefreshListener(ArtistAlbumListView view) {
        this.listView = view;
    }

    @Override
    public void onRefresh() {
        if (listView.loadMoreListener != null) {
            listView.loadMoreListener.onRetry();
        }
    }
}
