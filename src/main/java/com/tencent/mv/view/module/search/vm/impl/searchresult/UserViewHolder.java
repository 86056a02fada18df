/*
 * Holds a user suggestion row and looks up its title TextView once, so binding only sets the
 * nickname and a click handler.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.mv.view.ViewIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class UserViewHolder
        extends RecyclerView.ViewHolder {

    final AssociationAdapter adapter;
    TextView title;

    public UserViewHolder(AssociationAdapter associationadapter, View view) {
        super(view);
        adapter = associationadapter;
        // Uses the artist item id because AssociationAdapter inflates the artist row layout for
        // user rows too.
        title = (TextView) view.findViewById(ViewIds.search_association_artist_item);
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }
}
