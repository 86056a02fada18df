/*
 * Forwards the swipe layout's refresh event to ArtistContributorView's LoadMoreListener as
 * onRetry, reading the field at each event and doing nothing while it is null.
 */
package com.tencent.mv.view.module.profile.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

/**
 * refresh listener
 */
class ContributorRefreshListener implements OnRefreshListener {
    final ArtistContributorView contributorView;

    ContributorRefreshListener(ArtistContributorView view) {
        this.contributorView = view;
    }

    @Override
    public void onRefresh() {
        if (contributorView.loadMoreListener != null) {
            contributorView.loadMoreListener.onRetry();
        }
    }
}
