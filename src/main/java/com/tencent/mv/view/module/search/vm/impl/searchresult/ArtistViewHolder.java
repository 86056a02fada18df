/*
 * Holds an artist suggestion row and looks up its title TextView once, so binding only has to set
 * text and a click handler.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistViewHolder
        extends RecyclerView.ViewHolder {
    TextView title;
    final AssociationAdapter adapter;

    public ArtistViewHolder(AssociationAdapter associationadapter, View view) {
        super(view);
        adapter = associationadapter;
        // UserViewHolder looks up this same id because both row types inflate the same layout.
        title = (TextView) view.findViewById(ViewIds.search_association_artist_item);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}
