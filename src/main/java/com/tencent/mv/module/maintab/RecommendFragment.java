/*
 * Drives the home recommendation feed. It builds the list view, registers two GetRecommendFeed
 * handlers with TinListService, and listens on the main thread for GET_RECOMMEND and login events.
 * Refresh and load-more go through requestFeed, which serves a cache-only page when
 * RecommendFeedCache has a neighbouring key and otherwise asks the network under a new key.
 * Responses return as events: cache pages go to handleDbFirstPage, network pages to handleNetPage,
 * which records and persists the key, and failures to handleFailure.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetRecommendFeedRsp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.tab.TabPageObserver;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.view.base.BaseScreen;
import com.tencent.mv.view.module.recommend.vm.FeedClickRegistrar;
import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendListViewImpl;
import com.tencent.mv.widget.blankView.BlankView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页视频推荐列表
 */
public class RecommendFragment extends BaseScreen implements TabPageObserver {

    private static final String TAG = RecommendFragment.class.getSimpleName();

    /**
     * Direction of the pending request, true for refresh and false for load-more; the response
     * handlers read it to choose which view method to call and which cursor to move.
     */
    private boolean isRefresh = false;
    /**
     * Stays true until the first response is handled or a login event arrives, and while it is
     * true loadFirstPage replays the saved cache instead of calling requestFeed.
     */
    private boolean isFirstLoad = true;
    private String eventSource;
    private RecommendListView feedView;
    private FeedClickRegistrar feedPresenter;
    private RecommendFeedCache feedCache = new RecommendFeedCache();
    /**
     * Key of the page last requested; handleNetPage asks hasMore for it and stores it in the cache
     * once data arrives.
     */
    private MVRecommendCacheKey currentKey;

    /**
     * Dedupe maps for exposure reports, filled by FeedReportListener, where the Integer values are
     * only markers.
     */
    Map<String, Integer> reportedVideoIds = new HashMap<>();
    Map<String, Integer> reportedVideoSetIds = new HashMap<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: handlers and view callbacks are set up before loadInitialData starts
        // a request whose events they must catch.
        feedView = new RecommendListViewImpl();
        feedView.initView(inflater, container);
        registerListeners();
        bindViewCallbacks();
        loadInitialData();
        return feedView.getRootView();
    }

    private void registerListeners(){
        TinListService.getInstance().registerDecoder("GetRecommendFeed", new RecommendFeedBusinessFactory());
        TinListService.getInstance().registerProcessor("GetRecommendFeed", new RecommendFeedResponseDecoder());
        registerEventObservers();
    }

    private void registerEventObservers() {
        eventSource = "GET_RECOMMEND";
        // Codes 0 to 3 are the response kinds that dispatchResponse switches on.
        EventCenter.instance.addObserver(this, new EventSource(eventSource), ThreadMode.MainThread,
                new int[]{0, 1, 2, 3});
        // Codes 4 and 5 on the login source both make onEventMainThread reset the cursors and
        // reload.
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.MainThread, new int[]{4});
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.MainThread, new int[]{5});
    }

    /**
     * Each callback is given this fragment, so the listeners call back into loadFirstPage and
     * loadMore and read the report maps.
     */
    private void bindViewCallbacks() {
        feedView.setRefreshListener(new RecommendLoadListener(this));
        feedView.setSelectionCallback(new FeedReportListener(this));
        feedPresenter = feedView.getClickRegistrar();
        feedPresenter.setItemClickListener(new FeedClickListener(this));
        feedView.setBlankRefreshListener(new BlankViewRetryListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same fixed view codes are reported here, on tab selection and in onShow.
        ReportUtils.reportClick("202", "104", "104010");
    }

    private void loadInitialData() {
        loadFirstPage();
    }

    // refresh walks toward newer pages, otherwise toward older ones; cached keys are served from cache only
    private void requestFeed(boolean refresh) {
        if(refresh) {
            // A cached key is read cache-only, with request flag 0 for refresh and 1 for
            // load-more; otherwise getNextPage is called with the saved cookies, since this feed
            // is only ever fetched as next pages.
            MVRecommendCacheKey previousKey = feedCache.getPreviousKey();
            if (null != previousKey) {
                currentKey = feedCache.getPreviousKey();
                QZoneLog.debug(TAG, "cacheKeyObject:" + currentKey.toString());
                TinListService.getInstance().getFirstPageWithRefresh(new GetRecommendFeedRequest(currentKey.toString(), (byte)0), TinListService.ERefreshPolicy.EnumGetCacheOnly, eventSource);
            } else {
                // With no newer cached key, a new key names the page the network will return, and
                // handleNetPage prepends it once data arrives.
                currentKey = new MVRecommendCacheKey();
                QZoneLog.debug(TAG, "cacheKeyObject:" + currentKey.toString());
                TinListService.getInstance().getNextPage(new GetRecommendFeedRequest(currentKey.toString(), (byte)0), eventSource, Integer.valueOf(100), feedCache.cookies, 0);
            }
        } else {
            MVRecommendCacheKey nextKey = feedCache.getNextKey();
            if(null != nextKey){
                currentKey = feedCache.getNextKey();
                QZoneLog.debug(TAG, "cacheKeyObject:" + currentKey.toString());
                TinListService.getInstance().getFirstPageWithRefresh(new GetRecommendFeedRequest(currentKey.toString(), (byte)1), TinListService.ERefreshPolicy.EnumGetCacheOnly, eventSource);
            }else{
                // Same for load-more: handleNetPage appends the new key once the network page
                // arrives.
                currentKey = new MVRecommendCacheKey();
                QZoneLog.debug(TAG, "cacheKeyObject:" + currentKey.toString());

                TinListService.getInstance().getNextPage(new GetRecommendFeedRequest(currentKey.toString(), (byte)1), eventSource, Integer.valueOf(100), feedCache.cookies, 0);
            }
        }
    }

    /**
     * Package-private so the refresh and blank-view listeners can call it.
     */
    final void loadFirstPage() {
        isRefresh = true;
        if(isFirstLoad){
            QZoneLog.debug(TAG, "refresh. fist time getRecommend, cached videos");
            // restore also points both cache cursors at the first saved key, so later steps move
            // outward from it.
            feedCache.restore();//load cached keys into memory
            if(feedCache.keyList.size()>0){               //if cached keys exist, get cached videos
                QZoneLog.debug(TAG, "recommend has cache, size:" + feedCache.keyList.size());
                for(MVRecommendCacheKey key : feedCache.keyList) {
                    QZoneLog.debug(TAG, "key:" + key.toString() );
                }
                // Shows the first saved page from cache only, and handleDbFirstPage then clears
                // isFirstLoad.
                currentKey = feedCache.keyList.get(0);
                //get cache videos
                TinListService.getInstance().getFirstPageWithRefresh(new GetRecommendFeedRequest(currentKey.toString(), (byte)0), TinListService.ERefreshPolicy.EnumGetCacheOnly, eventSource);
            }else{
                requestFeed(isRefresh);
            }
        }else{
            QZoneLog.debug(TAG, "refresh. not fist time getRecommend, get videos from net");
            requestFeed(isRefresh);   //if not first time to get recommend, get videos of newest page
        }
    }

    /**
     * Marks the request as load-more before requestFeed, and both response handlers read that back
     * through isRefresh.
     */
    final void loadMore() {
        isRefresh = false;
        QZoneLog.debug(TAG, "load more.");
        requestFeed(isRefresh);
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
        if(event.source.getName().equals(eventSource)){
            dispatchResponse(event);
        }else if(event.source.getName().equals("login") && (event.what == 4 || event.what == 5)){
            feedCache.resetCursors();
            isFirstLoad = false;//now not the first time getRecommend
            loadFirstPage();
        }
    }

    //get response from net or db
    private void dispatchResponse(Event event){
        QZoneLog.debug(TAG, "processGetRecommendRsp:" + event);
        switch (event.what) {
            case 0:
                handleFailure(event);
                break;
            case 1:
                handleDbFirstPage(event);
                break;
            case 2:
                QZoneLog.error(TAG, "getRecommend should not get first page, always need to be next page");
                break;
            case 3:
                handleNetPage(event);
                break;
        }
    }

    private void handleDbFirstPage(Event event){
        QZoneLog.debug(TAG, "handleGetRecommendDBFirstPage");
        GetRecommendFeedRsp rsp = null;
        // The last returned item whose prime key starts with GetRecommendFeed and whose extra is a
        // GetRecommendFeedRsp wins, and rsp stays null when none match.
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) event.params;
        if(null != responseList && responseList.size() > 0){
            for(BusinessData data : responseList) {
                if (!(data.getPrimeKey().startsWith("GetRecommendFeed") && data.extra instanceof GetRecommendFeedRsp))
                    continue;
                rsp = (GetRecommendFeedRsp) data.extra;
            }
        }

        feedView.hideBlank();
        // Cache pages always report hasMore as true, which leaves the list able to ask for more.
        boolean hasMore = true;
        QZoneLog.debug(TAG, "recommend db page hasmore:" + hasMore);
        if(isRefresh){
            feedView.setRefreshFinish(hasMore);
            // On the first load both cursors go to the saved head. Later refreshes move currentKey
            // one step back, to the same key requestFeed just served, because the cursor had not
            // moved yet.
            if(isFirstLoad){
                isFirstLoad = false;//now not the first time load recommend
                if(null != feedCache.keyList && !feedCache.keyList.isEmpty())
                QZoneLog.debug(TAG, "cache head key and tail key:" + feedCache.keyList.get(0));
                feedCache.currentKey = feedCache.keyList.get(0);
                feedCache.nextKey = feedCache.keyList.get(0);
            }else{
                feedCache.currentKey = feedCache.getPreviousKey();
            }
            if(null != rsp) {
                feedView.onDataLoaded(rsp.feedList, false, "");
            }else {
                // With no usable cached page, asking again moves on from the cursor that was just
                // advanced, so the next call targets the following key or the network.
                QZoneLog.error(TAG, "handleGetRecommendDBFirstPage RSP IS NULL isRefresh:" + isRefresh);
                //request another page
                loadFirstPage();
            }
        }else{
            feedView.showLoadResult(hasMore, false, "");
            // Load-more advances nextKey one step toward the tail, to the key requestFeed just
            // served.
            feedCache.nextKey = feedCache.getNextKey();
            if(null != rsp) {
                feedView.addData(rsp.feedList);
            }else {
                QZoneLog.error(TAG, "handleGetRecommendDBFirstPage RSP IS NULL isRefresh:" + isRefresh);
                //request another page
                loadMore();
            }
        }
    }

    //handle response from net
    private void handleNetPage(Event event){
        GetRecommendFeedRsp rsp = null;
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) event.params;
        if(null != responseList && responseList.size() > 0){
            for(BusinessData data : responseList) {
                if (!(data.getPrimeKey().startsWith("GetRecommendFeed") && data.extra instanceof GetRecommendFeedRsp))
                    continue;
                rsp = (GetRecommendFeedRsp) data.extra;
            }
        }

        feedView.hideBlank();

        // hasMore is asked for the string form of the key that was requested.
        boolean hasMore = TinListService.getInstance().hasMore(currentKey.toString());
        QZoneLog.debug(TAG, "recommend next page hasmore:" + hasMore);
        if(hasMore && (null == rsp || null == rsp.feedList || rsp.feedList.isEmpty())){
            QZoneLog.error(TAG, "hasmore true, but no video returned");
        }

        if(!hasMore){
            feedCache.logKeys();
            // For pages that are not the very top or bottom, hasMore() may return false,
            // but cached pages still allow viewing backward/forward

            if (feedCache.getNextKey() != null || feedCache.getPreviousKey() != null){
                hasMore = true;
            }
        }

        if(isFirstLoad){
            isFirstLoad = false;//now not the first time load recommend
        }


        if(isRefresh){
            feedView.setRefreshFinish(hasMore);
        }else{
            feedView.showLoadResult(hasMore,false, null);
        }

        if(null != rsp){
            // A nonzero recache flag drops every saved page table and resets the list before the
            // new page is shown.
            if(rsp.recache != 0){
                QZoneLog.debug(TAG, "need recache clear all the cache videos in local");
                QZoneLog.debug(TAG, "rsp videos size:" + (null == rsp.feedList ? 0 : rsp.feedList.size()));
                feedCache.clearRemoteKeys();
                feedView.reset();
            }

            if(isRefresh){
                Map<Integer, String> infoMap = new HashMap<Integer, String>();
                infoMap.put(2, "201");
                infoMap.put(3, "104");
                infoMap.put(4, "104003");
                if(null == rsp.feedList || rsp.feedList.isEmpty()){
                    feedView.onDataLoaded(rsp.feedList, true, "暂时没有新的内容");
                }else{
                    infoMap.put(27, rsp.feedList.get(0).recommendType);
                    feedView.onDataLoaded(rsp.feedList, true, rsp.message);
                    // Only a non-empty refresh page is kept. Its key goes to the head and becomes
                    // currentKey, so the next refresh finds no previous key and goes to the
                    // network.
                    feedCache.prepend(currentKey, rsp.commonInfo.cookie);
                    feedCache.currentKey = currentKey;
                }
                // Cookies are saved even for an empty page, and then the whole cache is written to
                // disk.
                feedCache.setCookies(rsp.commonInfo.cookie);
                feedCache.persist();
                ReportUtils.reportFields(infoMap);
            }else{
                Map<Integer, String> infoMap = new HashMap<Integer, String>();
                infoMap.put(2, "201");
                infoMap.put(3, "104");
                infoMap.put(4, "104004");
                if(null == rsp.feedList || rsp.feedList.isEmpty()){
                }else{
                    infoMap.put(27, rsp.feedList.get(0).recommendType);
                }
                feedView.onMoreDataLoaded(rsp.feedList, true, rsp.message);
                // Load-more pages are appended even when empty. nextKey moves to the new tail, so
                // getNextKey finds nothing after it and the next load-more goes to the network.
                feedCache.append(currentKey, rsp.commonInfo.cookie);
                feedCache.nextKey = currentKey;
                feedCache.persist();
                ReportUtils.reportFields(infoMap);
            }
        }
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Leaving the screen scrolls the list back to its top.
        feedView.scrollToTop();
    }

    private void handleFailure(Event event){
        boolean hasMore = TinListService.getInstance().hasMore("GetRecommendFeed");
        // Both branches finish the refresh and load-more indicators, and the blank view is shown
        // only when the list holds no items.
        if(event.params instanceof ErrorInfo){
            ErrorInfo errorInfo = (ErrorInfo)(event.params);
            int code = BlankView.getErrorCode(errorInfo);
            String msg = BlankView.getErrorText(errorInfo);
            String submsg = BlankView.getErrorSubText(errorInfo);
            QZoneLog.error(TAG, "recommend failed msg:" + msg + ",submsg:" + submsg);
            feedView.setRefreshFinish(hasMore);
            feedView.showLoadResult(hasMore,true, msg);
            if(feedView.isEmpty()){//no data in Cached
                feedView.showBlank(code, msg, submsg, "", 0);
            }
        }else{
            feedView.setRefreshFinish(hasMore);
            feedView.showLoadResult(hasMore,true, AppContext.getResources().getString(StringResourceIds.backend_error_text));
            if(feedView.isEmpty()){//no data in Cached
                // Failures without an ErrorInfo use code 3 with the generic backend error text.
                feedView.showBlank(3, AppContext.getResources().getString(StringResourceIds.backend_error_text), "", "", 0);
            }
        }
    }

    @Override
    public void onTabSelected() {
        ReportUtils.reportClick("202", "104", "104010");
    }

    @Override
    public void onTabUnselected() {
    }

    @Override
    public void onShow() {
        super.onShow();
        ReportUtils.reportClick("202", "104", "104010");
    }

}
