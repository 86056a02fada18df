/*
 * Shows one group's paged list of videos or video sets in a swipe-to-refresh list, fetching pages
 * through TinListService and receiving the results as events. onCreateView reads the arguments,
 * builds the views, registers the response codecs and event observers under a name built from the
 * group and area ids, wires the listeners, and then loads the first page unless lazy loading was
 * asked for. Responses arrive on a background thread, are matched by event name, unpacked from
 * BusinessData and handed through postRunnable to the helper task classes, which update the list,
 * footer and blank view. Scroll state drives releasing covers and preloading the covers of
 * upcoming items on a background executor.
 */
package com.tencent.mv.module.homepage.callback;

import GARNERIX.GetGroupDetailRsp;
import GARNERIX.Photo;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.CpuUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.homepage.codec.GroupDetailRspDecoder;
import com.tencent.mv.module.homepage.codec.GroupDetailRspEncoder;
import com.tencent.mv.module.homepage.protocol.request.GetGroupDetailRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.TopVideoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.VideoSetInfoView;
import com.tencent.mv.view.module.homepage.vm.impl_second_page.videoinfo.model.VideoGroupData;
import com.tencent.mv.view.module.videolist.ItemEventListener;
import com.tencent.mv.view.module.videolist.tab.adapter.VideoAdapter;
import com.tencent.mv.view.widget.ptr.SwipeRecyclerView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.wns.util.JceCodec;
import com.tencent.mv.module.homepage.HomepageViewIds;
import com.tencent.mv.module.homepage.LayoutResourceIds;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailFragment extends ClickableFragment {
    /**
     * Used as the log tag and as the prefix of eventName; PreloadTask also logs under it.
     */
    static final String TAG = GroupDetailFragment.class.getSimpleName();

    private View rootView;
    SwipeRecyclerView swipeRecyclerView;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter, views, groupId, hasMore and moreMenu are package-private so that the listener
     * and task classes in this package can reach them.
     */
    VideoAdapter adapter;
    BlankView blankView;
    int groupId;
    private String eventName;
    private long areaId;
    private long seed;
    int videoGroupType;
    /**
     * When true, onCreateView skips the first load, and loadFirstPageIfNeeded must be called from
     * outside.
     */
    private boolean lazyInit = false;
    private boolean firstPageRequested = false;
    /**
     * Starts true; LoadMoreListener reads it to decide between requesting another page and closing
     * the footer, and the failure tasks pass it to the footer.
     */
    boolean hasMore = true;
    /**
     * A single listener is shared by every preload request made by PreloadTask.
     */
    ImageRequestListener imageListener = new ImageLoadListener(this);
    private ItemEventListener itemListener = new ItemClickListener(this);
    /**
     * Built on first use by ensureMoreMenu and then reused for every item.
     */
    MoreGridMenu moreMenu;

    protected void registerListeners() {
        // With groupId 12 and areaId 3 this gives "GroupDetailFragment_EXPLORE_LIST_12_3". Each
        // request passes this name, so it must be set before any request is made. Two fragments
        // with the same group and area share a name and so receive each other's results.
        eventName = String.format("%s_%s_%d_%d", TAG, "EXPLORE_LIST",
                groupId, areaId);
        // event codes: 0 failed, 1 first page, 2 first page refreshed, 3 next page
        EventCenter.instance.addObserver(this, eventName,
                ThreadMode.BackgroundThread, 1);
        EventCenter.instance.addObserver(this, eventName,
                ThreadMode.BackgroundThread, 2);
        EventCenter.instance.addObserver(this, eventName,
                ThreadMode.BackgroundThread, 3);
        EventCenter.instance.addObserver(this, eventName,
                ThreadMode.BackgroundThread, 0);
    }

    private void unregisterListeners() {
        // One call drops all four registrations made by registerListeners.
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        /** load layout */
        rootView = inflater.inflate(LayoutResourceIds.mv_view_homepage_groupdetail_mv_list, container, false);
        // The order matters: the adapter needs videoGroupType from the arguments, every request
        // needs the eventName set by registerRequests, and bindListeners needs the views and
        // adapter from initViews.
        readArguments();
        initViews();
        registerRequests();
        bindListeners();
        if (!lazyInit) {
            loadFirstPageIfNeeded();
        }

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Observers are added again in onCreateView, so a recreated view registers afresh after
        // this removal.
        unregisterListeners();
    }

    private void readArguments() {
        Bundle p = getArguments();
        if (p != null) {
            // With no arguments bundle, the int and long fields keep their default of 0; with a
            // bundle that lacks a key, groupId and videoGroupType fall back to -1.
            groupId = p.getInt("GROUP_ID", -1);
            videoGroupType = p.getInt("VIDEO_GROUP_TYPE", -1);
            areaId = p.getLong("AREA_ID", 0);
            seed = p.getLong("SEED", 0);
            byte bOperator = p.getByte("IS_OPERATE", (byte) 0);
            String operateTip;
            if (bOperator > 0) {
                operateTip = p.getString("OPERATE_DESC", "");
            }
            lazyInit = p.getBoolean("LAZY_INIT", false);
        }
        QZoneLog.debug(TAG, "mGroupId: " + groupId + ", areaId: " + areaId);
    }

    private void initViews() {
        swipeRecyclerView = (SwipeRecyclerView) rootView.findViewById(HomepageViewIds.swipeRecyclerView);
        // The layout manager goes on the inner RecyclerView, while the adapter is set through the
        // SwipeRecyclerView wrapper.
        recyclerView = swipeRecyclerView.getRecyclerView();
        blankView = (BlankView) rootView.findViewById(HomepageViewIds.blank_view);

        adapter = new VideoAdapter(getContext(), videoGroupType);
        swipeRecyclerView.setAdapter(adapter);

        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Share items use ids 1 to 5 and 10, the favourite operation uses 6, and the download
     * operation (7) is added only when the group holds plain videos. It needs an attached
     * activity, because the menu is built from getActivity().
     */
    final void ensureMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new MoreGridMenu(getActivity());
            moreMenu.addShareItem(1, (CharSequence) "QQ空间");
            moreMenu.addShareItem(2, (CharSequence) "QQ");
            moreMenu.addShareItem(3, (CharSequence) "微信");
            moreMenu.addShareItem(4, (CharSequence) "朋友圈");
            moreMenu.addShareItem(5, (CharSequence) "微博");
            moreMenu.addShareItem(10, (CharSequence) "复制链接");
            moreMenu.addOperateItem(6, "收藏");
            if (videoGroupType == VideoGroupData.VIDEO_GROUP_TYPE_VIDEO) {
                moreMenu.addOperateItem(7, "下载");
            }
        }

    }

    private void registerRequests() {
        // Both codecs are registered under the command name "GetGroupDetail", and this runs on
        // every view creation.
        TinListService.getInstance().registerDecoder("GetGroupDetail", new GroupDetailRspEncoder());
        TinListService.getInstance().registerProcessor("GetGroupDetail", new GroupDetailRspDecoder());
        registerListeners();
    }

    private void bindListeners() {
        adapter.setItemListener(itemListener);

        swipeRecyclerView.setOnRefreshListener(new RefreshListener(this));
        swipeRecyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        blankView.setRefreshListener(new RetryListener(this));
        recyclerView.setRecyclerListener(new ViewRecycledListener(this));
        recyclerView.addOnScrollListener(new ScrollListener(this));
    }

    /**
     * The flag is never reset, so one fragment instance asks for its first page at most once, even
     * across view recreation.
     */
    public void loadFirstPageIfNeeded() {
        if (!firstPageRequested) {
            requestFirstPage(groupId);
            firstPageRequested = true;
        }
    }

    /**
     * Used by pull-to-refresh and by the blank view's retry. It skips the cache and is not limited
     * by firstPageRequested.
     */
    final void requestRefresh() {
        QZoneLog.debug(TAG, "start refresh, groupId: " + groupId);
        GetGroupDetailRequest request = new GetGroupDetailRequest(groupId, areaId, seed);
        TinListService.getInstance().getFirstPageWithRefresh(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, eventName);
    }

    private void requestFirstPage(int groupId) {
        QZoneLog.debug(TAG, "start getGroupDetailFirstPage, groupId: " + groupId);
        GetGroupDetailRequest request = new GetGroupDetailRequest(groupId, areaId, seed);
        // The cache-then-network policy lets a cached copy appear before the network answer.
        TinListService.getInstance().getFirstPageWithRefresh(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, eventName);
    }

    void requestNextPage(int groupId) {
        QZoneLog.debug(TAG, "start getGroupDetailNextPage, groupId: " + groupId);
        GetGroupDetailRequest request = new GetGroupDetailRequest(groupId, areaId, seed);
        // The request carries the same group, area and seed as the first page; which page comes
        // next is left to TinListService.
        TinListService.getInstance().getNextPageSimple(request, eventName);
    }

    @Override
    public void isVisibleToUser() {
        // Each time the fragment becomes visible, the list jumps back to the top.
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        QZoneLog.debug(TAG, "onEventBackgroundThread, type: " + event.what + ", event_source: " + event.source.getName());
        // Events from any other source are logged and then ignored.
        if (event.source.getName().equals(eventName)) {
            handleEvent(event);
        }
    }

    private void handleEvent(Event event) {
        QZoneLog.debug(TAG, "processGetGroupDetailRspEvent:" + event);

        // Codes other than 0 to 3 are dropped silently.
        switch (event.what) {
            case 0: {
                handleFailed(event);
            }
            break;
            case 1: {
                handleFirstPage(event, false);
            }
            break;
            case 2: {
                handleFirstPage(event, true);
            }
            break;
            case 3: {
                handleNextPage(event);
            }
            break;
        }
    }

    /**
     * Scans every BusinessData entry whose prime key starts with the response prefix, and the last
     * match wins. An object that was already decoded is used as it is; otherwise the raw bytes are
     * Jce-decoded. The result is null for a null or empty list or when nothing matches, and that
     * null is passed on to the tasks. The unchecked cast assumes the params of codes 1 to 3 are an
     * ArrayList of BusinessData.
     */
    private GetGroupDetailRsp extractRsp(Event event) {
        GetGroupDetailRsp rsp = null;
        ArrayList<BusinessData> list = (ArrayList<BusinessData>) event.params;
        if ((list != null) && (list.size() > 0)) {
            for (BusinessData data : list) {
                if (data.getPrimeKey().startsWith("GET_GROUP_DETAIL_RSP")) {
                    if (data.extra instanceof GetGroupDetailRsp) {
                        rsp = (GetGroupDetailRsp) data.extra;
                    } else {
                        rsp = JceCodec.decode(GetGroupDetailRsp.class, data.getBinaryData());
                    }
                }
            }
        }

        return rsp;
    }

    private void handleFirstPage(Event event, boolean refreshed) {
        QZoneLog.info(TAG, "handleGetGroupDetailFirstPage, type: " + event.what);
        GetGroupDetailRsp rsp = extractRsp(event);
        int type = event.what;
        // The handler runs on a background thread, so list changes are posted as Runnables rather
        // than done here. Event codes 1 and 2 both end up here, told apart by the refreshed flag.
        postRunnable(new GroupDetailRefreshTask(this, rsp, type, refreshed));
    }

    private void handleNextPage(Event event) {
        QZoneLog.info(TAG, "handleGetGroupDetailNextPage, type: " + event.what);
        GetGroupDetailRsp rsp = extractRsp(event);
        postRunnable(new GroupDetailFinishTask(this, rsp));
    }

    private void handleFailed(Event event) {
        QZoneLog.error(TAG, "handleGetGroupDetailFailed, type: " + event.what);

        // An ErrorInfo payload lets the footer show the server's error text; any other payload
        // gets a generic failure task.
        if (event.params instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            postRunnable(new LoadErrorTask(this, errorInfo));
        } else {
            postRunnable(new LoadFailedTask(this));
        }
    }

    /**
     * When nothing is visible, both positions are -1, so the loop runs once and findViewByPosition
     * yields null, which is skipped. Top video views are reset rather than released.
     */
    final void releaseVisibleCovers() {
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            View view = layoutManager.findViewByPosition(i);
            if (view != null) {
                if (view instanceof VideoInfoView) {
                    ((VideoInfoView) view).releaseCover();
                } else if (view instanceof VideoSetInfoView) {
                    ((VideoSetInfoView) view).releaseCover();
                } else if (view instanceof TopVideoView) {
                    ((TopVideoView) view).resetCover();
                }
            }
        }
    }

    public void preloadImages() {
        // Preloading is skipped on single-core devices.
        if (CpuUtils.getCoreCount() > 1) {
            ArrayList<Photo> nextPhotos = new ArrayList<>();
            ArrayList<Photo> prevPhotos = new ArrayList<>();
            collectPreloadPhotos(nextPhotos, prevPhotos);
            // The photo lists are gathered on the calling thread, and only the image requests run
            // on the executor.
            BackgroundExecutor.getInstance().submit(new PreloadTask(this, nextPhotos, prevPhotos));
        }
    }

    /**
     * Collects the covers of up to four items after the last visible one. With lastPosition 7 and
     * 20 items it checks positions 8 to 11; with 10 items, lastIndex is 9, so it checks only 8 and
     * 9.
     */
    void collectPreloadPhotos(List<Photo> nextPhotos, List<Photo> prevPhotos) {
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int lastIndex = adapter.isEmpty() ? 0 : adapter.getItemCount() - 1;
        int cnt = layoutManager.getChildCount();
        QZoneLog.debug(TAG, "fillPreDecodeImages, firstPosition: " + firstPosition + ", lastPosition: " + lastPosition + ", lastIndex: " + lastIndex + ", cnt: " + cnt);
        // up to four items after the last visible one
        for (int i = lastPosition + 1; (i < lastPosition + 5) && (i <= lastIndex); i++) {
            // Null items are skipped, and items that are neither Video nor VideoSet add nothing. A
            // Video or VideoSet without a cover is skipped too.
            Object item = adapter.getItem(i);
            if (item == null) {
                continue;
            }
            if (item instanceof Video) {
                Video video = (Video) item;
                if ((video != null) && (video.cover != null)) {
                    nextPhotos.add(video.cover);
                }
            } else if (item instanceof VideoSet) {
                VideoSet set = (VideoSet) item;
                if ((set != null) && (set.cover != null)) {
                    nextPhotos.add(set.cover);
                }
            }
        }
    }

}
