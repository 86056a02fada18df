/*
 * Bottom dialog listing collections to pick from. createContentView builds a CollectionListView
 * and wires its new and cancel controls to CreateCollectionListener and its rows to
 * FavoriteToastListener. It then fills ten generated items and installs LoadMoreHandler, which
 * appends ten more one second after each load-more.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.module.mvcollection.TabItem;
import com.tencent.mv.view.module.collection.ItemListView;

import java.util.ArrayList;
import java.util.List;

public class CollectionDialog extends BaseBottomDialog {

    /**
     * Package-visible so LoadDelayTask can report load state through it; assigned in
     * createContentView, which runs during the superclass constructor.
     */
    ItemListView<TabItem> listView;

    public CollectionDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView() {
        listView = new CollectionListView();
        listView.initView(LayoutInflater.from(getContext()), null);

        initListView();

        return listView.getRootView();
    }

    private void initListView() {
        listView.setItemClickListener(new CreateCollectionListener(this));

        final ItemsAdapter<TabItem> adapter = listView.getPageDelegate();
        adapter.setOnItemClickListener(new FavoriteToastListener(this));

        listView.setLoading(true);
        adapter.setItems(buildSampleItems(10));
        listView.setRetryListener(new LoadMoreHandler(this, adapter));
    }

    /**
     * Builds count items, each with an empty first field and a label ending in its index, so count
     * 10 gives suffixes 0 through 9 and count 0 gives an empty list.
     */
    final List<TabItem> buildSampleItems(int count) {
        List<TabItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            items.add(new TabItem("", "我的合辑_" + i));
        }

        return items;
    }
}
