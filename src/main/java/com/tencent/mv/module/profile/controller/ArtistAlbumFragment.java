/*
 * Shows an artist's albums grouped under year headers, loaded through TinListService as an artist
 * profile request with the fixed arguments 2, 0 and 0. onCreate reads the artist id from the
 * arguments. The setup hook turns off the presenter's loading, registers the codec pair, builds a
 * per-artist tag and subscribes to kinds 0 to 3, wires the listeners and starts a
 * cache-then-network load. Matching events are parsed, and the first group is regrouped by upload
 * year through albumsByYear. That map persists across pages, so each appended page rebuilds the
 * full list. Retry, refresh and next-page requests come back through the package-private request
 * methods.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Album;
import GARNERIX.Artist;
import GARNERIX.ArtistProfileGroup;
import GARNERIX.GetArtistProfileRsp;

import android.os.Bundle;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.callback.ArtistAction;
import com.tencent.mv.module.profile.callback.ProfileView;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.profile.ArtistProfileDecoder;
import com.tencent.mv.service.profile.ArtistProfilePacker;
import com.tencent.mv.service.profile.GetArtistProfileRequest;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.module.profile.impl.ArtistAlbumHeaderItem;
import com.tencent.mv.view.module.profile.impl.ArtistAlbumListView;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistAlbumItem;
import com.tencent.mv.view.module.profile.impl.adapter.IArtistAlbumItem;
import com.tencent.mv.view.module.profile.view.ProfileSwitchView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class ArtistAlbumFragment
extends PresenterFragment<ProfileSwitchView>
implements ProfileView {
    private static final String TAG = ArtistAlbumFragment.class.getSimpleName();
    private long artistId;
    private Artist artist;
    private String artistTag;
    private GetArtistProfileRequest profileRequest;
    /**
     * Maps each year to the items collected so far. It is cleared only when a first page replaces
     * the list, so later pages merge into it.
     */
    HashMap<Integer, ArrayList<IArtistAlbumItem>> albumsByYear = new HashMap<>();
    private ArrayList<IArtistAlbumItem> albumItems = new ArrayList<>();

    public ArtistAlbumFragment() {
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    /**
     * getResultTarget turns the presenter's loading off first. The codec registration and
     * artistTag must be in place before applyNavigateUp sends the request under that tag.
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
        this.presenter.setRetryListener(new ProfileVideoRetryListener(this));
        this.presenter.setBlankState(new ProfileVideoRefreshListener(this));
        this.presenter.setOnItemClickListener(new ProfileAlbumClickListener(this));
    }

    private void showBlankState(Event event) {
        if (this.presenter.getPageDelegate().isEmpty()) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            int errorCode = BlankView.getErrorCode(errorInfo);
            String errorText = BlankView.getErrorText(errorInfo);
            String errorSubText = BlankView.getErrorSubText(errorInfo);
            this.presenter.showBlank(errorCode, errorText, errorSubText, "", 0);
        }
    }

    /**
     * Works like the album list: kind 0 carries an ErrorInfo, kinds 1 and 2 replace the list, and
     * kind 3 goes to appendAlbums.
     */
    private void handleEvent(Event event) {
        boolean hasMore = TinListService.getInstance().hasMore(this.profileRequest.getFirstExtra());
        switch (event.what) {
            case 0:
                this.presenter.setLoading(hasMore);
                this.presenter.showState(hasMore, true, BlankView.getErrorText((ErrorInfo) event.params));
                this.showBlankState(event);
                break;
            case 1:
                this.showAlbums(event, false);
                break;
            case 2:
                this.presenter.setLoading(hasMore);
                this.showAlbums(event, true);
                break;
            case 3:
                this.presenter.showState(hasMore, false, null);
                this.appendAlbums(event);
                break;
            default:
                break;
        }
    }

    /**
     * A missing KEY_AID leaves artistId at 0, which then appears in the tag and the request.
     */
    private void onTabSelected() {
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            if (bundle.containsKey("KEY_AID")) {
                this.artistId = bundle.getLong("KEY_AID");
            }
            if (bundle.containsKey("KEY_ARTIST")) {
                this.artist = (Artist) bundle.getSerializable("KEY_ARTIST");
            }
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        // Sends a click report with fixed codes each time the fragment is shown.
        ReportUtils.reportClick("201", "113", "113106");
    }

    @Override
    protected Class<? extends ProfileSwitchView> registerListeners() {
        return ArtistAlbumListView.class;
    }

    /**
     * Only the first group is used. A replace clears the year map first, so no earlier page
     * survives, and the blank-view rules match the album list.
     */
    private void showAlbums(Event event, boolean showEmpty) {
        GetArtistProfileRsp rsp = this.parseRsp(event);
        if (rsp != null && rsp.groupList != null && !rsp.groupList.isEmpty()) {
            this.albumsByYear.clear();
            this.presenter.getPageDelegate().setItems(this.buildAlbumItems(rsp.groupList.get(0)));
        }
        if (showEmpty) {
            if (this.presenter.getPageDelegate().isEmpty()) {
                this.presenter.showBlank(1, this.getString(StringResIds.artist_no_album), "", "", 0);
            } else {
                this.presenter.hideBlank();
            }
        } else if (!this.presenter.getPageDelegate().isEmpty()) {
            this.presenter.hideBlank();
        }
    }

    /**
     * Requests the next page with a fresh request built from the same fixed arguments.
     */
    final void applySubTitle() {
        this.profileRequest = new GetArtistProfileRequest(this.artistId, 2, 0L, 0L);
        TinListService.getInstance().getNextPageSimple(this.profileRequest, this.artistTag);
    }

    @Override
    public void setArtistAction(ArtistAction artistAction) {
    }

    /**
     * Initial load using the cache first and then the network, with the loading blank view shown
     * until a result or kind 2 event settles it.
     */
    private void applyTitle() {
        this.profileRequest = new GetArtistProfileRequest(this.artistId, 2, 0L, 0L);
        TinListService.getInstance().getFirstPageWithRefresh(this.profileRequest, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.artistTag);
        this.presenter.showBlank(5, this.getString(StringResIds.loading), "", "", 0);
    }

    /**
     * Returns null unless the group is non-null, has a non-empty album list and has type 5. That
     * null is passed straight on to setItems.
     */
    private ArrayList<IArtistAlbumItem> buildAlbumItems(ArtistProfileGroup artistProfileGroup) {
        ArrayList<IArtistAlbumItem> items;
        if (artistProfileGroup != null && artistProfileGroup.albumList != null && !artistProfileGroup.albumList.isEmpty() && artistProfileGroup.type == 5) {
            items = new ArrayList<>();
            for (Album album : artistProfileGroup.albumList) {
                Calendar calendar = Calendar.getInstance();
                // uploadTime is treated as seconds, so 1,500,000,000 becomes 1,500,000,000,000 ms.
                // The year comes from a default-time-zone Calendar, so an album near a year
                // boundary can land in either year depending on the device zone.
                calendar.setTimeInMillis(album.uploadTime * 1000L);
                int year = calendar.get(Calendar.YEAR);
                ArrayList<IArtistAlbumItem> yearItems;
                // Albums keep the response order within a year. A year seen on an earlier page
                // gets the new albums after the old ones, and an album returned twice is listed
                // twice.
                if (this.albumsByYear.containsKey(year)) {
                    yearItems = this.albumsByYear.get(year);
                } else {
                    yearItems = new ArrayList<>();
                    this.albumsByYear.put(year, yearItems);
                }
                yearItems.add(new ArtistAlbumItem(album));
            }
            ArrayList<Integer> years = new ArrayList<>(this.albumsByYear.keySet());
            Collections.sort(years, new IntegerAscComparator(this));
            // Walks the sorted years from the end, so headers come in reverse comparator order.
            // With sorted keys [a, b, c] the output is header c, c's albums, header b, b's albums,
            // header a, a's albums.
            for (int i = years.size() - 1; i >= 0; --i) {
                Integer year = years.get(i);
                // The header text is the year number followed by a fixed suffix character.
                items.add(new ArtistAlbumHeaderItem(year + "\u5e74"));
                items.addAll(this.albumsByYear.get(year));
            }
        } else {
            QZoneLog.error(TAG, "genDatas, group is null or not match");
            items = null;
        }
        return items;
    }

    /**
     * Uses setItems rather than addItems because the map kept the earlier pages. The rebuilt list
     * already holds the old and new albums together and replaces what is shown.
     */
    private void appendAlbums(Event event) {
        GetArtistProfileRsp rsp = this.parseRsp(event);
        if (rsp != null && rsp.groupList != null && !rsp.groupList.isEmpty()) {
            this.presenter.getPageDelegate().setItems(this.buildAlbumItems(rsp.groupList.get(0)));
        }
    }

    /**
     * Registers ArtistProfilePacker and ArtistProfileDecoder under "GetArtistProfile" before any
     * request, then subscribes to the tag.
     */
    private void deliverResult() {
        TinListService.getInstance().registerDecoder("GetArtistProfile", new ArtistProfilePacker());
        TinListService.getInstance().registerProcessor("GetArtistProfile", new ArtistProfileDecoder());
        this.applyNavigateVisible();
    }

    private void getResultTarget() {
        this.presenter.showLoading(false);
    }

    @Override
    public void showArtist(Artist artist) {
    }

    private void applyNavigateVisible() {
        // For artist id 7 the tag is "ArtistAlbumFragment_ARTIST_PROFILE_7".
        this.artistTag = String.format("%s_%s_%s", TAG, "ARTIST_PROFILE", this.artistId);
        EventCenter.instance.addUIObserver(this, this.artistTag, 1);
        EventCenter.instance.addUIObserver(this, this.artistTag, 2);
        EventCenter.instance.addUIObserver(this, this.artistTag, 3);
        EventCenter.instance.addUIObserver(this, this.artistTag, 0);
    }

    private void applyNavigateUp() {
        this.applyTitle();
    }

    /**
     * Same scan as the album list: the last entry with the "GetArtistProfileRsp" key prefix wins.
     * A ready response in extra is reused, otherwise the binary payload is decoded, and an empty
     * list gives null.
     */
    @SuppressWarnings("unchecked")
    private GetArtistProfileRsp parseRsp(Event event) {
        GetArtistProfileRsp rsp = null;
        ArrayList<BusinessData> params = (ArrayList<BusinessData>) event.params;
        if (params != null && params.size() > 0) {
            for (BusinessData data : params) {
                rsp = data.getPrimeKey().startsWith("GetArtistProfileRsp")
                        ? (data.extra instanceof GetArtistProfileRsp ? (GetArtistProfileRsp) data.extra
                        : com.tencent.wns.util.JceCodec.decode(GetArtistProfileRsp.class, data.getBinaryData()))
                        : rsp;
            }
        }
        return rsp;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.onTabSelected();
    }

    /**
     * First-page reload from the network only, for retry and blank refresh, without showing the
     * loading view.
     */
    final void applyIcon() {
        this.profileRequest = new GetArtistProfileRequest(this.artistId, 2, 0L, 0L);
        TinListService.getInstance().getFirstPageWithRefresh(this.profileRequest, TinListService.ERefreshPolicy.EnumGetNetworkOnly, this.artistTag);
    }

    @Override
    public void onEventMainThread(Event event) {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", event.what, event.source.getName()));
        String string = event.source.getName();
        // Drops events sent under other artists' tags on the shared EventCenter.
        if (this.artistTag.equals(string)) {
            this.handleEvent(event);
        }
    }

    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
        this.presenter.onFinish();
    }

}
