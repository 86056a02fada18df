/*
 * Binds TabItem rows for the collection picker list: each row uses one layout, shows the item's
 * value as its title and binds an image slot with no source.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.module.mvcollection.TabItem;

class CollectionAdapter extends TypedRecyclerAdapter<TabItem> {
    final CollectionListView listView;

    CollectionAdapter(CollectionListView collectionListView, RecyclerView recyclerView) {
        super(recyclerView);
        listView = collectionListView;
    }

    @Override
    protected int getItemLayout(int i) {
        // The position argument is ignored, so the list has a single row type.
        return LayoutIds.collection_collect_item;
    }

    @Override
    protected void bindItem(MvViewHolder mvViewHolder, TabItem tabItem, int position, boolean extra) {
        mvViewHolder.setText(ViewIds.title, tabItem.value);
        // The null source and the extra flag are passed straight to bindCover.
        mvViewHolder.bindCover(ViewIds.img, null, extra);
    }
}
