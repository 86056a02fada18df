/*
 * Callback for a tapped suggestion row of any type, receiving the row view and its association.
 */
package com.tencent.mv.view.module.search.vm.impl.searchresult;

import GARNERIX.SearchAssociation;

import android.view.View;

public interface AssociationActionListener {
    void onAssociationClick(View view, SearchAssociation searchassociation);
}
