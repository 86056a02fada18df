/*
 * Turns a click on the new-collection control into an item click with a null item on the shared
 * ItemClickListener; in CollectionDialog that shows a toast.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.view.View;

import com.tencent.mv.view.module.collection.ItemClickListener;

class NewCollectionClickListener implements View.OnClickListener {

    final CollectionListView listView;
    final ItemClickListener listener;

    NewCollectionClickListener(CollectionListView collectionView,
                                                ItemClickListener itemClickListener) {
        listView = collectionView;
        listener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        listener.onItemClick(view, null);
    }
}
