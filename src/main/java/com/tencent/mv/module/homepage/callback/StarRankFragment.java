/*
 * Shows the star-sending ranking for one video and lets the user send stars from it. onCreateView
 * runs a fixed sequence: it reads the video from the arguments, builds the toolbar and list,
 * registers the contributor-list codec and event observers, wires the listeners, and then requests
 * the first page. Responses arrive as background-thread events on a per-video requestKey. They are
 * parsed into a GetContributorListRsp and handed to runnables through postRunnable. A main-thread
 * send-star event for the same video forces a network-only reload, and onDestroyView drops every
 * observer.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetContributorListRsp;
import GARNERIX.Video;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.ColorResourceIds;
import com.tencent.mv.module.homepage.DrawableResourceIds;
import com.tencent.mv.module.homepage.HomepageViewIds;
import com.tencent.mv.module.homepage.LayoutResourceIds;
import com.tencent.mv.module.homepage.StringRes;
import com.tencent.mv.module.homepage.codec.ContributorListRspDecoder;
import com.tencent.mv.module.homepage.codec.ContributorListRspEncoder;
import com.tencent.mv.module.homepage.protocol.request.GetContributorListRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.detail.SendStarObject;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.module.homepage.vm.impl.StarRankHeaderView;
import com.tencent.mv.view.module.homepage.vm.impl.TopStarRankView;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.ItemActionListener;
import com.tencent.mv.view.module.homepage.vm.impl.starrank.StarRankAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;
import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;
import com.tencent.mv.widget.TipsDialog;
import com.tencent.mv.widget.animation.FlyAnimationController;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.popup_window.StarSelectPopup;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.io.Serializable;
import java.util.ArrayList;

public class StarRankFragment extends TinBaseFragment implements OnLoadMoreListener, OnRefreshListener {
    /**
     * Also serves as the first segment of requestKey and as the log tag.
     */
    static final String TAG = StarRankFragment.class.getSimpleName();

    private View rootView;
    private Toolbar toolbar;
    private View leftLayout;
    private TextView titleView;
    SwipeRecyclerView listView;
    private RecyclerView recyclerView;
    StarRankAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Built in refreshVisibility; every request and every background observer uses this one key,
     * and background events from any other source are ignored.
     */
    private String requestKey;
    private BlankView blankView;
    private StarSelectPopup popupWindow;
    boolean isLoading;

    StarRankHeaderView headerView = null;
    TopStarRankView topRankView = null;
    private FlyAnimationController starAnimation;

    /**
     * Null when the arguments lack a Video; videoId then stays 0 and processStarEvent never
     * matches.
     */
    Video video;
    private long videoId = 0;
    View notifyDescContainer;

    /**
     * ReportListener: 界面中的上报
     */
    private ItemActionListener itemListener = new StarRankReportListener(this);

    public StarRankFragment() {
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    protected void refreshVisibility() {
        // For example, with videoId 42 this gives "StarRankFragment_GET_CONTRIBUTOR_LIST_42";
        // without a video it ends in "_0".
        requestKey = String.format("%s_%s_%d", TAG, "GET_CONTRIBUTOR_LIST", videoId);
        // Registers one observer per event code, matching dispatchContributorEvent: 0 failure, 1
        // and 2 first page, 3 next page. These observers run on a background thread, while the
        // COMMON_SEND_STAR observer below runs on the main thread.
        EventCenter.instance
                .addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance
                .addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance
                .addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance
                .addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{0});
        // 送星事件
        EventCenter.instance.addObserver(this, "COMMON_SEND_STAR", ThreadMode.MainThread, new int[]{1});
    }

    private void getResultTarget() {
        // Removes the registrations made by refreshVisibility, both the requestKey codes and
        // COMMON_SEND_STAR, so no event reaches the fragment after its views are destroyed.
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutResourceIds.mv_fragment_star_rank, null, false);

        // Order matters. readArguments must set videoId before refreshVisibility builds requestKey
        // from it. initViews must create the views before applyNavigationMode attaches listeners
        // to them. The first-page request goes last so its events find the observers already
        // registered.
        readArguments();

        initViews();

        applyNavigateVisible();
        applyNavigationMode();
        isVisibleToUser();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getResultTarget();
    }

    private void readArguments() {
        Bundle bundle = getArguments();
        // Without arguments, video and videoId keep their defaults, null and 0.
        if (null != bundle) {
            Serializable serializable = bundle.getSerializable(DetailKeys.VIDEO);
            // A missing or non-Video value resets both to null and 0, so requests are still
            // issued, with video id 0.
            if ((null != serializable) && (serializable instanceof Video)) {
                video = (Video)serializable;
                videoId = video.videoId;
                QZoneLog.debug(TAG, "videoId: " + video.videoId);
            } else {
                video = null;
                videoId = 0;
                QZoneLog.error(TAG, "video null");
            }
        }
    }

    private void initViews() {
        initToolbar();
        deliverResult();
    }

    /**
     * initToolbar: 排行榜总览Title栏初始化.
     */
    private void initToolbar() {
        CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) rootView.findViewById(HomepageViewIds.collapsing_toolbar);

        View appBarLayout = rootView.findViewById(HomepageViewIds.mv_appbar);
        // Colour 0 is fully transparent, so the app bar draws no background of its own.
        appBarLayout.setBackgroundColor(0);

        toolbar = (Toolbar) rootView.findViewById(HomepageViewIds.mv_toolbar);
        toolbar.setBackgroundResource(ColorResourceIds.transparent);

        leftLayout = toolbar.findViewById(HomepageViewIds.leftLayout);
        ToolbarHelper.setup(toolbar);

        titleView = (TextView) toolbar.findViewById(HomepageViewIds.toolbarTitle);
        titleView.setTextColor(Color.WHITE);
        titleView.setText("送星榜");
    }

    /**
     * deliverResult: 视图初始化
     */
    private void deliverResult() {
        headerView = (StarRankHeaderView) rootView.findViewById(HomepageViewIds.star_rank_header_view);

        listView = (SwipeRecyclerView) rootView.findViewById(HomepageViewIds.chart_list_view);
        // Pull-to-refresh is switched off, which is why onRefresh is empty; reloading goes through
        // applyNavigateUp instead.
        listView.setRefreshEnabled(false);
        recyclerView = listView.getRecyclerView();
        blankView = new BlankView(getContext());
        notifyDescContainer = rootView.findViewById(HomepageViewIds.notify_desc_container);

        adapter = new StarRankAdapter(getContext());
        listView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        topRankView = new TopStarRankView(getContext());
        // topRankView is added as a list header, whereas headerView lives in the inflated layout
        // outside the list.
        listView.addHeader(topRankView);
    }

    private void applyNavigateVisible() {
        // The codec objects are registered under the command name "GetContributorList" before any
        // request is sent; refreshVisibility then subscribes to the per-video key.
        TinListService.getInstance().registerDecoder("GetContributorList", new ContributorListRspEncoder());
        TinListService.getInstance().registerProcessor("GetContributorList", new ContributorListRspDecoder());

        refreshVisibility();
    }

    private void applyNavigationMode() {
        leftLayout.setOnClickListener(new ActionClickListener(this));

        // 置顶榜单视图的Item响应事件
        topRankView.setOnItemClickListener(itemListener);
        // 贡献榜单视图Item响应事件
        headerView.setOnItemClickListener(itemListener);

        // One listener object serves as both gesture listener and double-tap listener;
        // GestureTouchListener routes toolbar touches through the GestureDetector.
        DoubleTapListener doubletapListener = new DoubleTapListener(this);
        GestureDetector gestureDetector = new GestureDetector(getContext(), doubletapListener);
        gestureDetector.setOnDoubleTapListener(doubletapListener);
        toolbar.setOnTouchListener(new GestureTouchListener(this, gestureDetector));

        listView.setOnRefreshListener(this);
        listView.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        requestNextPage(videoId);
    }

    public void isVisibleToUser() {
        // Called from onCreateView after the observers exist; the cache-then-network policy lets a
        // cached ranking appear before the network copy.
        requestFirstPage(videoId);
    }

    /**
     * applyNavigateUp: 从网络刷新赞助人榜.
     */
    final void applyNavigateUp() {
        // Uses the network-only policy, unlike requestFirstPage, so that after stars are sent the
        // ranking comes from the server rather than the cache.
        QZoneLog.debug(TAG, "start refresh, mVideoId: " + videoId);

        GetContributorListRequest request = new GetContributorListRequest(videoId);
        TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetNetworkOnly, requestKey);
    }

    /**
     * requestFirstPage: 请求赞助人榜第一页
     */
    private void requestFirstPage(long videoId) {
        QZoneLog.debug(TAG, "start getGetContributorListFirstPage, mVideoId: " + videoId);

        GetContributorListRequest request = new GetContributorListRequest(videoId);
        TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetCacheThenNetwork, requestKey);
    }

    /**
     * requestNextPage: 请求赞助人榜下一页.
     */
    private void requestNextPage(long videoId) {
        QZoneLog.debug(TAG, "start getGetContributorListNextPage, mVideoId: " + videoId);

        // Each call builds a fresh request for the same video; results are expected on the
        // requestKey observers.
        GetContributorListRequest request = new GetContributorListRequest(videoId);
        TinListService.getInstance().getNextPageSimple(request, requestKey);
    }

    public void registerListeners() {
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        // Only COMMON_SEND_STAR is registered for the main thread, but the source name is still
        // checked before handling.
        if (event.source.getName().equals("COMMON_SEND_STAR")) {
            processStarEvent(event);
        }
    }

    private void processStarEvent(Event event) {
        Object object = event.params;
        // Events without a SendStarObject payload are ignored.
        if ((object == null) || !(object instanceof SendStarObject)) {
            return;
        }

        SendStarObject sendStarObject = (SendStarObject) object;
        // Only stars sent to this fragment's video count, and a null video means nothing is
        // handled. For example, vid 42 with number 3 triggers a reload, while number 0 does not.
        if (null != video && video.videoId == sendStarObject.vid) {
            int nums = sendStarObject.number;
            QZoneLog.debug(TAG, "processStarEvent, vid: " + sendStarObject.vid + ", num: " + sendStarObject.number);

            if (nums > 0) {
                applyNavigateUp();
            }
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        QZoneLog.debug(TAG, "onEventBackgroundThread, type: " + event.what + ", event_source: "
                + event.source.getName());

        // Background events whose source name differs from requestKey are logged and otherwise
        // ignored.
        if (event.source.getName().equals(requestKey)) {
            dispatchContributorEvent(event);
        }
    }

    /**
     * dispatchContributorEvent: 根据 what 进行不同的事件处理.
     * @param event
     */
    private void dispatchContributorEvent(Event event) {
        QZoneLog.debug(TAG, "processGetContributorListRspEvent:" + event);

        // Codes 1 and 2 share handleFirstPage; any code outside 0 to 3 is dropped silently.
        switch (event.what) {
            case 0:
                handleGetFailed(event);
                break;

            case 1:
            case 2:
                handleFirstPage(event);
                break;

            case 3:
                handleNextPage(event);
                break;

            default:
                break;
        }
    }

    /**
     * parseContributorListRsp: 解析当前排行榜数据
     * @param event
     */
    private GetContributorListRsp parseContributorListRsp(Event event) {
        GetContributorListRsp getContributorListRsp = null;

        // This cast expects params to be an ArrayList of BusinessData; a null or empty list makes
        // the method return null.
        @SuppressWarnings("unchecked") ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0) {
            // Every entry whose prime key starts with the contributor-list prefix is decoded, so
            // with several matches the last one wins; with none, the result stays null.
            for (BusinessData businessData : businessDatas) {
                if (businessData.getPrimeKey().startsWith("KEY_GET_CONTRIBUTOR_LIST_RSP")) {
                    // extra may already hold the decoded object; otherwise the raw binary data is
                    // decoded with JceCodec.
                    if (businessData.extra instanceof GetContributorListRsp) {
                        getContributorListRsp = (GetContributorListRsp) businessData.extra;
                    } else {
                        getContributorListRsp =
                                JceCodec.decode(GetContributorListRsp.class, businessData.getBinaryData());
                    }
                }
            }
        }

        return getContributorListRsp;
    }

    /**
     * handleFirstPage: 解析赞助人榜首页信息
     * @param event
     */
    private void handleFirstPage(Event event) {
        QZoneLog.info(TAG, "handleGetContributorListFirstPage, type: " + event.what);

        // The response may be null; the runnable also receives the event, whose what value tells
        // code 1 from code 2.
        GetContributorListRsp getContributorListRsp = parseContributorListRsp(event);
        postRunnable(new ContributorListRunnable(this, getContributorListRsp, event));
    }

    /**
     * handleNextPage: 解析赞助人榜下一页信息
     * @param event
     */
    private void handleNextPage(Event event) {
        QZoneLog.info(TAG, "handleGetContributorListNextPage, type: " + event.what);

        // Parsing stays on the background thread; this method itself touches no views.
        GetContributorListRsp getContributorListRsp = parseContributorListRsp(event);
        postRunnable(new ContributorRefreshRunnable(this, getContributorListRsp));
    }

    /**
     * handleGetFailed: 处理请求失败事件
     * @param event
     */
    private void handleGetFailed(Event event) {
        QZoneLog.error(TAG, "handleGetGroupDetailFailed, type: " + event.what);
        // An ErrorInfo payload keeps its server details for ErrorInfoRunnable; any other payload,
        // including null, falls back to RefreshErrorRunnable.
        if (event.params instanceof ErrorInfo) {
            ErrorInfo error = (ErrorInfo) event.params;
            postRunnable(new ErrorInfoRunnable(this, error));
        } else {
            postRunnable(new RefreshErrorRunnable(this));
        }
    }

    void showStarPopup(final View anchorView) {
        // The star count decides the branch: 0 opens a dialog, -1 shows an account toast, any
        // other non-positive value returns silently, and positive values open the popup.
        int result = AppContext.getLoginHelper().getStarCount(AppContext.getLoginHelper().getUid());
        
        if (result<=0) {
            if (result == 0) {
                TipsDialog dialog = new TipsDialog(getContext());
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTips(getContext().getString(StringRes.tips_star_not_enough),
                        getContext().getString(StringRes.tips_to_get));
                dialog.setClickListener(new StarAccountButtonListener(this));
                dialog.show();
            } else if (result == -1) {
                ToastUtils.show(getActivity(), getContext().getString(StringRes.tips_account_exception));
            }
            return;
        }
        // The popup and its listeners are created once and reused, so PopupItemClickListener keeps
        // the anchorView from the first call.
        if (popupWindow == null) {
            popupWindow = new StarSelectPopup(getContext());
            popupWindow.setOnStarClickListener(new StarAccountClickListener(this));
            popupWindow.setSelectListener(new PopupItemClickListener(this, anchorView));
        }
        // A popup already on screen is left as is, including its star count; otherwise the count
        // is refreshed before the popup is shown at the bottom.
        if (!popupWindow.isShowing()) {
            popupWindow.setOwnStarCount(result);
            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * playStarAnimation: Run animation.
     * @param num int
     * @param anchorView View
     */
    void playStarAnimation(int num, View anchorView) {
        BitmapDrawable star =
                (BitmapDrawable) ContextCompat.getDrawable(recyclerView.getContext(), DrawableResourceIds.icon_send_stars);

        // Any running animation is cancelled first, so only one controller is active at a time.
        if (starAnimation != null) {
            starAnimation.cancel();
        }
        
        starAnimation = new FlyAnimationController(num, star, headerView, null);
        // 动画路线
        starAnimation.setPath(anchorView, headerView.findViewById(HomepageViewIds.star_num), true);
        starAnimation.setSpeed(1.5f);
        starAnimation.setSpawnRate(5.0f);
        starAnimation.setListener(new AnimationEndListener(this));
        starAnimation.start();
    }
}
