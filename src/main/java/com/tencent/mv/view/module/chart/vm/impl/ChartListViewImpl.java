/*
 * Shows a list of charts in a pull-to-refresh RecyclerView backed by ChartAdapter, with a
 * BlankView for empty or error states. initView must be called first, because every other method
 * uses the views and adapter it creates. The object registers itself with the swipe layout as the
 * refresh listener and forwards each pull to the LoadListener given in setRefreshListener. The
 * controller then reports results back through setRefreshFinish and showLoadResult. showTip places
 * a ChartTipToast just below the top edge of the root view.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import GARNERIX.Chart;
import GARNERIX.VideoGroup;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartAdapter;
import com.tencent.mv.view.module.chart.vm.impl.decoration.SpacingItemDecoration;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.blankView.RefreshListener;

import java.util.ArrayList;

public class ChartListViewImpl implements ChartMessageView<Chart>, OnLoadMoreListener, OnRefreshListener {
    private View rootView;
    private ChartAdapter<VideoGroup> adapter;
    private SwipeRecyclerView refreshLayout;
    private RecyclerView recyclerView;
    private BlankView blankView;

    /**
     * Stays null until setRefreshListener is called; onRefresh and onLoadMore do nothing while it
     * is null.
     */
    private LoadListener listener;

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(LayoutIds.charts_layout_list, container, false);
        blankView = (BlankView) rootView.findViewById(ViewIds.blankView);
        refreshLayout = (SwipeRecyclerView) rootView.findViewById(ViewIds.swipeRecyclerView);
        recyclerView = refreshLayout.getRecyclerView();
        // With clipping off, items can scroll into and draw over the padding area instead of being
        // cut at the padded edge.
        recyclerView.setClipToPadding(false);
        // This tells RecyclerView that adapter changes never resize the RecyclerView itself, so it
        // can skip a full relayout when items change.
        recyclerView.setHasFixedSize(true);
        adapter = new ChartAdapter<>(recyclerView);
        refreshLayout.setAdapter(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        refreshLayout.setLayoutManager(layoutManager);
        // Converts 10dp to pixels for the current screen density, for example 30 px at density
        // 3.0; the decoration uses this value as its spacing.
        int spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                rootView.getResources().getDisplayMetrics());
        RecyclerView.ItemDecoration itemDecoration = new SpacingItemDecoration(2, spacing);
        recyclerView.addItemDecoration(itemDecoration);

        recyclerView.setBackgroundColor(Color.parseColor("#F5F5F5"));

        // Only the refresh listener is registered here; onLoadMore runs only if something else
        // registers this object for load-more.
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void bindEvents() {

    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public void setRefreshListener(LoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void setRefreshFinish(boolean isSuccess) {
        refreshLayout.setRefreshFinish(isSuccess);
    }

    @Override
    public void showLoadResult(boolean isSuccess, boolean hasMore, String message) {
        refreshLayout.finishLoadMore(isSuccess, hasMore, message);
    }

    @Override
    public void setData(ArrayList<Chart> list) {
        adapter.setCharts(list);
    }

    @Override
    public void addData(ArrayList<Chart> list) {
        adapter.appendCharts(list);
    }

    @Override
    public boolean isEmpty() {
        // True when the adapter reports zero items, which covers both before the first setData and
        // after an empty list.
        return adapter.getItemCount() == 0;
    }

    @Override
    public void setItemClickListener(ItemClickListener itemClickListener) {
        adapter.setListener(itemClickListener);
    }

    @Override
    public void showBlank(int resource, String message, String buttonText, String buttonBg, int type) {
        blankView.show(resource, message, buttonText, buttonBg, type);
    }

    @Override
    public void hideBlank() {
        // Hides the blank view directly; showBlank hands display back to BlankView.show.
        blankView.setVisibility(View.GONE);
    }

    @Override
    public void setBlankRefreshListener(RefreshListener refreshListener) {
        blankView.setRefreshListener(refreshListener);
    }

    @Override
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
        }

    /**
     * When the listener says no more items can load, this closes the load-more state as
     * unsuccessful with no more items and no message. When more can load, nothing here finishes
     * the load, and it stays open until showLoadResult is called.
     */
    @Override
    public void onLoadMore() {
        if (listener == null) {
            return;
        }

        if (!listener.canLoadMore()) {
            refreshLayout.finishLoadMore(false, false, null);
        }
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public void showTip(String title) {
        // getLocationOnScreen fills x and y in screen pixels; only the y of the root view's top
        // edge is used.
        int[] location = new int[2];
        rootView.getLocationOnScreen(location);

        final int dp = 5;
        // Toast offset below the status bar, plus a small gap
        int finalHeight = (int) (location[1] - ToolbarHelper.getStatusBarHeight(getRootView().getContext())
                + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getRootView().getResources().getDisplayMetrics()));

        // A new toast is built on every call, so repeated tips each create and queue their own
        // Toast.
        new ChartTipToast(getRootView().getContext(), title, finalHeight).show();
    }

}
