/*
 * Paged list view with pull-to-refresh, load-more and a blank state. initView inflates the layout,
 * attaches a MyCollectionAdapter as the page delegate, and installs refresh and load-more
 * listeners that look up loadMoreListener each time they fire. Refresh maps to onRetry and
 * load-more to canLoadMore. setLoading and showState report results back to the swipe list, and
 * the blank view is shown, hidden or given a refresh handler on request.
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
import com.tencent.mv.view.module.collection.PagedListView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class MyCollectionView extends ViewHolder implements PagedListView {

    private SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private BlankView blankView;
    private TypedRecyclerAdapter<Object>  adapterHolder;

    /**
     * Package-visible for the two swipe listeners; while it is null, both swipe events do nothing.
     */
    LoadMoreListener loadMoreListener;

    public MyCollectionView() {
    }

    @Override
    public void setRetryListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setLoading(boolean refreshComplete) {
        swipeRecyclerView.setRefreshFinish(refreshComplete);
    }

    @Override
    public void showState(boolean success, boolean loadFinish, String errMessage) {
        swipeRecyclerView.finishLoadMore(success, loadFinish, errMessage);
    }

    @Override
    public void showBlank(int icon, String title, String subTitle, String tag, int textColor) {
        // Arguments pass straight to BlankView.show in the same order.
        blankView.show(icon, title, subTitle, tag, textColor);
    }

    @Override
    public void hideBlank() {
        blankView.setVisibility(View.GONE);
    }

    @Override
    public void setBlankState(RefreshListener refreshListener) {
        blankView.setRefreshListener(refreshListener);
    }

    @Override
    public ItemsAdapter getPageDelegate() {
        return adapterHolder;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        // There is no guard against repeat calls: a second call replaces the inflated tree, the
        // widgets and the adapter.
        view = inflater.inflate(LayoutIds.collection_my, container, false);

        swipeRecyclerView = (SwipeRecyclerView) view.findViewById(ViewIds.swipeRecyclerView);
        recyclerView = swipeRecyclerView.getRecyclerView();
        blankView = (BlankView) view.findViewById(ViewIds.blankView);

        adapterHolder = new MyCollectionAdapter(this, recyclerView);
        swipeRecyclerView.setAdapter(adapterHolder);
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        // These listeners hold this view rather than the LoadMoreListener, which is why
        // setRetryListener only stores the field and needs no rewiring.
        swipeRecyclerView.setOnRefreshListener(new MyCollectionRefreshListener(this));
        swipeRecyclerView.setOnLoadMoreListener(new MyCollectionLoadMoreListener(this));
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }
}
