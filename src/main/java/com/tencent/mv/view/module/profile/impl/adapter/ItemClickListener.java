/*
 * Handles clicks on one ArtistVideoAdapter row. It maps the holder's current adapter position to
 * an item and passes the view, item, index and view type to the adapter's listener, but only when
 * a listener is set.
 */
package com.tencent.mv.view.module.profile.impl.adapter;

import android.view.View;

import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;

class ItemClickListener implements View.OnClickListener {
    final ArtistVideoAdapter owner;
    final MvViewHolder holder;

    ItemClickListener(ArtistVideoAdapter artistVideoAdapter, MvViewHolder singleTextViewHolder) {
        owner = artistVideoAdapter;
        holder = singleTextViewHolder;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            // adapter positions are shifted by one relative to the item list
            int volume = holder.getAdapterPosition() - 1;
            int type = holder.getItemViewType();
            // Example: adapter position 1 gives index 0. Position 0 gives -1 and is ignored, as is
            // any index at or past the end of items.
            if (volume >= 0 && volume < owner.items.size()) {
                IArtistVideoItem data = owner.items.get(volume);
                owner.listener.onItemClick(v, data, volume, type);
            }
        }
    }
}
