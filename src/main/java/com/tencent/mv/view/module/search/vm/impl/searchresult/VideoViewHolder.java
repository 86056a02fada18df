/*
 * Holds a video suggestion row and looks up its title, artist name and icon views once.
 * AssociationAdapter measures the artist and icon views on each bind to cap the title's width.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class VideoViewHolder extends RecyclerView.ViewHolder {
    final AssociationAdapter adapter;
    TextView artist;
    ImageView icon;
    TextView title;

    public VideoViewHolder(AssociationAdapter associationadapter, View view) {
        super(view);
        adapter = associationadapter;
        // The title is the only view whose width is capped. It gets whatever screen width the
        // artist and icon leave.
        title = (TextView) view.findViewById(ViewIds.search_association_item);
        artist = (TextView) view.findViewById(ViewIds.search_association_item_artist);
        icon = (ImageView) view.findViewById(ViewIds.search_association_item_icon);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}
