/*
 * Shows a contributor ranking as a vertical pull-to-refresh list, with a header line for the
 * viewer's own rank and a blank-state overlay. initView inflates the shared recycler layout plus a
 * separate header layout, attaches the header to the SwipeRecyclerView and keeps the header's text
 * field for setProgress. Swipe gestures reach the caller through ContributorRefreshListener and
 * ContributorLoadMoreListener, which read loadMoreListener from this view. List content goes
 * through the ContributorAdapter returned by getPageDelegate.
 */
package com.tencent.mv.view.module.profile.impl;

import GARNERIX.Contributor;

import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.base.ViewHolder;
import com.tencent.mv.view.base.adapter.recycler.ItemsAdapter;
import com.tencent.mv.view.module.profile.impl.adapter.ContributorAdapter;
import com.tencent.mv.view.module.profile.view.ProfileProgressView;
import com.tencent.mv.view.module.videolist.LoadMoreListener;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

public class ArtistContributorView extends ViewHolder implements ProfileProgressView<Contributor> {

    /**
     * Package-private for the two contributor listener classes, which read it on each gesture and
     * skip the call while it is null.
     */
    LoadMoreListener loadMoreListener;
    private BlankView blankView;
    private SwipeRecyclerView recyclerView;
    private ContributorAdapter adapter;
    private View headerView;
    private TextView myContributionView;

    /**
     * Writes formatRank(value) into the header line; a value of zero or below clears the text
     * instead of showing a rank.
     */
    @Override
    public void setProgress(int value) {
        if (myContributionView != null) {
            myContributionView.setText(formatRank(value));
        }
    }

    /**
     * Only passes the flag to setRefreshEnabled; the blank view is left untouched.
     */
    @Override
    public void showEmpty(boolean isEmpty) {
        if (recyclerView != null) {
            recyclerView.setRefreshEnabled(isEmpty);
        }
    }


    /**
     * Listeners are attached only when initView has already created the list; otherwise the stored
     * listener is kept but not wired.
     */
    @Override
    public void setRetryListener(LoadMoreListener listener) {
        this.loadMoreListener = listener;
        if (recyclerView != null) {
            recyclerView.setOnRefreshListener(new ContributorRefreshListener(this));
            recyclerView.setOnLoadMoreListener(new ContributorLoadMoreListener(this));
        }
    }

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
    public ItemsAdapter<Contributor> getPageDelegate() {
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
        adapter = new ContributorAdapter(recyclerView.getRecyclerView());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        // The header is inflated without attaching it to parent and handed to addHeader, while its
        // TextView is kept in myContributionView for later setProgress calls.
        headerView = inflater.inflate(LayoutIds.header_artist_contributor, parent, false);
        myContributionView = (TextView) headerView.findViewById(ViewIds.myContribution);
        recyclerView.addHeader(headerView);
    }

    @Override

    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return view;
    }

    /**
     * A positive rank fills the %d of the label, for example 3 gives the label with 3 in that
     * place; 0 and negative values return an empty string, so no rank is shown.
     */
    private String formatRank(int rank) {
        if (rank > 0) {
            return String.format("(我的排名：第%d名)", rank);
        } else {
            return "";
        }

    }
}
