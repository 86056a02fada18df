/*
 * Shows the video list of one album, loading it through TinListService and updating the presenter
 * from events sent under a per-album tag. onCreate reads the album id and an optional Album from
 * the arguments. The setup hook registers the request codec pair, builds the tag and subscribes to
 * event kinds 0 to 3, wires the listeners, then starts a cache-then-network load. Matching events
 * go by kind to an error handler, a replace handler or an append handler, and the last two parse
 * the response out of the event params. The retry, refresh and load-more listeners call back into
 * the package-private request methods, and each of these replaces the stored request.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Album;
import GARNERIX.GetAlbumDetailRsp;

import android.os.Bundle;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.profile.AlbumDetailDecoder;
import com.tencent.mv.service.profile.AlbumDetailPacker;
import com.tencent.mv.service.profile.GetAlbumDetailRequest;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.module.profile.impl.ArtistVideoListView;
import com.tencent.mv.view.module.profile.view.ProfileHeaderView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

public class AlbumDetailFragment
extends PresenterFragment<ProfileHeaderView> {
    private static final String TAG = AlbumDetailFragment.class.getSimpleName();
    /**
     * Stays 0 when the arguments lack KEY_ALBUM_ID, and it feeds both the request and the event
     * tag.
     */
    private long albumId;
    private Album album;
    private String albumTag;
    /**
     * Replaced on every load, so handleEvent reads hasMore from whichever request was issued last.
     */
    private GetAlbumDetailRequest albumRequest;

    public AlbumDetailFragment() {
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * The order matters: deliverResult registers the codec and sets albumTag before
     * applyNavigateUp issues the first request under that tag, and the tag must exist before any
     * event is compared against it.
     */
    @Override
    protected void unregisterListeners() {
        super.unregisterListeners();
        this.getResultTarget();
        this.deliverResult();
        this.applyNavigationMode();
        this.applyNavigateUp();
    }

    private void applyNavigationMode() {
        this.presenter.setRetryListener(new AlbumLoadListener(this));
        this.presenter.setBlankState(new AlbumBlankRetryListener(this));
        this.presenter.setClickListener(new AlbumDetailBackClickListener(this));
        this.presenter.setOnItemClickListener(new AlbumVideoItemClickListener(this));
    }

    private void getResultTarget() {
    }

    private void applyNavigateVisible() {
        // For album id 42 the tag is "AlbumDetailFragment_ALBUM_DETAIL_42". onEventMainThread
        // ignores events whose source name differs from it.
        this.albumTag = String.format("%s_%s_%s", TAG, "ALBUM_DETAIL", this.albumId);
        EventCenter.instance.addUIObserver(this, this.albumTag, 1);
        EventCenter.instance.addUIObserver(this, this.albumTag, 2);
        EventCenter.instance.addUIObserver(this, this.albumTag, 3);
        EventCenter.instance.addUIObserver(this, this.albumTag, 0);
    }

    /**
     * An empty or unparsable response leaves the current items in place. With showEmpty the blank
     * view is settled either way: "no content" when the list is empty, hidden otherwise. Without
     * it the blank view is hidden only when items exist, so the loading view from applyTitle stays
     * up after an empty result.
     */
    private void showVideos(Event event, boolean showEmpty) {
        GetAlbumDetailRsp rsp = this.parseRsp(event);
        if (rsp != null && rsp.videoList != null && !rsp.videoList.isEmpty()) {
            this.presenter.getPageDelegate().setItems(rsp.videoList);
        }
        if (showEmpty) {
            if (this.presenter.getPageDelegate().isEmpty()) {
                this.presenter.showBlank(1, this.getString(StringResIds.normal_no_content), "", "", 0);
            } else {
                this.presenter.hideBlank();
            }
        } else if (!this.presenter.getPageDelegate().isEmpty()) {
            this.presenter.hideBlank();
        }
    }

    /**
     * Kind 0 carries an ErrorInfo in params, while kinds 1 to 3 carry a list of BusinessData, so
     * only kinds 1 to 3 go through parseRsp.
     */
    private void handleEvent(Event event) {
        boolean hasMore = TinListService.getInstance().hasMore(this.albumRequest.getFirstExtra());
        switch (event.what) {
            case 0:
                this.presenter.setLoading(hasMore);
                this.presenter.showState(hasMore, true, BlankView.getErrorText((ErrorInfo) event.params));
                this.showBlankState(event);
                break;
            case 1:
                this.showVideos(event, false);
                break;
            case 2:
                this.presenter.setLoading(hasMore);
                this.showVideos(event, true);
                break;
            case 3:
                this.presenter.showState(hasMore, false, null);
                this.appendVideos(event);
                break;
            default:
                break;
        }
    }

    /**
     * Walks every entry, and the last one whose prime key starts with "GetAlbumDetailRsp" wins;
     * entries that don't match keep the earlier result. A ready response in extra is reused,
     * otherwise the binary payload is decoded. Returns null for a null or empty list.
     */
    @SuppressWarnings("unchecked")
    private GetAlbumDetailRsp parseRsp(Event event) {
        GetAlbumDetailRsp rsp = null;
        ArrayList<BusinessData> params = (ArrayList<BusinessData>) event.params;
        if (params != null && params.size() > 0) {
            for (BusinessData data : params) {
                rsp = data.getPrimeKey().startsWith("GetAlbumDetailRsp")
                        ? (data.extra instanceof GetAlbumDetailRsp ? (GetAlbumDetailRsp) data.extra
                        : com.tencent.wns.util.JceCodec.decode(GetAlbumDetailRsp.class, data.getBinaryData()))
                        : rsp;
            }
        }
        return rsp;
    }

    /**
     * Starts the first load, then sets the title from the passed Album. Without KEY_ALBUM the
     * title is left unchanged.
     */
    private void applyNavigateUp() {
        this.applyTitle();
        if (this.album != null) {
            this.presenter.setTitle(this.album.title);
        }
    }

    /**
     * Registers AlbumDetailPacker and AlbumDetailDecoder under the "GetAlbumDetail" key before any
     * request is made, then subscribes to the tag.
     */
    private void deliverResult() {
        TinListService.getInstance().registerDecoder("GetAlbumDetail", new AlbumDetailPacker());
        TinListService.getInstance().registerProcessor("GetAlbumDetail", new AlbumDetailDecoder());
        this.applyNavigateVisible();
    }

    /**
     * Initial load using the cache first and then the network. Blank code 5 with the loading text
     * stays until a kind 2 event or a non-empty result replaces it.
     */
    private void applyTitle() {
        this.albumRequest = new GetAlbumDetailRequest(this.albumId);
        TinListService.getInstance().getFirstPageWithRefresh(this.albumRequest, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.albumTag);
        this.presenter.showBlank(5, this.getString(StringResIds.loading), "", "", 0);
    }

    @Override
    protected Class<? extends ProfileHeaderView> registerListeners() {
        return ArtistVideoListView.class;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.onTabSelected();
    }

    /**
     * Reads the arguments only. Missing keys keep the defaults, which are id 0 and a null album.
     */
    private void onTabSelected() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("KEY_ALBUM_ID")) {
                this.albumId = bundle.getLong("KEY_ALBUM_ID");
            }
            if (bundle.containsKey("KEY_ALBUM")) {
                this.album = (Album) bundle.getSerializable("KEY_ALBUM");
            }
        }
    }

    /**
     * Only an empty list shows the error view, so a failed later page keeps the videos already on
     * screen.
     */
    private void showBlankState(Event event) {
        if (this.presenter.getPageDelegate().isEmpty()) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            int errorCode = BlankView.getErrorCode(errorInfo);
            String errorText = BlankView.getErrorText(errorInfo);
            String errorSubText = BlankView.getErrorSubText(errorInfo);
            this.presenter.showBlank(errorCode, errorText, errorSubText, "", 0);
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", event.what, event.source.getName()));
        String string = event.source.getName();
        // Every instance observes the shared EventCenter, so this check drops events meant for
        // other albums' tags.
        if (this.albumTag.equals(string)) {
            this.handleEvent(event);
        }
    }

    /**
     * Adds to the end of the existing items, and an empty page adds nothing.
     */
    private void appendVideos(Event event) {
        GetAlbumDetailRsp rsp = this.parseRsp(event);
        if (rsp != null && rsp.videoList != null && !rsp.videoList.isEmpty()) {
            this.presenter.getPageDelegate().addItems(rsp.videoList);
        }
    }

    /**
     * First-page reload from the network only, used by retry and blank refresh. Unlike applyTitle
     * it does not show the loading view.
     */
    final void applyIcon() {
        this.albumRequest = new GetAlbumDetailRequest(this.albumId);
        TinListService.getInstance().getFirstPageWithRefresh(this.albumRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.albumTag);
    }

    /**
     * Requests the next page with a fresh request for the same album id. The reply is handled by
     * handleEvent like any other event on the tag.
     */
    final void applySubTitle() {
        this.albumRequest = new GetAlbumDetailRequest(this.albumId);
        TinListService.getInstance().getNextPageSimple(this.albumRequest, this.albumTag);
    }

    /**
     * Tells the presenter to finish when the tab loses selection.
     */
    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
        this.presenter.onFinish();
    }

}
