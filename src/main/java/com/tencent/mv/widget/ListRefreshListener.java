package com.tencent.mv.widget;

/**
 * Load-more callbacks of TinPullToRefreshListView: onLoadMore may return false to keep the footer
 * as it is; onRefresh is told when a load-more has finished.
 */
public interface ListRefreshListener {
    boolean onLoadMore(TinPullToRefreshListView view, TinPullToRefreshListView.EventSource source);

    void onRefresh(TinPullToRefreshListView view);
}
