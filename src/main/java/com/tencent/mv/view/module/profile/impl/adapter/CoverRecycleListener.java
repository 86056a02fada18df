/*
 * Forwards RecyclerView recycling events to ArtistVideoAdapter.clearCover so the recycled holder's
 * cover view is finished. Holders that are not MvViewHolder are ignored.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;

class CoverRecycleListener implements RecyclerView.RecyclerListener {
    final ArtistVideoAdapter owner;

    CoverRecycleListener(ArtistVideoAdapter artistVideoAdapter) {
        owner = artistVideoAdapter;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof MvViewHolder) {
            MvViewHolder viewHolder = (MvViewHolder) holder;
            owner.clearCover(viewHolder);
        }
    }
}
