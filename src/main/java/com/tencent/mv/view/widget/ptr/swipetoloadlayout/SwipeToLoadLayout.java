package com.tencent.mv.view.widget.ptr.swipetoloadlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Pull-to-refresh container around one scrolling child. Load-more is driven by the list's adapter
 * (SwipeRecyclerView), so only the refresh gesture lives here.
 */
public class SwipeToLoadLayout extends SwipeRefreshLayout {
    private OnRefreshListener refreshListener;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        super.setOnRefreshListener(listener);
    }

    /**
     * Refreshing started from code runs the listener as a pull does.
     */
    @Override
    public void setRefreshing(boolean refreshing) {
        boolean start = refreshing && !isRefreshing();
        super.setRefreshing(refreshing);
        if (start && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    /**
     * The layout has no load-more gesture of its own; callers only turn it off.
     */
    public void setLoadMoreEnabled(boolean enabled) {
    }
}
