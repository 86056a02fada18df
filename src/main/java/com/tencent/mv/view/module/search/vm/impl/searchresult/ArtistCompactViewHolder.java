package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

/**
 * Holds the views of a compact artist row. It inflates the same artist item layout with the same
 * 60dp avatar; the adapter binds a user result's avatar and nickname into it.
 */
class ArtistCompactViewHolder extends RecyclerView.ViewHolder {
    final SearchResultAdapter adapter;

    public TinAvatarImageView avatar;
    public TextView name;
    public TextView info;

    public ArtistCompactViewHolder(SearchResultAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        this.avatar = (TinAvatarImageView) itemView.findViewById(ViewIds.avatar);
        // 60dp in pixels
        this.avatar.initialize((int) (60.0F * this.avatar.getResources().getDisplayMetrics().density));
        this.name = (TextView) itemView.findViewById(ViewIds.name);
        this.info = (TextView) itemView.findViewById(ViewIds.info);
    }
}
