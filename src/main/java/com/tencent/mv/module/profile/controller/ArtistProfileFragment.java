/*
 * Shows an artist's related-artist grid. Arguments seed the artist id and an optional Artist. The
 * setup hook then registers the GetArtistProfile codec pair, subscribes to UI events under a key
 * built from the id, wires the retry and click listeners, and starts a cache-then-network
 * first-page load. Results return as events filtered by that key and dispatched on event.what to
 * replace or append items, or to show error and empty states. The initial, retry and next-page
 * loads all share the request field and the observer key.
 */
package com.tencent.mv.module.profile.controller;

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
import com.tencent.mv.view.module.profile.impl.ArtistDescView;
import com.tencent.mv.view.module.profile.view.ArtistProfileView;
import com.tencent.mv.widget.blankView.BlankView;

import java.util.ArrayList;

public class ArtistProfileFragment extends PresenterFragment<ArtistProfileView> implements ProfileView {

    static final String TAG = ArtistProfileFragment.class.getSimpleName();
    /**
     * Stays 0 when the arguments carry no KEY_AID; it feeds both the observer key and every
     * GetArtistProfileRequest.
     */
    private long artistId;
    private GetArtistProfileRequest profileRequest;
    /**
     * Built once in applyNavigationMode, for example "ArtistProfileFragment_ARTIST_PROFILE_42" for
     * artist 42; every load is tagged with it.
     */
    private String observerKey;
    /**
     * Package-visible so DescClickListener can read descUrl; stays null until the arguments or
     * showArtist supply it.
     */
    Artist artist;

    @Override
    protected Class<? extends ArtistProfileView> registerListeners() {
        return ArtistDescView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getResultTarget();
    }

    /**
     * A missing key leaves its field at the default instead of failing.
     */
    private void getResultTarget() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("KEY_AID")) {
                artistId = arguments.getLong("KEY_AID");
            }

            if (arguments.containsKey("KEY_ARTIST")) {
                artist = (Artist) arguments.getSerializable("KEY_ARTIST");
            }
        }
    }

    /**
     * Runs the whole page setup after the base hook. The order matters: applyNavigateVisible
     * builds observerKey before applySubTitle issues the first load tagged with it.
     */
    @Override
    protected void unregisterListeners() {
        super.unregisterListeners();
        deliverResult();
        applyNavigateVisible();
        applyNavigateUp();
        applyTitle();
    }

    private void deliverResult() {
        presenter.showLoading(false);
    }

    private void applyNavigateVisible() {
        // Registers the codec pair under the command name "GetArtistProfile" before applySubTitle
        // sends the first request.
        TinListService.getInstance().registerDecoder("GetArtistProfile", new ArtistProfilePacker());
        TinListService.getInstance().registerProcessor("GetArtistProfile", new ArtistProfileDecoder());
        applyNavigationMode();
    }

    private void applyNavigationMode() {
        this.observerKey = String.format("%s_%s_%s", TAG, "ARTIST_PROFILE", artistId);
        // Subscribes to event codes 0 to 3. onProfileEvent treats 0 as an error, 1 and 2 as a full
        // replacement, and 3 as an appended page.
        EventCenter.instance.addUIObserver(this, observerKey, 1);
        EventCenter.instance.addUIObserver(this, observerKey, 2);
        EventCenter.instance.addUIObserver(this, observerKey, 3);
        EventCenter.instance.addUIObserver(this, observerKey, 0);
    }

    private void applyNavigateUp() {
        // Each listener keeps this fragment, so it can call the request methods below or read
        // artist.
        presenter.setRetryListener(new ArtistRetryListener(this));
        presenter.setBlankState(new BlankRetryListener(this));
        presenter.setOnItemClickListener(new ArtistItemClickListener(this));
        presenter.setClickListener(new DescClickListener(this));
    }

    private void applyTitle() {
        applySubTitle();
        // Shows an artist passed in the arguments right away, without waiting for the response.
        updateHeader();
    }

    private void applySubTitle() {
        // Each load builds a fresh request with the same arguments; onProfileEvent later reads
        // this field for its paging extra.
        profileRequest = new GetArtistProfileRequest(artistId, 4, 0, 0);
        TinListService.getInstance().getFirstPageWithRefresh(
                profileRequest, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, observerKey);
        // Shows loading text in the blank view until a result event hides it.
        presenter.showBlank(5, getString(StringResIds.loading), "", "", 0);
    }

    /**
     * Requests the next page under the same observer key; ArtistRetryListener.canLoadMore calls
     * it.
     */
    final void applyIcon() {
        profileRequest = new GetArtistProfileRequest(artistId, 4, 0, 0);
        TinListService.getInstance().getNextPageSimple(profileRequest, observerKey);
    }

    /**
     * Network-only reload that skips the cache; both retry listeners use it.
     */
    final void requestProfileFromNetwork() {
        profileRequest = new GetArtistProfileRequest(artistId, 4, 0, 0);
        TinListService.getInstance().getFirstPageWithRefresh(profileRequest,
                TinListService.ERefreshPolicy.EnumGetNetworkOnly, observerKey);
    }

    /**
     * Events from other sources are logged and then dropped.
     */
    @Override
    public void onEventMainThread(Event event) {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", event.what, event.source.getName()));
        String name = event.source.getName();
        if (observerKey.equals(name)) {
            onProfileEvent(event);
        }
    }

    private void onProfileEvent(Event event) {
        // Read once before dispatch, so every case that sets loading or state uses the same paging
        // flag.
        boolean hasMore = TinListService.getInstance().hasMore(profileRequest.getFirstExtra());
        switch (event.what) {
            // Error case: params hold an ErrorInfo. The state row shows its text, and the full
            // blank error view appears only when no items are on screen.
            case 0:
                presenter.setLoading(hasMore);
                presenter.showState(hasMore, true,
                        BlankView.getErrorText((ErrorInfo) event.params));
                showEmptyOrError(event);
                break;
            // Replaces items but never shows the no-content view, so an empty result leaves the
            // current blank view as it is.
            case 1:
                handleArtistGroups(event, false);
                break;
            // Like case 1, but also updates loading and shows the no-content view when the list
            // ends up empty.
            case 2:
                presenter.setLoading(hasMore);
                handleArtistGroups(event, true);
                break;
            // Next page: its items are added after the current ones.
            case 3:
                presenter.showState(hasMore, false, null);
                appendArtistGroups(event);
                break;
            default:
                break;
        }
        // After every event, including an error, a non-empty list hides the blank view.
        if (!presenter.getPageDelegate().isEmpty()) {
            presenter.hideBlank();
        }
    }

    /**
     * Uses only the first group, and only when its type is 2; otherwise the current items stay.
     * For example, if the first group has type 1, nothing is replaced, and with showEmpty true an
     * already empty page then shows no-content.
     */
    private void handleArtistGroups(Event event, boolean showEmpty) {
        GetArtistProfileRsp response = extractProfileResponse(event);
        if (response != null && response.groupList != null && !response.groupList.isEmpty()
                && response.groupList.get(0).type == 2) {
            ArtistProfileGroup group = response.groupList.get(0);
            presenter.clearContent();
            presenter.getPageDelegate().setItems(group.artistList);
        }
        if (showEmpty) {
            if (presenter.getPageDelegate().isEmpty()) {
                presenter.showBlank(1, getString(StringResIds.normal_no_content), "", "", 0);
            } else {
                presenter.hideBlank();
            }
        } else if (!presenter.getPageDelegate().isEmpty()) {
            presenter.hideBlank();
        }
    }

    private void appendArtistGroups(Event event) {
        GetArtistProfileRsp response = extractProfileResponse(event);
        if (response != null && response.groupList != null && !response.groupList.isEmpty()
                && response.groupList.get(0).type == 2) {
            presenter.getPageDelegate().addItems(response.groupList.get(0).artistList);
        }
    }

    private void showEmptyOrError(Event event) {
        if (presenter.getPageDelegate().isEmpty()) {
            ErrorInfo error = (ErrorInfo) event.params;
            int blankType = BlankView.getErrorCode(error);
            String blankText = BlankView.getErrorText(error);
            String blankSubtext = BlankView.getErrorSubText(error);
            presenter.showBlank(blankType, blankText, blankSubtext, "", 0);
        }
    }

    /**
     * Returns null for a null or empty list or when no entry matches. A matching entry is taken
     * from its decoded extra when present, otherwise JCE-decoded from its binary data.
     */
    private GetArtistProfileRsp extractProfileResponse(Event event) {
        GetArtistProfileRsp response = null;
        ArrayList<BusinessData> data = (ArrayList<BusinessData>) event.params;
        if (data != null && data.size() > 0) {
            // the last matching entry wins
            for (BusinessData result : data) {
                response = result.getPrimeKey().startsWith("GetArtistProfileRsp")
                        ? (result.extra instanceof GetArtistProfileRsp ? (GetArtistProfileRsp) result.extra : com.tencent.wns.util.JceCodec.decode(GetArtistProfileRsp.class, result.getBinaryData())) : response;
            }
        }
        return response;
    }

    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
    }

    @Override
    public void setArtistAction(ArtistAction action) {
    }

    /**
     * ArtistTabsFragment.notifyOtherTabs calls this when another tab reports an updated artist; it
     * refreshes the header.
     */
    @Override
    public void showArtist(Artist artist) {
        this.artist = artist;
        updateHeader();
    }

    private void updateHeader() {
        if (artist != null) {
            presenter.showArtist(artist);
        }
    }

    /**
     * Reports a page view each time the page is shown.
     */
    @Override
    public void onShow() {
        super.onShow();
        ReportUtils.reportClick("201", "113", "113109");
    }
}
