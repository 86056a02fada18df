/*
 * Forwards a click on the collection dialog's cancel view to the ItemClickListener as a bare view
 * click.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.view.View;

import com.tencent.mv.view.module.collection.ItemClickListener;

class CancelCollectionClickListener implements View.OnClickListener {

    final CollectionListView listView;
    final ItemClickListener listener;

    CancelCollectionClickListener(CollectionListView collectionView,
                                                        ItemClickListener itemClickListener) {
        listView = collectionView;
        listener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // Passes no item, so the listener's onViewClick decides the outcome; in CollectionDialog
        // that dismisses the dialog.
        listener.onViewClick(view);
    }
}
