/*
 * Load-more listener bound to an ArtistAlbumFragment. A retry calls its applyIcon, and each
 * canLoadMore query calls its applySubTitle and then answers false.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.view.module.videolist.LoadMoreListener;

class ProfileVideoRetryListener implements LoadMoreListener
{
    final ArtistAlbumFragment controller;
    ProfileVideoRetryListener(ArtistAlbumFragment aController) {
        controller = aController;
    }
    @Override
    public void onRetry() {
        controller.applyIcon();
    }

    @Override
    public boolean canLoadMore() {
        controller.applySubTitle();
        return false;
    }
}
