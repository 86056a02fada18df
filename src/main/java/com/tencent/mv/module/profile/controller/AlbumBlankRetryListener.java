/*
 * Relays a blank-view refresh tap to the album detail fragment, which requests the album's first
 * page again from the network only, skipping any cached copy.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class AlbumBlankRetryListener
implements RefreshListener {
    final AlbumDetailFragment albumFragment;

    AlbumBlankRetryListener(AlbumDetailFragment albumDetailFragment) {
        this.albumFragment = albumDetailFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        this.albumFragment.applyIcon();
    }
}
