/*
 * Forwards each recycled row of the artist album list to ArtistAlbumAdapter.releaseCoverImage so
 * that its cover view gets onFinish.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistAlbumRecycleListener implements RecyclerView.RecyclerListener {
    final ArtistAlbumAdapter adapter;

    ArtistAlbumRecycleListener(ArtistAlbumAdapter adapter) {
        this.adapter = adapter;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // dalvik hack reference
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Holders of any other type are ignored, because the adapter's helper looks up the cover
        // by id through MvViewHolder.
        if (holder instanceof MvViewHolder) {
            final MvViewHolder viewHolder = (MvViewHolder) holder;
            adapter.releaseCoverImage(viewHolder);
        }
    }
}
