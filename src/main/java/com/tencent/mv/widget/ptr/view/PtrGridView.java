/*
 * Pull-to-refresh grid that adds a load-more footer. A scroll that stops near the end calls
 * setLoadMore(AUTO). The listener may veto the request; otherwise the footer enters state 2. The
 * caller later ends the load with finishLoadMore, setLoadMoreComplete, setLoadMoreFailed or
 * setLoadingComplete. Each of these checks loadMoreEnabled and the footer's isStateSwitchAllowed
 * before changing state.
 */
package com.tencent.mv.widget.ptr.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.widget.TinPullToRefreshView.LoadLayout;
import com.tencent.mv.widget.gridView.HeaderGridView;
import com.tencent.mv.widget.ptr.PtrLayoutParams;
import com.tencent.mv.widget.ptr.style.MaterialStylePinLayout;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class PtrGridView extends MaterialStylePinLayout implements AbsListView.OnScrollListener {
    final static String TAG = PtrGridView.class.getSimpleName();
    private HeaderGridView gridView;
    // load layout states: 0 none, 2 loading, 3 has more, 4 no more, 5 failed
    private LoadLayout loadLayout;

    /**
     * Gates every footer state change and the scroll check; setOnLoadMoreListener turns it on for
     * a non-null listener.
     */
    private boolean loadMoreEnabled = false;
    private PtrGridLoadMoreListener loadMoreListener;
    /**
     * Records which source started the load in progress; finishLoadMore and setLoadMoreFailed
     * reset it to null.
     */
    private EventSource loadMoreSource = null;

    public HeaderGridView getGridView() {
        return gridView;
    }



    public PtrGridView(Context context) {
        super(context);
        initView(context);
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public PtrGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public PtrGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }


    private void initView(Context context) {
        gridView = new HeaderGridView(context);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        gridView.setLayoutParams(lp);
        gridView.setOnScrollListener(this);
        loadLayout = new LoadLayout(getContext());
        loadLayout.setOnClickListener(new PtrGridLoadLayoutListener(this));
        // The footer is added before the grid is attached, so it trails the grid's items.
        gridView.addFooterView(loadLayout);
        getHeader().setPtrFrameLayout(this);
        getHeader().setPadding(0, ScreenUtils.dpToPx(15.0F), 0, ScreenUtils.dpToPx(10.0F));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height fitted to the
        // header's content.
        getHeader().setLayoutParams(new PtrLayoutParams(-1, -2));
        addView(gridView);
    }

    public void setOnLoadMoreListener(PtrGridLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
        // A null listener leaves loadMoreEnabled as it was, so a later load still runs, with no
        // veto and no finish callback.
        if (loadMoreListener != null) {
            setLoadMoreEnabled(true);
        }
    }

    /**
     * 设置是否支持异步加载新数据列表.
     * <p>
     * 详见: {@link PtrGridLoadMoreListener#onLoadMoreRequested}.
     * </p>
     *
     * @param enabled 是否支持
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Acts only on a real change. Enabling twice does not move the footer from state 4 back to
        // 3.
        if (loadMoreEnabled != enabled) {
            loadMoreEnabled = enabled;
            if (loadMoreEnabled) {
                loadLayout.setState(3);
            } else {
                loadLayout.setState(0);
            }
        }
    }

    /**
     * 设置初始状态下是否有更多数据可以加载.
     *
     * @param hasMore 是否有更多数据
     */
    public void setHasMoreInitially(boolean hasMore) {
        if (loadMoreEnabled) {
            // Passing through state 0 first means the target state is set from the none state,
            // whatever the footer showed before.
            loadLayout.setState(0);
            loadLayout.setState(hasMore ? 3 : 4);
        }
    }

    /**
     * 设置是否还有更多数据可以继续加载.
     *
     * @param hasMore 是否还有更多数据
     */
    public void setHasMore(boolean hasMore) {
        if (loadMoreEnabled) {
            loadLayout.setState(0);
            loadLayout.setState(hasMore ? 3 : 4);
        }
    }

    /**
     * 设置是否显示加载更多数据的 UI 提示.
     *
     * @param visible 是否显示
     */
    public void setHasMoreVisible(boolean visible) {
        if (loadMoreEnabled) {
            loadLayout.setVisible(visible);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (loadMoreEnabled && gridView != null) {
            // While load-more is enabled, every scroll state change hides the soft keyboard, not
            // only the idle state.
            InputMethodManager imm = (InputMethodManager) AppContext.getApplication().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE: {
                    HeaderGridView listView = gridView;
                    // Subtracts header and footer slots at one row each, then divides by the
                    // column count. Example: 40 slots, 1 footer and 1 header over 3 columns, and
                    // last visible 20, give (40 - 3 - 3 - 1 - 20) / 3 = 5, which triggers a load.
                    int remainRow = (listView.getCount() - listView.getFooterViewCount() * listView.getNumColumns() - listView.getHeaderViewCount() * listView.getNumColumns() - 1 - listView.getLastVisiblePosition()) / listView.getNumColumns();
                    if (remainRow <= 5) {
                        QZoneLog.debug(TAG, "remainRow = " + remainRow + ",setLoadMore");
                        setLoadMore(EventSource.AUTO);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 尝试设置当前操作来源为加载更多数据.
     *
     * @param source 请求来源
     */
    final void setLoadMore(EventSource source) {
        // Any state that refuses a switch to 2, such as a load already running, makes this a
        // no-op. Repeated idle events therefore do not start a second request.
        if (loadMoreEnabled && loadLayout.isStateSwitchAllowed(2)) {
            // The listener's return value is a veto: false leaves the footer and loadMoreSource
            // unchanged.
            if (loadMoreListener == null || loadMoreListener.onLoadMoreRequested(this, source)) {
                loadMoreSource = source;
                loadLayout.setState(2);
            }
        }
    }

    /**
     * 设置加载新数据列表成功, 无其他错误情况下. 重载方法, 同 {@link #finishLoadMore(boolean, String)}.
     *
     * @param hasMore 是否还有更多数据可以继续加载
     * @see #finishLoadMore(boolean, String)
     */
    public void setLoadMoreComplete(boolean hasMore) {
        finishLoadMore(hasMore, null);
    }

    /**
     * 设置加载新数据列表完毕.
     *
     * @param hasMore 是否还有更多数据可以继续加载
     * @param message 可选参数, 提示消息
     */
    public void finishLoadMore(boolean hasMore, String message) {
        if (loadMoreEnabled) {
            int state = hasMore ? 3 : 4;
            if (loadLayout.isStateSwitchAllowed(state)) {
                if (loadMoreListener != null) {
                    // The listener hears of completion before the footer switches and before any
                    // message is shown.
                    loadMoreListener.onLoadMoreFinished(this);
                }
                loadLayout.setState(state);
                setLoadMoreMessage(message);
                loadMoreSource = null;
            }
        }
    }

    /**
     * 设置加载新数据列表失败.
     *
     * @param message 可选参数, 提示消息
     */
    public void setLoadMoreFailed(String message) {
        // Unlike finishLoadMore, the listener is not notified of a failure.
        if (loadMoreEnabled && loadLayout.isStateSwitchAllowed(5)) {
            loadLayout.setState(5);
            setLoadMoreMessage(message);
            loadMoreSource = null;
        }
    }


    // Loading complete, without notifying the listener or showing a message
    public void setLoadingComplete(boolean hasMore) {
        // Leaves loadMoreSource as it was and calls neither the listener nor the toast.
        if (loadMoreEnabled) {
            int state = hasMore ? 3 : 4;
            if (loadLayout.isStateSwitchAllowed(state)) {
                loadLayout.setState(state);
            }
        }
    }

    private void setLoadMoreMessage(String message) {
        // A null or empty message shows no toast.
        if (message != null && message.length() > 0 && getContext() != null) {
            ToastUtils.show(getContext(), message);
        }
    }

    /**
     * Tells the listener where a load request came from; this class itself only ever passes AUTO.
     */
    public enum EventSource {
        /**
         * 自动触发
         */
        AUTO,

        /**
         * 使用界面交互, 手动触发
         */
        MANUAL;

        EventSource() {
            // reference to the dalvik hack class
            Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
        }
    }
}
