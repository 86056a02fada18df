/*
 * Shows the library of categories and loads it page by page through TinListService. onCreateView
 * builds the list view, resolves the uid, registers the GetLibrary packer and decoder and the
 * event observers keyed by requestKey, binds the list listeners, and then asks for the first page
 * from cache and then network. Responses arrive as events on a background thread. Only events
 * whose source name equals requestKey are parsed into a GetLibraryRsp, which is wrapped in a
 * runnable handed to postRunnable to update libraryView. hasMore is shared with those runnables.
 */
package com.tencent.mv.module.classification.presenter;

import GARNERIX.GetLibraryRsp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.classification.protocol.request.GetLibraryRequest;
import com.tencent.mv.module.classification.protocol.response.LibraryDecoder;
import com.tencent.mv.module.classification.protocol.response.LibraryPacker;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.view.module.classification.vm.ClassificationListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LibraryFragment extends ClickableFragment {
    static final String logTag = LibraryFragment.class.getSimpleName();
    private boolean reported = false;
    /**
     * Built in registerListeners from uid; it names both the request and the event source, so it
     * must be set before any request.
     */
    private String requestKey;
    long uid;
    ClassificationListView libraryView;
    /**
     * Written by the first-page and next-page runnables from the response and passed back to the
     * view on each finishLoadMore.
     */
    boolean hasMore = true;

    public LibraryFragment() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    protected void registerListeners() {
        // Example: logTag "LibraryFragment" and uid 12345 give
        // "LibraryFragment_GET_LIBRARY_12345".
        this.requestKey = String.format("%s_%s_%d", new Object[]{logTag, "GET_LIBRARY", Long.valueOf(this.uid)});
        // Observes event types 1, 2, 3 and 0 on this key; dispatchEvent maps 0 to failure, 1 and 2
        // to the first page, and 3 to the next page.
        EventCenter.instance.addObserver(this, this.requestKey, ThreadMode.BackgroundThread, new int[]{1});
        EventCenter.instance.addObserver(this, this.requestKey, ThreadMode.BackgroundThread, new int[]{2});
        EventCenter.instance.addObserver(this, this.requestKey, ThreadMode.BackgroundThread, new int[]{3});
        EventCenter.instance.addObserver(this, this.requestKey, ThreadMode.BackgroundThread, new int[]{0});
    }

    private void onTabUnselected() {
        // Called from onDestroyView to unregister this fragment from EventCenter once its view is
        // destroyed.
        EventCenter.instance.removeObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        this.libraryView = new ClassificationListView(inflater, container, bundle);
        // Order matters: the uid must be known before the request key is built, the observers must
        // exist before the first request fires, and libraryView must exist before listeners are
        // bound.
        getResultTarget();
        loadInitialData();
        bindViews();
        // Sends the first-page request; the page report below is sent once per fragment instance.
        unregisterListeners();
        if (!this.reported) {
            Map<Integer, String> reportContent = new HashMap();
            reportContent.put(Integer.valueOf(2), "202");
            reportContent.put(Integer.valueOf(3), "130");
            reportContent.put(Integer.valueOf(4), "130001");
            ReportUtils.reportFields(reportContent);
            this.reported = true;
        }
        return this.libraryView.getRootView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onTabUnselected();
    }

    private void getResultTarget() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // UID is read as an int and widened to long; a missing or non-positive value falls
            // back to the logged-in user's uid.
            this.uid = (long) bundle.getInt("UID", 0);
        }
        if (this.uid <= 0) {
            this.uid = AppContext.getLoginHelper().getUid();
        }
        QZoneLog.debug(logTag, "mUid: " + this.uid);
    }

    private void loadInitialData() {
        // Registers the packer and decoder under the GetLibrary name before the observers and any
        // request.
        TinListService.getInstance().registerDecoder("GetLibrary", new LibraryPacker());
        TinListService.getInstance().registerProcessor("GetLibrary", new LibraryDecoder());
        registerListeners();
    }

    private void bindViews() {
        this.libraryView.setLoadMoreListener(new LibraryLoadMoreListener(this));
        this.libraryView.setRefreshListener(new LibraryRefreshListener(this));
        this.libraryView.setItemClickListener(new LibraryItemClickListener(this));
        this.libraryView.setLeftClickListener(new LibraryBackClickListener(this));
    }

    public void unregisterListeners() {
        requestFirstPage(this.uid);
    }

    final void refresh() {
        QZoneLog.debug(logTag, "start refresh, uid: " + this.uid);
        // Pull-to-refresh asks the network only, while the first load uses the cache and then the
        // network.
        TinListService.getInstance().getFirstPageWithRefresh(new GetLibraryRequest(), ERefreshPolicy.EnumGetNetworkOnly, this.requestKey);
    }

    private void requestFirstPage(long uid) {
        QZoneLog.debug(logTag, "start getExploreFirstPage, uid: " + uid);
        // The uid only appears in the log line; the request object is built without it.
        TinListService.getInstance().getFirstPageWithRefresh(new GetLibraryRequest(), ERefreshPolicy.EnumGetCacheThenNetwork, this.requestKey);
    }

    void requestNextPage(long uid) {
        QZoneLog.debug(logTag, "start getExploreNextPage, uid: " + uid);
        TinListService.getInstance().getNextPageSimple(new GetLibraryRequest(), this.requestKey);
    }

    @Override
    public void isVisibleToUser() {
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);
        QZoneLog.debug(logTag, "onEventBackgroundThread, type: " + event.what + ", event_source: " + event.source.getName());
        if (event.source.getName().equals(this.requestKey)) {
            dispatchEvent(event);
        }
    }

    private void dispatchEvent(Event event) {
        QZoneLog.debug(logTag, "processLibraryRspEvent:" + event);
        switch (event.what) {
            case 0:
                handleFailed(event);
                return;
            case 1:
            case 2:
                handleFirstPage(event);
                return;
            case 3:
                handleNextPage(event);
                return;
            default:
                return;
        }
    }

    private GetLibraryRsp parseLibraryRsp(Event event) {
        GetLibraryRsp getLibraryRsp = null;
        // Scans every BusinessData entry. For each prime key starting with GET_LIBRARY_RSP, it
        // takes extra when that is already a GetLibraryRsp and otherwise decodes the binary data,
        // so the last matching entry wins. Null or empty params give null, which the runnables
        // treat as a missing response.
        ArrayList<BusinessData> packers = (ArrayList) event.params;
        if (packers != null && packers.size() > 0) {
            for (BusinessData packer : packers) {
                getLibraryRsp = packer.getPrimeKey().startsWith("GET_LIBRARY_RSP") ? packer.extra instanceof GetLibraryRsp ? (GetLibraryRsp) packer.extra : JceCodec.decode(GetLibraryRsp.class, packer.getBinaryData()) : getLibraryRsp;
            }
        }
        return getLibraryRsp;
    }

    private void handleFirstPage(Event event) {
        QZoneLog.info(logTag, "handleBoardDetailFirstPage, type: " + event.what);
        // event.what is passed on so FirstPageRunnable runs its empty-list check for type 2 only.
        postRunnable(new FirstPageRunnable(this, parseLibraryRsp(event), event.what));
    }

    private void handleNextPage(Event event) {
        QZoneLog.info(logTag, "handleGetLibraryNextPage, type: " + event.what);
        postRunnable(new NextPageRunnable(this, parseLibraryRsp(event)));
    }

    private void handleFailed(Event event) {
        QZoneLog.error(logTag, "handleGetLibraryFailed, type: " + event.what);
        // ErrorInfo params carry a message that RequestFailedRunnable shows; any other params are
        // handled as a network error with no message.
        if (event.params instanceof ErrorInfo) {
            postRunnable(new RequestFailedRunnable(this, (ErrorInfo) event.params));
        } else {
            postRunnable(new NetworkErrorRunnable(this));
        }
    }
}
