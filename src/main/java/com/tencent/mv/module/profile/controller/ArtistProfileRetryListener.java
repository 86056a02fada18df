/*
 * Load-more listener for the artist contributor list. A retry reloads the first page from the
 * network, and each canLoadMore query requests the next page and then answers false.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.view.module.videolist.LoadMoreListener;

class ArtistProfileRetryListener implements LoadMoreListener
{
    final ArtistProfileController controller;

    ArtistProfileRetryListener(ArtistProfileController aController)
    {
        controller = aController;
    }

    @Override
    public void onRetry()
    {
        controller.applyIcon();
    }

    @Override
    public boolean canLoadMore()
    {
        controller.applySubTitle();
        return false;
    }
}
