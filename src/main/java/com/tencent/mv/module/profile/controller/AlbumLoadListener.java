/*
 * Connects the list's load-more and retry hooks to the album fragment. Load-more requests the next
 * page, and retry reloads the first page from the network.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumLoadListener
implements LoadMoreListener {
    final AlbumDetailFragment albumFragment;

    AlbumLoadListener(AlbumDetailFragment albumDetailFragment) {
        this.albumFragment = albumDetailFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * Each query sends a next-page request as a side effect and still reports false.
     */
    @Override
    public boolean canLoadMore() {
        this.albumFragment.applySubTitle();
        return false;
    }

    @Override
    public void onRetry() {
        this.albumFragment.applyIcon();
    }
}
