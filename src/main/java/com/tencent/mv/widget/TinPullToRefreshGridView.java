/*
 * Adds a load-more footer row to a pull-to-refresh header grid and runs the footer's state machine
 * alongside pull refresh. The footer, a TinPullToRefreshView.LoadLayout, moves between initial,
 * load, loading, initial-loading, no-data and manual states, with each change checked by
 * isStateSwitchAllowed. A pull refresh puts it into initial loading. Stopping a scroll within
 * three rows of the end asks the listener to load more, and the finish methods then leave it on
 * load or no-data. Nothing happens to the footer until load-more is enabled, which a non-null
 * listener also does. Toasts appear only for failures and for manually started loads.
 */
package com.tencent.mv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.mv.common.ViewIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.gridView.HeaderGridView;
import com.tencent.mv.widget.gridView.PullToRefreshHeaderGridView;

import java.util.Calendar;

public class TinPullToRefreshGridView extends PullToRefreshHeaderGridView {

    private ThreadLocal<Calendar> calendarHolder = new GridCalendarThreadLocal(this);

    private static final String TAG = TinPullToRefreshGridView.class.getSimpleName();

    TinPullToRefreshView pullView;

    TinPullToRefreshView.LoadLayout loadLayout;

    private GridRefreshListener loadMoreListener;

    /**
     * Gates all footer behaviour; it stays false until setLoadMoreEnabled(true) or a non-null
     * listener, so footer state calls made before that are dropped.
     */
    private boolean loadMoreEnabled = false;

    /**
     * Lets setHasMoreInitially take effect only once; setHasMore has no such limit.
     */
    private boolean hasMoreInitialized = false;

    /**
     * Source of the load in progress. setLoadMore sets it and a finish or failure clears it;
     * finishLoadMore shows its toast only when it is MANUAL.
     */
    private EventSource eventSource = null;

    public TinPullToRefreshGridView(Context context) {
        super(context);
        initViews();
    }

    public TinPullToRefreshGridView(Context context, AttributeSet attr) {
        super(context, attr);
        initViews();
    }

    public TinPullToRefreshGridView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initViews();
    }

    /**
     * Builds the footer and appends it to the grid, so it always comes after every item and
     * scrolls with the content.
     */
    private void initViews() {
        pullView = new TinPullToRefreshView();
        pullView.applyStyle(this, getContext());
        loadLayout = new TinPullToRefreshView.LoadLayout(getContext());
        loadLayout.setId(ViewIds.real_content);
        loadLayout.setOnClickListener(new GridLoadMoreClickListener(this));
        ((HeaderGridView) getRefreshableView()).appendFooterView(loadLayout);
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // After the base refresh, the footer moves to initial loading when that switch is allowed.
        startRefreshing();
    }

    @Override
    public void setRefreshComplete(boolean pHasMore) {
        finishRefresh(pHasMore, null);
    }

    public void finishRefresh(boolean pHasMore, String loadMoreMessage) {
        finishRefreshWithLoading(pHasMore, true, loadMoreMessage);
    }

    /**
     * pHasMore goes to the base refresh completion and pHasMoreLoaded sets the footer.
     * finishRefresh always passes true, so after an ordinary refresh the footer offers load-more
     * whenever the switch is allowed.
     */
    public void finishRefreshWithLoading(boolean pHasMore, boolean pHasMoreLoaded,
            String loadMoreMessage) {
        super.setRefreshComplete(pHasMore);
        setLoadingComplete(pHasMoreLoaded);
    }

    public void setOnLoadMoreListener(GridRefreshListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // Setting null keeps load-more enabled; only setLoadMoreEnabled(false) turns it off.
        if (loadMoreListener != null) {
            setLoadMoreEnabled(true);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Passing the current value does nothing, so redundant calls do not reset the footer
        // state.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (enabled) {
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_LOAD);
            } else {
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            }
        }
    }

    public void setHasMoreInitially(boolean hasMore) {
        if (loadMoreEnabled && !hasMoreInitialized) {
            // Goes to STATE_INITIAL before the target state, so the target is reached from the
            // initial state rather than from whatever state the footer is in.
            loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            loadLayout.setState(hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA);
            hasMoreInitialized = true;
        }
    }

    public void setHasMore(boolean hasMore) {
        if (loadMoreEnabled) {
            // Same reset-then-target sequence as setHasMoreInitially, but it runs on every call.
            loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            loadLayout.setState(hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA);
        }
    }

    public void setHasMoreVisible(boolean visible) {
        if (loadMoreEnabled) {
            loadLayout.setVisible(visible);
        }
    }

    @Override
    protected void handleScrollStateChanged(AbsListView view, int scrollState) {
        if (!loadMoreEnabled) {
            return;
        }

        HeaderGridView gridView = (HeaderGridView) getRefreshableView();
        if (gridView == null) {
            return;
        }

        // Only the idle state is checked, so the remaining-row test runs once when scrolling stops
        // rather than on every scroll frame.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // 剩余未显示的行数不足3行时自动加载更多
                int remainRow = (gridView.getCount() - gridView.getFooterViewCount()
                        * gridView.getNumColumns() - gridView.getHeaderViewCount()
                        * gridView.getNumColumns() - 1 - gridView.getLastVisiblePosition())
                        / gridView.getNumColumns();
                // Counts the rows left after the last visible cell, with header and footer each
                // counted as a full row of cells. With 3 columns, a count of 30, one footer, one
                // header and last visible position 14: (30 - 3 - 3 - 1 - 14) / 3 = 3, so nothing
                // loads. At position 17 the result is 6 / 3 = 2, and loading starts.
                if (remainRow < 3) {
                    QZoneLog.debug(TAG, "remainRow = " + remainRow + ",setLoadMore");
                    setLoadMore(EventSource.AUTO);
                }
                break;
            default:
                break;
        }

    }

    public void setLoadMore(EventSource eventSource) {
        if (loadMoreEnabled && loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_LOADING)) {
            // The listener can veto the load: if onLoadMore returns false, the footer and
            // eventSource stay as they are. With no listener, the footer still enters loading.
            boolean proceed = loadMoreListener != null ? loadMoreListener.onLoadMore(this,
                    eventSource) : true;
            if (proceed) {
                this.eventSource = eventSource;
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_LOADING);
            }
        }
    }

    public void setLoadMoreComplete(boolean hasMore) {
        finishLoadMore(hasMore, null);
    }

    public void finishLoadMore(boolean hasMoreLoaded, String duplicateMessage) {
        if (!loadMoreEnabled) {
            return;
        }
        int loadState = hasMoreLoaded ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA;
        // The listener's onRefresh is called, and the footer changes, only when
        // isStateSwitchAllowed accepts the target state.
        if (loadLayout.isStateSwitchAllowed(loadState)) {
            if (loadMoreListener != null) {
                loadMoreListener.onRefresh(this);
            }
            loadLayout.setState(loadState);
            // 当加载行为是手动，并且有toast则显示
            if (eventSource == EventSource.MANUAL) {
                setLoadMoreMessage(duplicateMessage);
            }
            // Cleared so that a later automatic load is not treated as manual when the toast
            // decision is made.
            eventSource = null;
        }
    }

    public void setLoadMoreFailed(String errorMessage) {
        // A failure moves the footer to the manual state and shows the message, whatever the event
        // source was.
        if (loadMoreEnabled && loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_MANUAL)) {
            loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_MANUAL);
            setLoadMoreMessage(errorMessage);
            eventSource = null;
        }
    }

    private void startRefreshing() {
        if (loadMoreEnabled && loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_INITIAL_LOADING)) {
            loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL_LOADING);
        }
    }

    private void setLoadingComplete(boolean hasMore) {
        if (!loadMoreEnabled) {
            return;
        }
        int state = hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA;
        if (loadLayout.isStateSwitchAllowed(state)) {
            loadLayout.setState(state);
        }
    }

    /**
     * Both text setters pass the text straight to the footer and do not check loadMoreEnabled.
     */
    public void setLoadMoreTextLoad(String text) {
        loadLayout.setLoadMoreText(text);
    }

    public void setLoadMoreTextLoading(String text) {
        loadLayout.setLoadingMoreText(text);
    }

    private void setLoadMoreMessage(String message) {
        // A null or empty message, or a null context, shows nothing.
        if (message != null && message.length() > 0 && getContext() != null) {
            ToastUtils.show(getContext(), message);
        }
    }

    public enum EventSource {
            AUTO,
            MANUAL
        }
}
