/*
 * Wraps a RecyclerView inside a pull-to-refresh layout and adds a footer LoadLayout that drives
 * load-more. A scroll listener keeps lastVisiblePosition current and, when scrolling stops near
 * the end, calls initGestureDetector, while a click on the footer calls setLoadMore with MANUAL.
 * setLoadMore asks the PtrRecyclerViewLoadMoreListener and moves the footer to loading. The caller
 * then ends the cycle with finishLoadMore, setLoadMoreComplete, setLoadMoreFailed or
 * setLoadingComplete. Every state change is gated by loadMoreEnabled, and most also by the
 * footer's isStateSwitchAllowed.
 */
package com.tencent.mv.widget.ptr.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.widget.TinPullToRefreshView.LoadLayout;
import com.tencent.mv.widget.ptr.PtrLayoutParams;
import com.tencent.mv.widget.ptr.style.MaterialStylePinLayout;
import com.tencent.mv.widget.recyclerview.RecyclerAdapterBase;
import com.tencent.mv.widget.recyclerview.RecyclerViewUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

@Deprecated
public class PtrRecyclerView extends MaterialStylePinLayout {
    /**
     * Log tag, also used by the footer click listener.
     */
    static final String TAG = PtrRecyclerView.class.getSimpleName();
    // 最后一个可见条目的位置，由滚动监听更新
    int lastVisiblePosition;
    /**
     * Last visible position per span for staggered grids; allocated on the first scroll using the
     * span count, then reused until the layout manager changes.
     */
    int[] lastVisiblePositions;
    /**
     * Set on the first scroll from the layout manager's class, and again after the layout manager
     * changes.
     */
    protected LAYOUT_MANAGER_TYPE layoutManagerType;
    // 状态：0 关闭，2 加载中，3 可加载，4 没有更多，5 失败
    private LoadLayout loadLayout;
    /**
     * Created once by initView; the scroll listener reads it through this package-private field.
     */
    RecyclerView recyclerView;
    private RecyclerAdapterBase wrappedAdapter = null;
    /**
     * Written by the scroll listener on each state change; an AUTO load is only triggered while it
     * is SCROLL_STATE_IDLE.
     */
    int scrollState = RecyclerView.SCROLL_STATE_IDLE;

    /**
     * Gates every load-more entry point; false by default, so nothing loads until
     * setLoadMoreEnabled(true) or a non-null listener is set.
     */
    boolean loadMoreEnabled = false;
    private PtrRecyclerViewLoadMoreListener onLoadMoreListener;
    /**
     * Source of the load in progress; set by setLoadMore and cleared by finishLoadMore and
     * setLoadMoreFailed, but not by setLoadingComplete.
     */
    private EventSource loadMoreSource = null;

    public PtrRecyclerView(Context context) {
        super(context);
        initView(context);
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public PtrRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    public PtrRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        // 引用 NotDoVerifyClasses，避免类被预校验
        Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
    }

    /**
     * Builds the child tree once per constructor: a full-size RecyclerView with the scroll
     * listener, a footer LoadLayout whose clicks trigger MANUAL loads, then the pull header
     * supplied by the parent layout.
     */
    private void initView(Context context) {
        recyclerView = new RecyclerView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(layoutParams);

        //为RecyclerView设置滚动监听
        recyclerView.addOnScrollListener(new PtrRecyclerViewScrollListener(this));

        //为RecyclerView创建LoadLayout
        loadLayout = new LoadLayout(getContext());
        loadLayout.setOnClickListener(new PtrRecyclerViewLoadLayoutListener(this));

        RecyclerViewUtils.attachLoadLayout(recyclerView, loadLayout);
        addView(recyclerView);
        getHeader().setPtrFrameLayout(this);
        getHeader().setPadding(0, ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(10.0F));
        getHeader().setLayoutParams(new PtrLayoutParams(-1, -2));
    }

    /**
     * 设置Adapter，内部会用RecyclerAdapterBase包装
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        if(recyclerView != null) {
            // Each call makes a new wrapper, so the RecyclerView holds the wrapper and not the
            // adapter passed in.
            wrappedAdapter = new RecyclerAdapterBase(adapter);
            recyclerView.setAdapter(wrappedAdapter);
        }
    }

    /**
     * 设置展示内容，支持LinearLayoutManager、GridLayoutManager、StaggeredGridLayoutManager
     */
    public void setLayoutManager(RecyclerView.LayoutManager layout) {
        if(recyclerView != null) {
            recyclerView.setLayoutManager(layout);
        }
    }

    /**
     * Returns the largest entry, reducing per-span last positions to one; e.g. {7, 9, 8} gives 9.
     * The array must hold at least one element, or reading lastPositions[0] throws.
     */
    int findMax(int[] lastPositions) {
        int max = lastPositions[0];
        for (int value : lastPositions)
            if (value > max)
                max = value;
        return max;
    }

    /**
     * 触发加载更多，首先检查LoadLayout是否处于特定几个状态
     */
    public void initGestureDetector() {
        // Goes through setLoadMore with AUTO, so the same enabled, state and listener checks apply
        // as for a click.
        setLoadMore(EventSource.AUTO);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * A non-null listener turns load-more on; passing null only drops the listener and leaves
     * loadMoreEnabled as it was.
     */
    public void setOnLoadMoreListener(PtrRecyclerViewLoadMoreListener listener) {
        onLoadMoreListener = listener;
        if(onLoadMoreListener != null) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * Acts only on a real change, so repeating the same value does not reset the footer; enabling
     * shows state 3, disabling state 0.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        if(loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (enabled) {
                loadLayout.setState(3);
            }else {
                loadLayout.setState(0);
            }
        }

    }

    /**
     * Unlike finishLoadMore this skips isStateSwitchAllowed and the listener, stepping through
     * state 0 before 3 or 4; it does nothing while load-more is disabled.
     */
    public void setHasMoreInitially(boolean hasMore) {
        if(loadMoreEnabled) {
            loadLayout.setState(0);
            loadLayout.setState(hasMore ? 3 : 4);
        }
    }

    /**
     * Same steps as setHasMoreInitially.
     */
    public void setHasMore(boolean hasMore) {
        if(loadMoreEnabled) {
            loadLayout.setState(0);
            loadLayout.setState(hasMore ? 3 : 4);
        }
    }

    /**
     * Ignored while load-more is disabled, so the footer keeps its earlier visibility.
     */
    public void setHasMoreVisible(boolean visible) {
        if(loadMoreEnabled) {
            loadLayout.setVisible(visible);
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * Runs only when enabled and the footer allows switching to state 2; with no listener the load
     * goes ahead, otherwise a false return vetoes it and leaves the state and loadMoreSource
     * unchanged.
     */
    final void setLoadMore(EventSource source) {
        if (!loadMoreEnabled) {
            return;
        }
        boolean loadMore = true;
        if(loadLayout.isStateSwitchAllowed(2)) {
            if(onLoadMoreListener != null) {
                loadMore = onLoadMoreListener.onLoadMoreRequested(this, source);
            }
            if(loadMore) {
                loadMoreSource = source;
                loadLayout.setState(2);
            }
        }
    }

    /**
     * 调用方，加载更多完成时使用
     * @see #finishLoadMore(boolean, String)
     */
    public void setLoadMoreComplete(boolean hasMore) {
        finishLoadMore(hasMore, null);
    }


    /**
     * 调用方，加载更多完成
     * @param hasMore 是否还有更多
     * @param message 要toast的内容，如为null则不展示toast内容
     */
    public void finishLoadMore(boolean hasMore, String message) {
        if(loadMoreEnabled) {
            // true maps to 3 (can load), false to 4 (no more).
            int newState = hasMore ? 3 : 4;

            // The listener is told before the footer changes state and the toast shows; if the
            // switch is refused nothing happens, not even the callback.
            if(loadLayout.isStateSwitchAllowed(newState)) {
                if(onLoadMoreListener != null) {
                    onLoadMoreListener.onLoadMoreFinished(this);
                }
                loadLayout.setState(newState);
                setLoadMoreMessage(message);
                loadMoreSource = null;
            }
        }
    }

    /**
     *加载更多失败时调用
     * @param message　 要Toast的信息
     */
    public void setLoadMoreFailed(String message) {
        // A failure sets state 5 and toasts but, unlike finishLoadMore, does not call
        // onLoadMoreFinished.
        if(loadMoreEnabled && loadLayout.isStateSwitchAllowed(5)) {
            loadLayout.setState(5);
            setLoadMoreMessage(message);
            loadMoreSource = null;
        }
    }

    /**
     * 只更新加载状态，不回调监听器
     * @param hasMore 是否还有更多
     */
    public void setLoadingComplete(boolean hasMore) {
        // Also leaves loadMoreSource as it was.
        if (loadMoreEnabled) {
            int newState = hasMore ? 3 : 4;
            if (loadLayout.isStateSwitchAllowed(newState)) {
                loadLayout.setState(newState);
            }
        }
    }

    public void setNoMoreDataText(String text) {
        if(null != loadLayout) {
            loadLayout.setNoMoreDataText(text);
        }
    }


    private void setLoadMoreMessage(String message) {
        // Null and empty messages show no toast; e.g. setLoadMoreComplete passes null, so it
        // changes state silently.
        if(message != null && message.length() > 0) {
            if (getContext() != null) {
                ToastUtils.show(getContext(), message);
            }
        }
    }

    /**
     * AUTO comes from the scroll listener via initGestureDetector, MANUAL from a footer click.
     */
    public enum EventSource
    {
        AUTO, MANUAL;

        private EventSource()
        {
            // 引用 NotDoVerifyClasses，避免类被预校验
            Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
        }
    }

    /**
     * Chosen by the scroll listener from the layout manager's class; it decides how
     * lastVisiblePosition is read.
     */
    public enum LAYOUT_MANAGER_TYPE
    {
        LINEAR, GRID, STAGGERED_GRID;

        private LAYOUT_MANAGER_TYPE()
        {
            // 引用 NotDoVerifyClasses，避免类被预校验
            Class<NotDoVerifyClasses> hack = NotDoVerifyClasses.class;
        }
    }
}
