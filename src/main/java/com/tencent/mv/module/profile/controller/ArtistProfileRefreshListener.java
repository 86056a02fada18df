/*
 * Blank-view refresh listener that makes an ArtistProfileController reload its first page from the
 * network.
 */
package com.tencent.mv.module.profile.controller;

import com.tencent.mv.widget.blankView.RefreshListener;

class ArtistProfileRefreshListener implements RefreshListener
{
    final ArtistProfileController controller;

    ArtistProfileRefreshListener(ArtistProfileController bController)
    {
        controller = bController;
    }

    @Override
    public void onRefresh()
    {
        controller.applyIcon();
    }
}
