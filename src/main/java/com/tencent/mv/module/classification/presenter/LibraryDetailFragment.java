/*
 * Shows the video list for one tag passed in through the fragment arguments, with a header for
 * choosing the sort order and a share and operate menu built on demand. onCreateView reads the
 * arguments, builds the view model and header, registers the GetLibraryDetail handlers and
 * observers, and sets report parameters on the list. Requests go through TinListService under
 * requestKey. Responses come back on a background thread, where their what code selects a handler
 * that posts a task to apply them. With lazy init, the default, nothing loads until initData is
 * called, and hasInit limits that to one first-page request per view.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.Category;
import GARNERIX.GetLibraryDetailRsp;
import GARNERIX.Tag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.service.mvLibrary.GetLibraryDetailRequest;
import com.tencent.mv.service.mvLibrary.LibraryDetailDecoder;
import com.tencent.mv.service.mvLibrary.LibraryDetailPacker;
import com.tencent.mv.view.base.BaseScreen;
import com.tencent.mv.view.module.classification.vm.ClassificationContract;
import com.tencent.mv.view.module.classification.vm.impl.MVLibraryDetailFragment;
import com.tencent.mv.view.module.classification.vm.impl.widget.ClassificationDetailHeaderView;
import com.tencent.mv.view.module.videolist.VideoListView;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LibraryDetailFragment extends BaseScreen {

    ClassificationContract viewModel;

    VideoListView listViewModel;

    MoreGridMenu moreMenu;

    static final String TAG = LibraryDetailFragment.class.getSimpleName();

    private String requestKey;

    Tag tag;
    Category category;
    byte sortType;
    private boolean isOperate;

    /**
     * True unless the LAZY_INIT argument says otherwise; when true, onCreateView leaves the first
     * load to a later initData call.
     */
    private boolean lazyInit = true;

    /**
     * Set by initData after the first request and cleared in onDestroyView, so a recreated view
     * loads again.
     */
    private boolean hasInit = false;

    /**
     * Copied from the tag argument; it stays 0 without one and becomes part of requestKey.
     */
    private long tagId = 0;

    private ClassificationDetailHeaderView headerView;

    boolean hasMore = true;

    private boolean refreshing = false;

    private boolean loadingMore = false;

    private boolean dataLoaded = false;

    /**
     * Report parameters handed to the list view model, refilled on each onCreateView.
     */
    Map<Integer, String> menuParams = new HashMap<Integer, String>();

    public LibraryDetailFragment() {
        // Reference that keeps the class from being pre-verified (see NotDoVerifyClasses)
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    protected void registerListeners() {
        // The key includes the tag id and sort type, so tagId 15 with sortType 1 gives
        // LibraryDetailFragment_EXPLORE_LIST_15_1. initArgs must run before this, as onCreateView
        // ensures.
        requestKey = String.format("%s_%s_%d_%d", TAG, "EXPLORE_LIST", tagId, sortType);
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(this, requestKey, ThreadMode.BackgroundThread, new int[]{0});
    }

    private void unregisterListeners() {
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initArgs();

        viewModel = new MVLibraryDetailFragment();
        viewModel.initView(inflater, container);
        listViewModel = viewModel.getItemAdapter();

        headerView = new ClassificationDetailHeaderView(getContext());
        headerView.selectNewest();
        ((MVLibraryDetailFragment) viewModel).addHeader((View) headerView);

        registerServices();
        bindListeners();

        // The first page is loaded at once only when the LAZY_INIT argument was false.
        if (!lazyInit) {
            initData();
        }

        if (listViewModel != null) {
            listViewModel.clearReports();
        }

        // Cleared first so a recreated view keeps no entries from an earlier tag. Keys 2 to 4 get
        // fixed values, 27 and 28 are added only when the category host and the tag exist, and 29
        // is new for sort type 0 and hot for any other value, such as 1.
        menuParams.clear();
        menuParams.put(2, "202");
        menuParams.put(3, "131");
        menuParams.put(4, "131004");

        if (category != null && category.tagHost != null) {
            menuParams.put(27,
                    String.valueOf(category.tagHost.tagId));
        }

        if (tag != null) {
            menuParams.put(28,
                    String.valueOf(tag.tagId));
        }

        if (sortType == 0) {
            menuParams.put(29,
                    "new");
        } else {
            menuParams.put(29,
                    "hot");
        }

        if (listViewModel != null) {
            listViewModel.setExtraParams(menuParams);
        }
        return viewModel.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterListeners();
        hasInit = false;
    }

    private void initArgs() {
        // Without arguments, every field keeps its default: no tag, tagId 0, sortType 0 and lazy
        // init on. Each Serializable is type-checked, so a value of the wrong type is ignored like
        // a missing one.
        Bundle args = getArguments();
        if (args != null) {
            Serializable tagArg = args.getSerializable("TAG");
            if (tagArg != null && tagArg instanceof Tag) {
                tag = (Tag) tagArg;
                tagId = tag.tagId;
            }

            isOperate = args.getBoolean("IS_OPERATE", false);

            Serializable categoryArg = args.getSerializable("CATEGORY");
            if (categoryArg != null && categoryArg instanceof Category) {
                category = (Category) categoryArg;
            }

            sortType = args.getByte("SORT_TYPE",
                    (byte) 0);

            lazyInit = args.getBoolean("LAZY_INIT", true);
        }
    }

    /**
     * The menu is built on the first call only and reused after that. Share items get the numbers
     * 1 to 5 and 10, and operate items get 6 and 7.
     */
    final void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new MoreGridMenu(this.getActivity());

            if (moreMenu != null) {
                moreMenu.addShareItem(1, (CharSequence) "QQ空间");
                moreMenu.addShareItem(2, (CharSequence) "QQ");
                moreMenu.addShareItem(3, (CharSequence) "微信");
                moreMenu.addShareItem(4, (CharSequence) "朋友圈");
                moreMenu.addShareItem(5, (CharSequence) "微博");
                moreMenu.addShareItem(10, (CharSequence) "复制链接");
                moreMenu.addOperateItem(6, "收藏");
                moreMenu.addOperateItem(7, "下载");
            }
        }
    }

    private void registerServices() {
        // Handlers are registered under the GetLibraryDetail name before registerListeners sets
        // requestKey.
        TinListService.getInstance().registerDecoder("GetLibraryDetail", new LibraryDetailPacker());
        TinListService.getInstance().registerProcessor("GetLibraryDetail", new LibraryDetailDecoder());
        registerListeners();
    }

    private void bindListeners() {
        listViewModel.setItemListener(new VideoItemClickListener(this));
        viewModel.setRefreshListener(new LoadMoreListener(this));
        viewModel.setTitleClickListener(new BackClickListener(this));
        headerView.setOnClickItemListener(new SortChangeListener(this));
    }

    /**
     * Public entry point for lazy loading; after the first call, repeated calls only log until
     * onDestroyView clears hasInit.
     */
    public void initData() {
        QZoneLog.debug(TAG, "initData" + ", "
                + "hasInit: " + hasInit + ", "
                + "tag: " + tag.title + ", "
                + "sortType: " + sortType + ", "
                + "lazy: " + lazyInit);
        if (!hasInit) {
            requestFirstPage();
            hasInit = true;
        }
    }

    /**
     * Sends the same request as requestFirstPage but with the network-only policy; it does nothing
     * when there is no tag.
     */
    final void refresh() {
        QZoneLog.debug(TAG, "start refresh, uid: " + tagId);
        if (tag != null) {
            GetLibraryDetailRequest request = new GetLibraryDetailRequest(0, tag.tagId, sortType, tag.parentId, tag.title);
            TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetNetworkOnly, requestKey);
        }
    }

    private void requestFirstPage() {
        QZoneLog.debug(TAG, "start getExploreFirstPage, "
                + "tagId: " + tagId + ", "
                + "sortType: " + sortType + ", "
                + "title: " + tag.title);

        if (tag != null) {
            GetLibraryDetailRequest request = new GetLibraryDetailRequest(0, tag.tagId, sortType, tag.parentId, tag.title);
            // Unlike refresh, this uses the cache-then-network policy.
            TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetCacheThenNetwork, requestKey);
        }
    }

    final void requestNextPage() {
        QZoneLog.debug(TAG, "start getExploreNextPage, "
                + "tagId: " + tagId + ", "
                + "sorttype: " + sortType);

        if (tag != null) {
            GetLibraryDetailRequest request = new GetLibraryDetailRequest(0, tag.tagId, sortType, tag.parentId, tag.title);
            // The next page is asked for with the same tag, sort type and requestKey as the first
            // page.
            TinListService.getInstance().getNextPageSimple(request, requestKey);
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        ((MVLibraryDetailFragment) viewModel).stopVisibleVideos();
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);

        QZoneLog.debug(TAG, "onEventBackgroundThread"
                + ", type: " + event.what
                + ", event_source: " + event.source.getName());

        // 处理 GetExploreList 的响应事件
        if (event.source.getName().equals(requestKey)) {
            processLibraryDetailRsp(event);
        }
    }

    private void processLibraryDetailRsp(Event event) {
        QZoneLog.debug(TAG, "processLibraryDetailRspEvent:" + event);
        // Code 1 is handled as a plain first page and 2 as a refresh, passed on as the
        // isRefreshRequest flag; 3 is a next page and 0 a failure.
        switch (event.what) {
            case 0:
                handleRspFailed(event);
                break;

            case 1:
                handleFirstPageRsp(event, false);
                break;

            case 2:
                handleFirstPageRsp(event, true);
                break;

            case 3:
                handleNextPageRsp(event);
                break;

            default:
                break;
        }
    }

    private GetLibraryDetailRsp extractRsp(Event event) {
        GetLibraryDetailRsp response = null;
        // Same scan as elsewhere: the last entry whose prime key starts with
        // GET_LIBRARY_DETAIL_RSP wins, a pre-decoded extra is used as is, otherwise the binary
        // data is decoded, and null is returned when nothing matches.
        ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0) {
            for (BusinessData businessData : businessDatas) {
                String primeKey = businessData.getPrimeKey();
                if (primeKey.startsWith("GET_LIBRARY_DETAIL_RSP")) {
                    if (businessData.extra instanceof GetLibraryDetailRsp) {
                        response = (GetLibraryDetailRsp) businessData.extra;
                    } else {
                        response = com.tencent.wns.util.JceCodec.decode(GetLibraryDetailRsp.class, businessData.getBinaryData());
                    }
                }
            }
        }
        return response;
    }

    private void handleFirstPageRsp(Event event, boolean isRefreshRequest) {
        QZoneLog.info(TAG, "handleGetLibraryDetailFirstPage" + ", type: " + event.what);

        GetLibraryDetailRsp response = extractRsp(event);

        int responseType = event.what;

        // The list is updated only inside the posted task, never on this background thread.
        postRunnable(new VideoListUpdateTask(this, response, isRefreshRequest, responseType));
    }

    private void handleNextPageRsp(Event event) {
        QZoneLog.info(TAG, "handleGetLibraryDetailNextPage" + ", type: " + event.what);

        GetLibraryDetailRsp response = extractRsp(event);

        // The response is passed on even when it is null.
        postRunnable(new VideoListLoadFailTask(this, response));
    }

    private void handleRspFailed(Event event) {
        QZoneLog.error(TAG, "handleGetLibraryFailed, type: " + event.what);
        // A typed ErrorInfo goes to NetworkErrorTask; any other params, including null, fall back
        // to NetworkErrorNoticeTask.
        if (event.params instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            postRunnable(new NetworkErrorTask(this, errorInfo));
        } else {
            postRunnable(new NetworkErrorNoticeTask(this));
        }
    }
}
