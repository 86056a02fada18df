/*
 * Blank-view refresh listener that forwards each refresh to the held ArtistAlbumFragment's
 * applyIcon.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.widget.blankView.RefreshListener;

class ProfileVideoRefreshListener implements RefreshListener
{
    final ArtistAlbumFragment controller;
    ProfileVideoRefreshListener(ArtistAlbumFragment aController) {
        controller = aController;
    }
    @Override
    public void onRefresh() {
        controller.applyIcon();
    }
}
