/*
 * Click handler for the artist album list. Tapping an ArtistAlbumItem opens the album detail
 * screen from the fragment's activity, passing the album id and the serialized album in a Bundle.
 */
package com.tencent.mv.module.profile.controller;

import android.os.Bundle;
import android.view.View;

import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistAlbumItem;

class ProfileAlbumClickListener implements OnItemClickListener
{
    final ArtistAlbumFragment controller;
    ProfileAlbumClickListener(ArtistAlbumFragment asyncController) {
        controller = asyncController;
    }
    @Override
    public void onItemClick(View v, Object anon, int position, int status) {
        if (anon instanceof ArtistAlbumItem) {
            Bundle extra = new Bundle();
            extra.putLong("KEY_ALBUM_ID", ((ArtistAlbumItem) anon).album.albumId);
            extra.putSerializable("KEY_ALBUM", ((ArtistAlbumItem) anon).album);

            ProfileProxyInterface.getInstance().openAlbumDetail(controller.getActivity(), extra);
        }

        // Placed outside the type check, so clicks on every item type are reported.
        ReportUtils.reportClick("201", "113", "113107");
    }
}
