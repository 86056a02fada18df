/*
 * Forwards the swipe layout's load-more event to ArtistContributorView's LoadMoreListener as
 * canLoadMore, reading the field at each event and doing nothing while it is null.
 */
package com.tencent.mv.view.module.profile.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

/**
 * loadMore listener
 */
class ContributorLoadMoreListener implements OnLoadMoreListener {
    final ArtistContributorView contributorView;

    ContributorLoadMoreListener(ArtistContributorView view) {
        this.contributorView = view;
    }

    @Override
    public void onLoadMore() {
        if (contributorView.loadMoreListener != null) {
            contributorView.loadMoreListener.canLoadMore();
        }
    }
}
