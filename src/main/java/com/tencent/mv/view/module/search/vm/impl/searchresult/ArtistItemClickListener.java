/*
 * Click handler for an artist suggestion row. It carries the association bound to that row and
 * hands it, with the tapped view, to the adapter's listener.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchAssociation;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ArtistItemClickListener
        implements android.view.View.OnClickListener {
    final AssociationAdapter adapter;
    final SearchAssociation association;

    ArtistItemClickListener(AssociationAdapter associationadapter, SearchAssociation searchassociation) {
        super();
        adapter = associationadapter;
        association = searchassociation;
        // class reference kept for the dalvik verification hack
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so one set after binding is still reached. With none
        // set, the tap is ignored.
        if (adapter.listener != null) {
            adapter.listener.onAssociationClick(view, association);
        }
    }
}
