/*
 * Backs the collection picker dialog. initView inflates a layout holding a new-collection control,
 * a cancel control and a load-more list, and creates a CollectionAdapter that serves as the page
 * delegate. Pull-to-refresh is disabled, so only load-more events reach the LoadMoreListener,
 * wrapped in CollectionRefreshListener. Both controls route to one ItemClickListener: new as an
 * item click and cancel as a view click. Every method that touches a widget needs initView to have
 * run first.
 */
package com.tencent.mv.view.module.collection.dialog;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.base.adapter.recycler.TypedRecyclerAdapter;
import com.tencent.mv.view.module.mvcollection.TabItem;
import com.tencent.mv.view.module.collection.ItemClickListener;
import com.tencent.mv.view.module.collection.ItemListView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class CollectionListView extends ViewHolder implements ItemListView<TabItem> {

    private View newCollectionView;

    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private TypedRecyclerAdapter<TabItem> collectionAdapterHolder;

    private View cancelView;

    public CollectionListView() {
    }

    @Override
    public void setRetryListener(LoadMoreListener loadMoreListener) {
        // Each call installs a fresh wrapper, replacing any earlier load-more handler.
        swipeRecyclerView.setOnLoadMoreListener(new CollectionRefreshListener(this, loadMoreListener));
    }

    @Override
    public void setLoading(boolean refreshComplete) {
        // The flag goes to setRefreshFinish unchanged.
        swipeRecyclerView.setRefreshFinish(refreshComplete);
    }

    @Override
    public void showState(boolean success, boolean loadFinish, String errorMsg) {
        // Reports the outcome of a load-more pass: CollectionRefreshListener calls it with failure
        // when no more can load, and LoadDelayTask calls it with success after appending.
        swipeRecyclerView.finishLoadMore(success, loadFinish, errorMsg);
    }

    @Override
    public void showBlank(int iconId, String title, String subtitle, String buttonText, int buttonBgId) {}

    @Override
    public void hideBlank() {}

    @Override
    public void setBlankState(RefreshListener refreshListener) {}

    @Override
    public ItemsAdapter getPageDelegate() {
        return collectionAdapterHolder;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // Unlike EditVideoSetView and FavoritesManageView, there is no guard here, so a second
        // call re-inflates and replaces every widget and the adapter.
        view = inflater.inflate(LayoutIds.collection_collect, container, false);
        newCollectionView = view.findViewById(ViewIds.collect_new);
        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(ViewIds.swipeRecyclerView);
        recyclerView = swipeRecyclerView.getRecyclerView();
        cancelView = view.findViewById(ViewIds.collect_cancel);

        collectionAdapterHolder = new CollectionAdapter(this, recyclerView);
        swipeRecyclerView.setRefreshEnabled(false);
        swipeRecyclerView.setAdapter(collectionAdapterHolder);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size, so
        // it can skip relaying itself out on updates.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    @Override
    public void setItemClickListener(ItemClickListener<TabItem> itemClickListener) {
        newCollectionView.setOnClickListener(new NewCollectionClickListener(this, itemClickListener));
        cancelView.setOnClickListener(new CancelCollectionClickListener(this, itemClickListener));
    }

}
