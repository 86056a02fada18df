/*
 * Shows an artist's videos as a vertical pull-to-refresh list under a toolbar, with a blank-state
 * overlay. initView inflates the toolbar variant of the shared recycler layout and creates the
 * VideoListAdapter, and the methods that touch views null-check them, so such calls before
 * initView are dropped. Callers fill the list through getPageDelegate, set the toolbar text with
 * setTitle and handle the left toolbar area with setClickListener. Swipe gestures come back
 * through VideoRefreshListener and VideoLoadMoreListener.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Video;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.base.adapter.recycler.OnItemClickListener;
import com.tencent.mv.view.module.profile.impl.adapter.VideoListAdapter;
import com.tencent.mv.view.module.profile.view.ProfileHeaderView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class ArtistVideoListView extends ViewHolder implements ProfileHeaderView<Video> {

    /**
     * Left area of the toolbar that setClickListener attaches to; it is protected, so subclasses
     * can reach it too.
     */
    protected View leftLayout;
    private BlankView blankView;
    private VideoListAdapter adapter;
    private TextView toolbarTitle;
    private Toolbar toolbar;
    private SwipeRecyclerView recyclerView;
    /**
     * Read by VideoRefreshListener and VideoLoadMoreListener at each gesture; while it is null,
     * both do nothing.
     */
    LoadMoreListener loadMoreListener;

    /**
     * Fresh listeners are attached only when the list exists, so this must follow initView for
     * gestures to reach the caller.
     */
    @Override
    public void setRetryListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (recyclerView != null) {
            recyclerView.setOnRefreshListener(new VideoRefreshListener(this));
            recyclerView.setOnLoadMoreListener(new VideoLoadMoreListener(this));
        }
    }

    /**
     * Forwards the flag unchanged to setRefreshFinish.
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
    public ItemsAdapter<Video> getPageDelegate() {
        return adapter;
    }

    @Override
    public void onFinish() {

    }

    /**
     * Missing toolbarTitle or leftLayout views are tolerated by later null checks, but
     * recyclerView is dereferenced at once and so must be in the layout.
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(LayoutIds.fragment_recycler_view_with_toolbar, parent, false);
        toolbar = (Toolbar) view.findViewById(ViewIds.mv_toolbar);
        toolbarTitle = (TextView) view.findViewById(ViewIds.toolbarTitle);
        leftLayout = view.findViewById(ViewIds.leftLayout);
        blankView = (BlankView) view.findViewById(ViewIds.blankView);
        recyclerView = (SwipeRecyclerView) view.findViewById(ViewIds.recyclerView);
        adapter = new VideoListAdapter(recyclerView.getRecyclerView());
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

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        if (leftLayout != null) {
            leftLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        if (adapter != null) {
            adapter.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * The title goes to setText as given; nothing happens before initView.
     */
    @Override
    public void setTitle(String title) {
        if (toolbarTitle != null) {
            toolbarTitle.setText(title);
        }
    }

}
