/*
 * Forwards the swipe layout's load-more event to the owning ArtistAlbumListView's LoadMoreListener
 * as canLoadMore, and does nothing while that listener is null.
 */
package com.tencent.mv.view.module.profile.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

/**
 * loadMore listener
 */
class AlbumLoadMoreListener implements OnLoadMoreListener {
    final ArtistAlbumListView listView;

    AlbumLoadMoreListener(ArtistAlbumListView view) {
        this.listView = view;
    }

    @Override
    public void onLoadMore() {
        if (listView.loadMoreListener != null) {
            listView.loadMoreListener.canLoadMore();
        }
    }
}
