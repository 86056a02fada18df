/*
 * Runs the explore tab screen. It requests explore feed pages through TinListService and receives
 * the results as EventCenter events on a background thread. Each event is routed by source name
 * and event code, parsed there into ExploreFeedData or ChangeGroupRsp, and handed to postRunnable
 * as a task (ExploreFirstPageTask, ExploreNextPageTask, VideoGroupTask or a failure task) that
 * updates HomePageView. These tasks and the refresh, load-more and click listeners share the
 * package-private fields view, hasMore, seed and uid. onCreateView must resolve uid and register
 * observers before the first load, and onDestroyView removes the observers.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.ChangeGroupRsp;
import GARNERIX.GetExplorerRsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qq.taf.jce.JceStruct;
import com.tencent.component.debug.DebugUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.codec.ChangeGroupRspDecoder;
import com.tencent.mv.module.homepage.codec.ChangeGroupRspEncoder;
import com.tencent.mv.module.homepage.codec.ExplorerRspDecoder;
import com.tencent.mv.module.homepage.codec.ExplorerRspEncoder;
import com.tencent.mv.module.homepage.protocol.request.GetExploreRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.tab.TabPageObserver;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.view.base.BaseScreen;
import com.tencent.mv.view.module.homepage.vm.HomePageView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.ExploreFeedData;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class ExploreFragment extends BaseScreen implements TabPageObserver {
    static final String TAG = ExploreFragment.class.getSimpleName();

    /**
     * Created in onCreateView. The lifecycle and tab callbacks check it for null because they can
     * arrive before it exists.
     */
    HomePageView view;
    /**
     * Written by the page tasks from the response's common info and passed to the view's refresh
     * and load-more state.
     */
    boolean hasMore = true;
    /**
     * Paging cursor from the latest explore response. It is sent with first-page and next-page
     * requests and passed into the group screen opened by a long click. applyTitle ignores it and
     * always sends 0.
     */
    long seed = 0;
    int lastWhat = -1;
    int lastType = -1;
    /**
     * Taken from the UID argument, or else from the login helper. It forms part of the explore
     * event source name.
     */
    long uid;

    private String exploreEventSource;
    private String changeGroupEventSource;
    /**
     * Latest raw response, kept by the parsers and the failure handler. The change-group parser
     * overwrites it even with null.
     */
    JceStruct rsp;
    private boolean paused = false;

    public ExploreFragment() {
        // Dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    protected void registerListeners() {
        // The source name must match the one requests are sent with, so uid has to be resolved
        // first. For example, uid 12345 gives "ExploreFragment_EXPLORE_LIST_12345".
        // dispatchExploreEvent handles codes 1 and 2 as first-page results, 3 as the next page and
        // 0 as failure.
        exploreEventSource = String.format("%s_%s_%d", TAG, "EXPLORE_LIST", uid);
        EventCenter.instance.addObserver(this, exploreEventSource, ThreadMode.BackgroundThread,
                new int[]{1});
        EventCenter.instance.addObserver(this, exploreEventSource, ThreadMode.BackgroundThread,
                new int[]{2});
        EventCenter.instance.addObserver(this, exploreEventSource, ThreadMode.BackgroundThread,
                new int[]{3});
        EventCenter.instance.addObserver(this, exploreEventSource, ThreadMode.BackgroundThread,
                new int[]{0});

        // The change-group source has no uid, so the name is always
        // "ExploreFragment_CHANGE_GROUP". Codes 1 and 0 are registered, but
        // dispatchChangeGroupEvent ignores them.
        changeGroupEventSource = String.format("%s_%s", TAG, "CHANGE_GROUP");
        EventCenter.instance.addObserver(this, changeGroupEventSource, ThreadMode.BackgroundThread,
                new int[]{1});
        EventCenter.instance.addObserver(this, changeGroupEventSource, ThreadMode.BackgroundThread,
                new int[]{2});
        EventCenter.instance.addObserver(this, changeGroupEventSource, ThreadMode.BackgroundThread,
                new int[]{3});
        EventCenter.instance.addObserver(this, changeGroupEventSource, ThreadMode.BackgroundThread,
                new int[]{0});
    }

    private void deliverResult() {
        // Drops this fragment's observer registrations so that background events stop arriving
        // once the view is gone.
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here. The view must exist before listeners attach to it, uid is resolved
        // before registerListeners builds the source name, and observers are registered before
        // unregisterListeners starts the first load, so its events are not missed.
        view = new HomePageView(inflater, container, savedInstanceState);
        applyNavigateVisible();
        applyNavigationMode();
        applyNavigateUp();
        unregisterListeners();
        return view.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        deliverResult();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (view != null) {
            view.pauseRecommend();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (view != null) {
            view.resumeRecommend();
        }
    }

    private void applyNavigateVisible() {
        Bundle bd = getArguments();
        if (bd != null) {
            // The argument is read as an int. A missing argument, or a value of 0 or less, falls
            // back to the logged-in user's uid.
            uid = bd.getInt("UID", 0);
        }
        if (uid <= 0) {
            uid = AppContext.getLoginHelper().getUid();
        }

        QZoneLog.debug(TAG, "mUid: " + uid);
    }

    private void applyNavigationMode() {
        // Codecs are registered per request name before any request is sent. registerListeners is
        // called here, after applyNavigateVisible has set uid.
        TinListService.getInstance().registerDecoder("GetExplorer", new ExplorerRspEncoder());
        TinListService.getInstance().registerProcessor("GetExplorer", new ExplorerRspDecoder());
        TinListService.getInstance().registerDecoder("ChangeGroup", new ChangeGroupRspEncoder());
        TinListService.getInstance().registerProcessor("ChangeGroup", new ChangeGroupRspDecoder());

        registerListeners();
    }

    private void applyNavigateUp() {
        // Each listener keeps this fragment and calls back into applyTitle, loadNextPage or the
        // shared fields.
        view.setRefreshListener(new ExploreRefreshListener(this));
        view.setLoadMoreListener(new ExploreLoadMoreListener(this));
        view.setGroupListener(new ExploreItemClickListener(this));
    }

    public void unregisterListeners() {
        // Refreshes the view, sets load-more visibility from paused, and starts the first page
        // load with the current seed. The view may still be null here.
        if (view != null) {
            view.notifyDataChanged();
            view.setLoadMoreVisible(this.paused);
        }
        loadFirstPage(uid);
    }

    final void applyTitle() {
        QZoneLog.debug(TAG, "start refresh, uid: " + uid);
        // Issues a pull-to-refresh request, reached from ExploreRefreshListener. It sends seed 0
        // and asks for the network only, so cached data is not used.
        GetExploreRequest req = new GetExploreRequest(uid, 0);
        TinListService.getInstance().getFirstPageWithRefresh(req, TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                exploreEventSource);
        view.notifyDataChanged();
    }

    private void loadFirstPage(long uid) {
        QZoneLog.debug(TAG, "start getExploreFirstPage, uid: " + uid);
        // Sends the stored seed, which is 0 until a response sets it, and allows cached data
        // before the network.
        GetExploreRequest req = new GetExploreRequest(uid, seed);
        TinListService.getInstance().getFirstPageWithRefresh(req, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork,
                exploreEventSource);
    }

    void loadNextPage(long uid) {
        QZoneLog.debug(TAG, "start getExploreNextPage, uid: " + uid);
        // Called from ExploreLoadMoreListener with owner.uid. The seed from the last response
        // selects the next page.
        GetExploreRequest req = new GetExploreRequest(uid, seed);
        TinListService.getInstance().getNextPageSimple(req, exploreEventSource);
    }

    public void onTabReselected() {
    }

    @Override
    public void onShow() {
        super.onShow();
        this.paused = true;
        if (view != null) {
            view.pauseRecommend();
            view.setLoadMoreVisible(this.paused);
        }
    }
    @Override
    public void onHide() {
        super.onHide();
        this.paused = false;
        if (view != null) {
            view.resumeRecommend();
            view.setLoadMoreVisible(this.paused);
        }
    }

    @Override
    public void onDismiss() {
        // Assumes onCreateView has run, because view is not null-checked here.
        view.scrollToPosition(0);
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        QZoneLog.debug(TAG, "onEventBackgroundThread, type: " + event.what + ", event_source: "
                + event.source.getName());
        // Events are routed by the source name they were posted with. Any other source is ignored.
        if (event.source.getName().equals(exploreEventSource)) {
            dispatchExploreEvent(event);
        } else if (event.source.getName().equals(changeGroupEventSource)) {
            dispatchChangeGroupEvent(event);
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
    }

    private void dispatchExploreEvent(Event event) {
        QZoneLog.debug(TAG, "processGetExplorerRspEvent:" + event);
        // Codes 1 and 2 differ only in the refresh flag given to the first-page task. Other codes
        // are ignored.
        switch (event.what) {
            case 1: {
                handleFirstPage(event, false);
                break;
            }
            case 2: {
                handleFirstPage(event, true);
                break;
            }
            case 3: {
                handleNextPage(event);
                break;
            }
            case 0: {
                handleExploreFailed(event);
                break;
            }
        }
    }

    private void dispatchChangeGroupEvent(Event event) {
        QZoneLog.debug(TAG, "processChangeGroupRspEvent:" + event);
        // Codes 2 and 3 take the same path.
        switch (event.what) {
            case 2: {
                handleChangeGroup(event);
                break;
            }
            case 3: {
                handleChangeGroup(event);
                break;
            }
        }
    }

    private ExploreFeedData parseExploreFeed(Event event) {
        ExploreFeedData feedData = null;
        // event.params is expected to be a list of BusinessData or null, and the unchecked cast
        // fails on any other type. A null or empty list returns null.
        ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0) {
            for (BusinessData bd : businessDatas) {
                // When several items match, the last one wins. An already-decoded extra is used
                // directly; otherwise the binary data is deserialized.
                if (bd.getPrimeKey().startsWith("KEY_GET_EXPLORER_RSP")) {
                    if (bd.extra instanceof ExploreFeedData) {
                        feedData = (ExploreFeedData) bd.extra;
                    } else {
                        feedData = (ExploreFeedData) ExplorerRspDecoder.deserialize(bd.getBinaryData());
                    }
                } else if (bd.getPrimeKey().startsWith("KEY_JCE_RSP") && DebugUtils.isDebuggable(getContext()) && event.what != 1) {
                    if (bd.extra instanceof GetExplorerRsp) {
                        rsp = (GetExplorerRsp) bd.extra;
                    } else {
                        rsp = JceCodec.decode(GetExplorerRsp.class, bd.getBinaryData());
                    }
                }
            }
        }
        return feedData;
    }

    private void handleFirstPage(Event event, boolean refresh) {
        QZoneLog.info(TAG, "handleBoardDetailFirstPage, type: " + event.what);
        ExploreFeedData feedData = parseExploreFeed(event);
        // event.what is passed as the task's type, so the task can tell code 1 from code 2.
        ExploreFirstPageTask task = new ExploreFirstPageTask(this, feedData, refresh, event.what);
        postRunnable(task);
    }

    private void handleNextPage(Event event) {
        QZoneLog.info(TAG, "handleGetExplorerNextPage, type: " + event.what);
        ExploreFeedData feedData = parseExploreFeed(event);
        ExploreNextPageTask task = new ExploreNextPageTask(this, feedData);
        postRunnable(task);
    }

    private void handleExploreFailed(Event event) {
        QZoneLog.error(TAG, "handleGetExplorerFailed, type: " + event.what);
        // ErrorInfo failures keep the business response in rsp and go to
        // ContributorListFailedTask. Any other payload gets the generic BackendErrorTask.
        if (event.params instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            rsp = errorInfo.getBusiRsp();
            ContributorListFailedTask task = new ContributorListFailedTask(this, errorInfo);
            postRunnable(task);
        } else {
            BackendErrorTask task = new BackendErrorTask(this);
            postRunnable(task);
        }
    }

    private ChangeGroupRsp parseChangeGroupRsp(Event event) {
        ChangeGroupRsp rsp = null;
        ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0) {
            for (BusinessData bd : businessDatas) {
                if (bd.getPrimeKey().startsWith("KEY_CHANGE_GROUP_RSP")) {
                    if (bd.extra instanceof ChangeGroupRsp) {
                        rsp = (ChangeGroupRsp) bd.extra;
                    } else {
                        rsp = JceCodec.decode(ChangeGroupRsp.class, bd.getBinaryData());
                    }
                }
            }
        }
        // Stored even when null, which replaces any earlier explore response in rsp.
        this.rsp = rsp;
        return rsp;
    }

    private void handleChangeGroup(Event event) {
        QZoneLog.info(TAG, "handleChangeGroup, type: " + event.what);
        ChangeGroupRsp rsp = parseChangeGroupRsp(event);
        // A null rsp is still handed to VideoGroupTask.
        VideoGroupTask task = new VideoGroupTask(this, rsp);
        postRunnable(task);
    }

    @Override
    public void onTabSelected() {
        if (view != null) {
            view.pauseRecommend();
        }
    }

    @Override
    public void onTabUnselected() {
        if (view != null) {
            view.resumeRecommend();
        }
    }
}
