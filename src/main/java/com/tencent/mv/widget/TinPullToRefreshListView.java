/*
 * Adds two features to the library pull-to-refresh list: a "last updated" label on the pull
 * header, and a footer that loads more rows. The header side records lastUpdateTime when a refresh
 * scrolls into view. It redraws that time on reset and on configuration change. The footer side
 * sends every change through LoadLayout's state checks. Scrolling to within five rows of the end
 * calls setLoadMore, which asks the listener to start a round. The caller ends the round with
 * finishLoadMore, setLoadMoreComplete or setLoadMoreFailed. Every footer method does nothing until
 * setOnLoadMoreListener or setLoadMoreEnabled(true) has turned loading more on.
 */
package com.tencent.mv.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.component.widget.PullToRefreshBase;
import com.tencent.component.widget.PullToRefreshListView;
import com.tencent.component.widget.internal.AbsLoadingLayout;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.StringIds;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Calendar;

public class TinPullToRefreshListView extends PullToRefreshListView {
    static final String TAG = TinPullToRefreshListView.class.getSimpleName();

    /**
     * Copied from the base view after the style is applied. When it is false, loadLabels and
     * setLastUpdateText do nothing, so no label text is ever built.
     */
    private boolean showViewWhilePull;

    private String lastRefreshText;
    private String yearText;
    private String monthText;
    private String dayText;
    private String todayText;

    /**
     * Milliseconds of the last refresh shown in the label. 0 means there has been no refresh yet,
     * and onReset and onConfigurationChanged then skip the redraw.
     */
    private long lastUpdateTime;
    private ListRefreshListener loadMoreListener;
    /**
     * Each thread gets its own Calendar, because formatLastUpdate overwrites its time twice on
     * every call.
     */
    private ThreadLocal<Calendar> calendarHolder = new ListCalendarThreadLocal(this);
    private boolean loadMoreEnabled = false;
    private boolean loadingPending = false;
    /**
     * Holds the trigger of the current load-more round from the moment it starts. It is cleared to
     * null when the round finishes or fails.
     */
    private EventSource loadMoreSource = null;

    private TinPullToRefreshView refreshView;
    TinPullToRefreshView.LoadLayout loadLayout;

    public TinPullToRefreshListView(Context context) {
        super(context);
        initViews();
        Class clazz = NotDoVerifyClasses.class;
    }
    
    public TinPullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
        Class clazz = NotDoVerifyClasses.class;
    }
    
    public TinPullToRefreshListView(Context context, PullToRefreshBase.Mode mode) {
        super(context, mode);
        initViews();
        Class clazz = NotDoVerifyClasses.class;
    }

    /**
     * Here we load views.
     */
    @SuppressLint("NewApi")
    private void initViews() {
        refreshView = new TinPullToRefreshView();
        refreshView.applyStyle(this, getContext());
        // Read only after applyStyle has run, so the value reflects that call's
        // setShowViewWhilePull as the base view reports it.
        showViewWhilePull = getShowViewWhilePull();

        loadLabels();
        // add footerView
        loadLayout = new TinPullToRefreshView.LoadLayout(getContext());
        loadLayout.setOnClickListener(new ListRefreshClickListener(this));
        // The footer is added once and stays in the list even while loading more is disabled. Its
        // starting state keeps its content GONE.
        getRefreshableView().addFooterView(loadLayout);
    }

    /**
     * This method should be invoked whenever configuration changed, which will cause texts reloaded.
     */
    private void loadLabels() {
        if (showViewWhilePull) {
            lastRefreshText = getResources().getString(StringIds.last_refresh_time);

            yearText = getResources().getString(StringIds.year);
            monthText = getResources().getString(StringIds.month);
            dayText = getResources().getString(StringIds.day);
            todayText = getResources().getString(StringIds.today);
        }
    }

    private void setLastUpdateText(long timestamp) {
        if (showViewWhilePull) {
            // A timestamp of 0 means now. onRefreshing passes 0 to record the current time, and
            // that time is kept for later redraws.
            if (timestamp == 0) {
                timestamp = System.currentTimeMillis();
            }
            lastUpdateTime = timestamp;
            setLastUpdatedLabel(lastRefreshText + formatLastUpdate(timestamp));
        }
    }

    /**
     * date format: today ? "Today HH:MM" : same year ? "MM月DD日 HH:MM" : "YYYY年MM月DD日 HH:MM"
     */
    private String formatLastUpdate(long time) {
        Calendar cal = calendarHolder.get();

        // Today's year, month and day are read first. The same fields for time are then read on
        // the same Calendar.
        cal.setTimeInMillis(System.currentTimeMillis());
        int timeYear = cal.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1.
        int timeMonth = cal.get(Calendar.MONTH) + 1 + 0;
        int timeDay = cal.get(Calendar.DATE);

        cal.setTimeInMillis(time);
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1 + 0;
        int day = cal.get(Calendar.DATE);
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);

        // Example for a time of 9:05: earlier today gives todayText + " 9:05". Another day this
        // year gives month, monthText, day, dayText, then " 9:05". Another year puts the year and
        // yearText in front. %02d pads minutes with a zero, but hours are not padded.
        if (timeYear == year) {
            if (timeMonth == month && timeDay == day) {
                // today
                return String.format("%s %d:%02d", todayText, hour, minute);
            } else {
                // 2月14日 10:00
                return String.format("%d%s%d%s %d:%02d", month, monthText, day, dayText, hour, minute);
            }
        } else {
            // 2012年2月14日 10:00
            return String.format("%d%s%d%s%d%s %d:%02d", year, yearText, month, monthText, day, dayText, hour, minute);
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // This runs only after a first refresh. Passing lastUpdateTime rather than 0 keeps the old
        // time instead of stamping the time of this reset.
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    @Override
    protected void onPullStart() {
        super.onPullStart();
        // Each pull start tries to move the footer to STATE_INITIAL_LOADING. That switch is
        // refused while a load-more round is in STATE_LOADING.
        showLoadingState();
    }

    @Override
    protected void onRefreshing(boolean doScroll) {
        super.onRefreshing(doScroll);
        // The time is recorded only when doScroll is true. A refresh started without scrolling
        // keeps the previous time.
        if (doScroll) {
            setLastUpdateText(0);
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Labels are read again first, so the rebuilt text uses the new configuration's strings.
        loadLabels();
        if (lastUpdateTime != 0) {
            setLastUpdateText(lastUpdateTime);
        }
    }

    /**
     * The one-argument form passes loaded as true, so the footer goes to STATE_LOAD if its current
     * state allows it.
     */
    @Override
    public void setRefreshComplete(boolean hasMoreData) {
        // reset loadingMoreLayout
        setRefreshComplete(hasMoreData, true);
    }

    /**
     * hasMoreData goes only to the base class. The footer's state comes from loaded: STATE_LOAD
     * for true, STATE_NO_DATA for false.
     */
    public void setRefreshComplete(boolean hasMoreData, boolean loaded) {
        super.setRefreshComplete(hasMoreData);
        setLoadingComplete(loaded);
    }

    /************************************************* Load More **************************************************/

    public void setOnLoadMoreListener(ListRefreshListener listener) {
        this.loadMoreListener = listener;
        // A null listener leaves the enabled flag as it was. Only a non-null listener turns
        // loading more on.
        if (this.loadMoreListener != null) {
            this.setLoadMoreEnabled(true);
        }
    }

    public void setLoadMoreEnabled(boolean enabled) {
        // Does nothing when the flag is unchanged. Disabling sets STATE_INITIAL, which every state
        // accepts and which hides the footer content. Enabling shows the load prompt.
        if (this.loadMoreEnabled != enabled) {
            this.loadMoreEnabled = enabled;

            if (this.loadMoreEnabled) {
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_LOAD);
            } else {
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            }
        }
    }

    public void setHasMoreInitially(boolean hasMore) {
        if (this.loadMoreEnabled) {
            // The footer passes through STATE_INITIAL first because STATE_NO_DATA refuses a direct
            // switch to STATE_LOAD, and STATE_LOAD cannot follow itself. STATE_INITIAL accepts any
            // target.
            this.loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            this.loadLayout.setState(hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA);
        }
    }

    public void setHasMore(boolean hasMore) {
        if (this.loadMoreEnabled) {
            // Uses the same two-step switch, so the footer state is forced even while a load-more
            // round is in STATE_LOADING.
            this.loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL);
            this.loadLayout.setState(hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA);
        }
    }

    public void setHasMoreVisible(boolean visible) {
        if (this.loadMoreEnabled) {
            // Only changes the visibility of the footer content. The next state change sets the
            // visibility again.
            this.loadLayout.setVisible(visible);
        }
    }

    @Override
    protected void onScrollStateChanged(AbsListView view, int scrollState) {
        if (this.loadMoreEnabled) {

            final ListView listview = this.getRefreshableView();
            if (listview != null) {
                // Any scroll state change hides the soft keyboard while loading more is enabled,
                // using the application context's input service.
                InputMethodManager imm = (InputMethodManager) AppContext.getApplication()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                switch (scrollState) {
                case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    // 当不滚动时
                    // 判断滚动到底部
                    int remainRow = listview.getCount() - listview.getHeaderViewsCount() - listview.getFooterViewsCount()
                            - view.getLastVisiblePosition();
                    // remainRow counts the data rows after the last visible position. Example: 25
                    // items with 1 header, 1 footer and last visible position 20 gives 25 - 1 - 1
                    // - 20 = 3. That is at most 5, so an AUTO load is requested. setLoadMore's
                    // state check drops repeated idle events during a round.
                    if (remainRow <= 5) {
                        QZoneLog.debug(TAG, "remainRow = " + remainRow + ",setLoadMore");
                        setLoadMore(EventSource.AUTO);
                    }
                    break;
                // 其余情况
                case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                default:
                    break;
                }
            }
        }
    }

    /**
     * Starts a round only if the footer may enter STATE_LOADING, so a call during STATE_LOADING or
     * after STATE_NO_DATA does nothing. The listener's return value decides whether the round
     * begins. With no listener, the round always begins.
     */
    final void setLoadMore(EventSource source) {
        if (this.loadMoreEnabled) {
            if (this.loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_LOADING)) {
                boolean isStart = true;
                if (loadMoreListener != null) {
                    isStart = loadMoreListener.onLoadMore(TinPullToRefreshListView.this, source);
                }

                if (isStart) {
                    loadMoreSource = source;
                    loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_LOADING);
                }
            }
        }
    }

    public void setLoadMoreComplete(boolean hasMore) {
        finishLoadMore(hasMore, null);
    }

    /**
     * Ignored when the footer is already in STATE_LOAD and hasMore is true, because STATE_LOAD
     * cannot follow itself. When the switch is allowed, the listener's onRefresh runs before the
     * footer changes, and a non-empty errMsg is shown as a toast.
     */
    public void finishLoadMore(boolean hasMore, String errMsg) {
        if (this.loadMoreEnabled) {
            int targetState = hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA;
            if (this.loadLayout.isStateSwitchAllowed(targetState)) {
                if (loadMoreListener != null) {
                    loadMoreListener.onRefresh(TinPullToRefreshListView.this);
                }
                loadLayout.setState(targetState);

                setLoadMoreMessage(errMsg);
                this.loadMoreSource = null;
            }
        }
    }

    /**
     * This method give the chance to set an error message manually when loading more has failed.
     */
    public void setLoadMoreFailed(String errMsg) {
        if (this.loadMoreEnabled) {
            // STATE_MANUAL cannot follow itself, so a repeated failure report is ignored, and its
            // message is not shown.
            if (this.loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_MANUAL)) {
                loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_MANUAL);

                setLoadMoreMessage(errMsg);
                this.loadMoreSource = null;
            }
        }
    }

    private void showLoadingState() {
        if (this.loadMoreEnabled) {
            if (this.loadLayout.isStateSwitchAllowed(TinPullToRefreshView.LoadLayout.STATE_INITIAL_LOADING)) {
                this.loadLayout.setState(TinPullToRefreshView.LoadLayout.STATE_INITIAL_LOADING);
            }
        }
    }

    /**
     * Uses the same target states as finishLoadMore, but does not call the listener, show a toast
     * or clear loadMoreSource.
     */
    private void setLoadingComplete(boolean hasMore) {
        if (this.loadMoreEnabled) {
            int state = hasMore ? TinPullToRefreshView.LoadLayout.STATE_LOAD : TinPullToRefreshView.LoadLayout.STATE_NO_DATA;
            if (this.loadLayout.isStateSwitchAllowed(state)) {
                this.loadLayout.setState(state);
            }
        }
    }

    /**
     * Only stores the text. It appears the next time STATE_LOAD is applied.
     */
    public void setLoadMoreTextLoad(String text) {
        loadLayout.setLoadMoreText(text);
    }

    /**
     * Stores the text and also shows it at once, whatever the current state.
     */
    public void setLoadMoreTextLoading(String text) {
        loadLayout.setLoadingMoreText(text);
    }

    private void setLoadMoreMessage(String message) {
        // A null or empty message shows nothing.
        if ((message != null) && (message.length() > 0)) {
            if (getContext() != null) {
                ToastUtils.show(getContext(), message);
            }
        }
    }
    
    public final AbsLoadingLayout getRefreshHeaderLayout() {
        return getHeaderLayout();
    }

    /**
     * AUTO is the value the scroll handler passes. MANUAL is there for other callers of
     * setLoadMore.
     */
    public enum EventSource {
    	AUTO, MANUAL;

    	private EventSource() {
    		Class clazz = NotDoVerifyClasses.class;
    	}
    }
}
