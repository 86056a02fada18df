/*
 * Runs the search page. It builds the search view, registers Jce decoders for hot tags,
 * associations and results with the list service, and observes three event sources on the main
 * thread. Requests go out through the list service with an event key, and replies come back
 * through onEventMainThread, which dispatches first on source name and then on the event's what
 * code. Codes 1 and 2 carry a BusinessData list whose matching entry holds the response. For
 * results only, code 0 is the error path and code 3 a next page. The helper listeners read
 * package-private fields, so the view, history and event keys must be set before user input
 * arrives.
 */
package com.tencent.mv.module.search.ui;

import GARNERIX.GetSearchAssociationRsp;
import GARNERIX.GetSearchHotTagRsp;
import GARNERIX.GetSearchResultRsp;
import GARNERIX.SearchAssociation;
import GARNERIX.SearchResult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.search.SearchResources;
import com.tencent.mv.module.search.history.SearchHistory;
import com.tencent.mv.module.search.history.impl.SharedPrefsSearchHistory;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.view.module.search.vm.SearchView;
import com.tencent.mv.view.module.search.vm.impl.SearchViewImpl;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class SearchFragment extends ClickableFragment {

    private static final String TAG = SearchFragment.class.getSimpleName();

    /**
     * Created in onCreateView; every UI update goes through it, including those made by the helper
     * listeners.
     */
    SearchView searchView;
    /**
     * History store, created in registerListeners. SearchActionListener adds to it, and
     * SearchInputListener removes entries from it and clears it.
     */
    SearchHistory searchPresenter;
    /**
     * Request of the latest submitted query, set by SearchActionListener; while it is null,
     * load-more does nothing.
     */
    GetSearchResultRequest searchResultRequest;
    /**
     * Event source names, assigned in onTabUnselected. Incoming source names are compared against
     * them, so they must be set before any request is sent.
     */
    String searchResultEventKey;
    private String hotTagEventKey;
    private String associationEventKey;

    public SearchFragment() {
        // references the Dalvik no-verify marker class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        searchView = new SearchViewImpl();
        searchView.initView(inflater, container);
        // Registers the decoders and, through onTabUnselected, sets the event keys and adds the
        // observers; this must happen before registerListeners sends the hot-tag request on
        // hotTagEventKey.
        onTabSelected();
        // This call attaches the cancel, input, suggestion and recommend listeners to the view;
        // the next one loads history and sends the hot-tag request.
        unregisterListeners();
        registerListeners();
        return searchView.getRootView();
    }

    private void registerListeners() {
        searchPresenter = new SharedPrefsSearchHistory();
        searchView.setHistory(searchPresenter.getHistory());
        getResultTarget();
    }

    private void unregisterListeners() {
        searchView.setCancelListener(new SearchClickListener(this));
        searchView.setInputListener(new SearchInputListener(this));
        searchView.setSuggestionListener(new SearchActionListener(this));
        searchView.setRecommendListener(new SearchReportListener(this));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // Input focus is dropped on every visibility change, whether shown or hidden, before the
        // base class handles it.
        searchView.clearInputFocus();
        super.onVisibilityChanged(visible);
    }

    private void onTabSelected() {
        // Each decoder key is the same name its request passes to the base constructor and the
        // prime key its parser sets.
        TinListService.getInstance().registerDecoder("GetSearchHotTag", new HotTagResponseParser());
        TinListService.getInstance().registerDecoder("GetSearchAssociation", new AssociationResponseParser());
        TinListService.getInstance().registerDecoder("GetSearchResult", new SearchResultResponseParser());
        // Called from here, so decoders are registered before the observers are added.
        onTabUnselected();
    }

    private void onTabUnselected() {
        associationEventKey = "GET_SEARCH_ASSOCIATION";
        hotTagEventKey = "GET_SEARCH_HOTTAG";
        searchResultEventKey = "GET_SEARCH_RESULT";
        // Each source is observed for what codes 0 to 3 on the main thread; these are the codes
        // the handlers below switch on.
        EventCenter.instance.addObserver(this,
                new EventSource(associationEventKey),
                ThreadMode.MainThread, new int[]{0, 1, 2, 3});
        EventCenter.instance.addObserver(this,
                new EventSource(hotTagEventKey),
                ThreadMode.MainThread, new int[]{0, 1, 2, 3});
        EventCenter.instance.addObserver(this,
                new EventSource(searchResultEventKey),
                ThreadMode.MainThread, new int[]{0, 1, 2, 3});
    }

    private void getResultTarget() {
        // Cache-then-network is used only here; the association and result requests are
        // network-only.
        TinListService.getInstance().getFirstPageWithRefresh(new GetSearchHotTagRequest(),
                ERefreshPolicy.EnumGetCacheThenNetwork, hotTagEventKey);
    }

    private void showAssociations(ArrayList<SearchAssociation> results) {
        // Null or empty suggestions leave the ones already on screen in place.
        if (results == null || results.isEmpty()) {
            return;
        }
        searchView.showAssociations(results);
    }

    void requestAssociations(String text) {
        // Every call sends a new network-only request, and all replies share the one association
        // key.
        TinListService.getInstance().getFirstPageWithRefresh(
                new GetSearchAssociationRequest(text),
                ERefreshPolicy.EnumGetNetworkOnly, associationEventKey);
    }

    private void showSearchResults(ArrayList<SearchResult> results) {
        // A null or empty list selects view state 4; otherwise state 3 is set and the results
        // replace the old ones.
        if (results == null || results.isEmpty()) {
            searchView.showState(4);
        } else {
            searchView.showState(3);
            searchView.showResults(results);
        }
    }

    private void appendSearchResults(ArrayList<SearchResult> results) {
        // An empty next page changes neither the state nor the list, unlike an empty first page.
        if (results == null || results.isEmpty()) {
            return;
        }
        searchView.showState(3);
        searchView.appendResults(results);
    }

    void requestSearchResults(String keyword) {
        // Without a submitted query there is no request to page from, so load-more is ignored.
        if (searchResultRequest != null) {
            TinListService.getInstance().getNextPageSimple(searchResultRequest, searchResultEventKey);
        }
    }

    @Override
    public void onEventMainThread(Event ev) {
        super.onEventMainThread(ev);
        QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + ev.source.getName() + ", what:" + ev.what);
        // Sources are matched by name against the stored keys; an event from any other source
        // reaches only the base class.
        if (ev.source.getName().equals(hotTagEventKey)) {
            handleHotTagEvent(ev);
        } else if (ev.source.getName().equals(associationEventKey)) {
            handleAssociationEvent(ev);
        } else if (ev.source.getName().equals(searchResultEventKey)) {
            handleSearchResultEvent(ev);
        }
    }

    private void handleHotTagEvent(Event ev) {
        QZoneLog.debug(TAG, "processGetSearchHotTagRsp:" + ev);
        // Codes 0 and 3 go to empty handlers, so only codes 1 and 2 change the tag list.
        switch (ev.what) {
            case 0:
                onHotTagNetworkHit(ev);
                break;
            case 1:
            case 2:
                handleHotTagRsp(ev);
                break;
            case 3:
                onHotTagCacheHit(ev);
                break;
        }
    }

    private void onHotTagCacheHit(Event ev) {
    }

    private void handleHotTagRsp(Event ev) {
        // The unchecked cast assumes codes 1 and 2 carry a BusinessData list; any other params
        // type throws ClassCastException here.
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) ev.params;
        GetSearchHotTagRsp hotTagRsp = null;
        if (responseList != null && responseList.size() > 0) {
            // If several entries match, the last one wins.
            for (BusinessData businessData : responseList) {
                if (businessData.getPrimeKey().startsWith("GetSearchHotTag")) {
                    // cached entries may only carry the encoded bytes
                    hotTagRsp = businessData.extra instanceof GetSearchHotTagRsp ? (GetSearchHotTagRsp) businessData.extra
                            : JceCodec.decode(GetSearchHotTagRsp.class, businessData.getBinaryData());
                }
            }
        }
        // With no matching entry the response stays null and the current tags are left as they
        // are.
        if (hotTagRsp != null) {
            searchView.setTags(hotTagRsp.tagList);
        }
    }

    private void onHotTagNetworkHit(Event ev) {
    }

    private void handleAssociationEvent(Event ev) {
        QZoneLog.debug(TAG, "processGetSearchAssociationRsp:" + ev);
        // As with hot tags, only codes 1 and 2 do any work.
        switch (ev.what) {
            case 0:
                onAssociationNetworkHit(ev);
                break;
            case 1:
            case 2:
                handleAssociationRsp(ev);
                break;
            case 3:
                onAssociationCacheHit(ev);
                break;
        }
    }

    private void onAssociationCacheHit(Event ev) {
    }

    private void handleAssociationRsp(Event ev) {
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) ev.params;
        GetSearchAssociationRsp associationRsp = null;
        if (responseList != null && responseList.size() > 0) {
            for (BusinessData businessData : responseList) {
                // Entries whose extra is not an association response are skipped; there is no byte
                // fallback, because AssociationResponseParser stores no bytes.
                if (businessData.getPrimeKey().startsWith("GetSearchAssociation")
                        && businessData.extra instanceof GetSearchAssociationRsp) {
                    associationRsp = (GetSearchAssociationRsp) businessData.extra;
                }
            }
        }
        // A missing response becomes null, which showAssociations ignores.
        showAssociations(associationRsp != null ? associationRsp.associationList : null);
    }

    private void onAssociationNetworkHit(Event ev) {

    }

    private void handleSearchResultEvent(Event ev) {
        QZoneLog.debug(TAG, "processGetSearchResultRsp:" + ev);
        // Unlike the other two sources, code 0 is the error path here and code 3 a next page.
        switch (ev.what) {
            case 0:
                handleSearchResultError(ev);
                break;
            case 1:
            case 2:
                handleSearchResultRsp(ev);
                break;
            case 3:
                onSearchResultLoadMore(ev);
                break;
        }
    }

    private void handleSearchResultRsp(Event ev) {
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) ev.params;
        GetSearchResultRsp searchResultRsp = null;
        if (responseList != null && responseList.size() > 0) {
            for (BusinessData businessData : responseList) {
                if (businessData.getPrimeKey().startsWith("GetSearchResult")
                        && businessData.extra instanceof GetSearchResultRsp) {
                    searchResultRsp = (GetSearchResultRsp) businessData.extra;
                }
            }
        }
        // hasMore is looked up by the request name, not by the event key.
        boolean hasMore = TinListService.getInstance().hasMore("GetSearchResult");
        // Only code 2 ends a pull-to-refresh; code 1 skips that call but still shows the results.
        if (ev.what == 2) {
            searchView.setRefreshFinished(hasMore);
        }
        // For example, a reply with an empty resultList gives state 4, even if the previous query
        // showed results, because the first page replaces the list.
        showSearchResults(searchResultRsp != null ? searchResultRsp.resultList : null);
    }

    private void onSearchResultLoadMore(Event ev) {
        ArrayList<BusinessData> responseList = (ArrayList<BusinessData>) ev.params;
        GetSearchResultRsp searchResultRsp = null;
        if (responseList != null && responseList.size() > 0) {
            for (BusinessData businessData : responseList) {
                if (businessData.getPrimeKey().startsWith("GetSearchResult")
                        && businessData.extra instanceof GetSearchResultRsp) {
                    searchResultRsp = (GetSearchResultRsp) businessData.extra;
                }
            }
        }
        boolean hasMore = TinListService.getInstance().hasMore("GetSearchResult");
        // The footer gets false with no text here, whereas the error path passes true and a
        // message; this runs even when the page turns out empty.
        searchView.setLoadMoreResult(hasMore, false, null);
        appendSearchResults(searchResultRsp != null ? searchResultRsp.resultList : null);
    }

    private void handleSearchResultError(Event ev) {
        // Both branches end the refresh and load-more states with the error flag set. They switch
        // to blank state 5 only when no results are shown, so an error while paging keeps the
        // current list.
        boolean hasMore = TinListService.getInstance().hasMore("GetSearchResult");
        // An ErrorInfo supplies the code and texts through BlankView; any other params fall back
        // to code 3 and the backend error string.
        if (ev.params instanceof ErrorInfo) {
            ErrorInfo errorInfo = (ErrorInfo) ev.params;
            int code = BlankView.getErrorCode(errorInfo);
            String desc = BlankView.getErrorText(errorInfo);
            String subDesc = BlankView.getErrorSubText(errorInfo);
            searchView.setRefreshFinished(hasMore);
            searchView.setLoadMoreResult(hasMore, true, desc);
            if (searchView.isResultEmpty()) {
                searchView.showState(5);
                searchView.setBlankInfo(code, desc, subDesc, "", 0);
            }
        } else {
            searchView.setRefreshFinished(hasMore);
            searchView.setLoadMoreResult(hasMore, true, AppContext.getResources().getString(SearchResources.backend_error_text));
            if (searchView.isResultEmpty()) {
                searchView.showState(5);
                searchView.setBlankInfo(3,
                        AppContext.getResources().getString(SearchResources.backend_error_text), "", "", 0);
            }
        }
    }
}
