/*
 * Shows an artist's albums as a vertical pull-to-refresh list with a blank-state overlay, inflated
 * from the shared recycler layout. initView creates the BlankView, SwipeRecyclerView and
 * ArtistAlbumAdapter, and the methods that touch these views null-check them, so such calls made
 * before initView are silently dropped. Callers fill the list through the adapter returned by
 * getPageDelegate. Swipe gestures come back through AlbumRefreshListener and
 * AlbumLoadMoreListener, which read loadMoreListener from this view each time they fire.
 */
package com.tencent.mv.view.module.profile.impl;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistAlbumAdapter;
import com.tencent.mv.view.module.profile.impl.adapter.IArtistAlbumItem;
import com.tencent.mv.view.module.profile.view.ProfileSwitchView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class ArtistAlbumListView extends ViewHolder implements ProfileSwitchView<IArtistAlbumItem> {
    private BlankView blankView;
    /**
     * Package-private so the two album listener classes can read it when a gesture fires; while it
     * is null, gestures are ignored.
     */
    LoadMoreListener loadMoreListener;
    private ArtistAlbumAdapter adapter;

    private SwipeRecyclerView recyclerView;

    /**
     * Stores the listener, then attaches fresh refresh and load-more listeners only if initView
     * has already run; if called earlier, the listener is kept but never wired to the list.
     */
    @Override
    public void setRetryListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (recyclerView != null) {
            recyclerView.setOnRefreshListener(new AlbumRefreshListener(this));
            recyclerView.setOnLoadMoreListener(new AlbumLoadMoreListener(this));
        }
    }

    /**
     * Passes the flag straight to setRefreshFinish, so its meaning follows SwipeRecyclerView
     * rather than the name of this method.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (recyclerView != null) {
            recyclerView.setRefreshFinish(isLoading);
        }
    }

    @Override
    public void showState(boolean hasMore, boolean canLoadMore, String tip) {
        if (recyclerView != null) {
            recyclerView.finishLoadMore(hasMore, canLoadMore, tip);
        }
    }

    @Override
    public void showBlank(int type, String title, String desc, String imgUrl, int resId) {
        if (blankView != null) {
            blankView.show(type, title, desc, imgUrl, resId);
        }
    }

    @Override
    public void hideBlank() {
        if (blankView != null) {
            blankView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBlankState(RefreshListener listener) {
        if (blankView != null) {
            blankView.setRefreshListener(listener);
        }
    }

    @Override
    public ItemsAdapter<IArtistAlbumItem> getPageDelegate() {
        return adapter;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(LayoutIds.fragment_recycler_view, parent, false);
        blankView = (BlankView) view.findViewById(ViewIds.blankView);
        recyclerView = (SwipeRecyclerView) view.findViewById(ViewIds.recyclerView);
        adapter = new ArtistAlbumAdapter(recyclerView.getRecyclerView());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override

    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    /**
     * Passes the flag to setRefreshEnabled on the list; nothing happens if initView has not run.
     */
    @Override
    public void showLoading(boolean isShow) {
        if (recyclerView != null) {
            recyclerView.setRefreshEnabled(isShow);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }
}
