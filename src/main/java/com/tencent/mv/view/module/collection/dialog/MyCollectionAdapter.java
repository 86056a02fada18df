/*
 * Recycler adapter that MyCollectionView creates for its list; it holds untyped items, and every
 * position uses the same row layout whatever index is passed.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.support.v7.widget.RecyclerView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.base.adapter.recycler.MvViewHolder;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;

class MyCollectionAdapter extends TypedRecyclerAdapter<Object> {

    final MyCollectionView myCollectionView;

    MyCollectionAdapter(MyCollectionView collectionView, RecyclerView recyclerView) {
        super(recyclerView);
        myCollectionView = collectionView;
    }

    @Override
    protected int getItemLayout(int i) {
        // A single layout for all rows, so the list has one view type.
        return LayoutIds.collection_my_item;
    }

    @Override
    protected void bindItem(MvViewHolder mvViewHolder, Object item, int position, boolean extra) {
    }
}
