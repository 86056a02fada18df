/*
 * A FrameLayout that inflates a SwipeToLoadLayout around a RecyclerView and uses it for
 * pull-to-refresh, while paging comes from the adapter's preload check instead of the swipe
 * layout. setAdapter wraps the LoadMoreAdapter in a HeaderFooterAdapter and sends its preload
 * requests through LoadMoreBridge. The bridge uses loadSuccess and loadingMore as a gate before it
 * calls the caller's listener. The footer view is added on the first vertical scroll and removed
 * when a layout check finds the list at its top; footerShown tracks which. setAdapter must come
 * before setRefreshFinish, addHeader and removeHeader, which use the wrapped adapter.
 */
package com.tencent.mv.view.widget.ptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.StringResources;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.SwipeToLoadLayout;

public class SwipeRecyclerView extends FrameLayout implements LoadMoreCallback {
    private HeaderFooterAdapter<LoadMoreAdapter> wrapAdapter;
    private SwipeToLoadLayout swipeLayout;
    private RecyclerView recyclerView;
    private final String finishText;
    private final String loadingText;
    /**
     * False after a failed refresh or load; while it is false, LoadMoreBridge drops every request.
     */
    boolean loadSuccess;
    /**
     * LoadMoreBridge sets this when a request starts, and only finishLoadMore clears it.
     */
    boolean loadingMore;
    /**
     * Whether footerView is in the wrapped adapter's footer list; it is checked so the footer is
     * never added twice.
     */
    boolean footerShown;
    com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener loadMoreListener;
    private View footerView;
    /**
     * The requested preload state. setRefreshFinish applies it to the adapter, while disabling
     * takes effect at once.
     */
    private boolean loadMoreEnabled;
    private TextView loadMoreText;
    private ProgressBar loadMoreProgress;

    public SwipeRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadSuccess = true;
        loadingMore = false;
        footerShown = false;
        loadMoreEnabled = true;
        LayoutInflater.from(context).inflate(LayoutIds.layout_swipe_recyclerview, this);
        swipeLayout = (SwipeToLoadLayout) findViewById(ViewIds.swipeToLoadLayout);
        // Swipe-up loading stays off; LoadMoreAdapter's preload triggers paging instead.
        swipeLayout.setLoadMoreEnabled(false);
        recyclerView = (RecyclerView) findViewById(ViewIds.swipe_target);
        finishText = context.getString(StringResources.text_swipe_load_finish);
        loadingText = context.getString(StringResources.text_swipe_loading_more);
        recyclerView.addOnScrollListener(new ScrollListener(this));
        // Inflated without attaching, so it appears only when showFooter adds it to the wrapped
        // adapter.
        footerView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.layout_swipe_footer, this, false);
        loadMoreText = (TextView) footerView.findViewById(ViewIds.tvLoadMore);
        loadMoreProgress = (ProgressBar) footerView.findViewById(ViewIds.progressbar);
    }

    @Deprecated
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(LoadMoreAdapter adapter) {
        // A new wrapper starts with no headers or footers, so the flag is reset to match.
        footerShown = false;
        wrapAdapter = new HeaderFooterAdapter<>(adapter, recyclerView);
        wrapAdapter.setLoadMoreCallback(this);
        recyclerView.setAdapter(wrapAdapter);
        // Preload requests now pass through the bridge's gate before they reach loadMoreListener.
        adapter.setOnLoadMoreListener(new LoadMoreBridge(this));
    }

    final void showFooter() {
        if (!footerShown) {
            footerShown = true;
            wrapAdapter.addFooter(footerView);
        }
    }

    final void hideFooter() {
        if (footerShown) {
            footerShown = false;
            wrapAdapter.removeFooter(footerView);
        }
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnabled = enable;
        if (!enable && wrapAdapter != null) {
            wrapAdapter.getAdapter().setLoadMoreEnabled(false);
        }
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setRefreshFinish(boolean success) {
        loadSuccess = success;
        swipeLayout.setRefreshing(false);
        // The requested preload state is applied only here, when a refresh finishes.
        wrapAdapter.getAdapter().setLoadMoreEnabled(loadMoreEnabled);
        if (!success) {
            hideLoading();
        }
    }

    /**
     * Failure shows the finish text with no spinner, success with noMore shows errorMsg, and any
     * other success keeps the spinner and loading text. Clearing loadingMore reopens the bridge's
     * gate only when success is true.
     */
    public void finishLoadMore(boolean success, boolean noMore, String errorMsg) {
        loadSuccess = success;
        loadingMore = false;
        if (!success) {
            hideLoading();
        } else if (noMore) {
            setLoadMoreFailed(errorMsg);
        } else {
            showLoading();
        }
    }

    final void showLoading() {
        loadMoreProgress.setVisibility(View.VISIBLE);
        loadMoreText.setText(loadingText);
    }

    private void hideLoading() {
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText(finishText);
    }

    private void setLoadMoreFailed(String errorMsg) {
        loadMoreProgress.setVisibility(View.GONE);
        loadMoreText.setText(errorMsg);
    }

    public void addHeader(View header) {
        wrapAdapter.addHeader(header);
    }

    public void removeHeader(View header) {
        wrapAdapter.removeHeader(header);
    }

    public void setOnRefreshListener(OnRefreshListener refreshListener) {
        swipeLayout.setOnRefreshListener(refreshListener);
    }

    public void setOnLoadMoreListener(com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        swipeLayout.setRefreshEnabled(enabled);
    }

    public void refresh() {
        swipeLayout.setRefreshing(true);
    }

    @Override
    public void loadMore() {
        // LayoutCheckTask calls this; the footer is removed in a posted task, not during that
        // check.
        ThreadUtils.post(new HideFooterTask(this));
    }

    @Override
    public boolean isFooterShown() {
        return footerShown;
    }

    public void setRecyclerViewBackgroundResource(int resid) {
        // The background is set on the swipe layout, not on the RecyclerView.
        if (swipeLayout != null) {
            swipeLayout.setBackgroundResource(resid);
        }
    }
}
