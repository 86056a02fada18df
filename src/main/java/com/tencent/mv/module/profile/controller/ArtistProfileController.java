/*
 * Loads the contributor list for one artist and shows it through a ProfileProgressView presenter,
 * together with the viewer's personal rank. onCreate copies the artist id and artist from the
 * fragment arguments. unregisterListeners then does the setup in order: it hides the empty view,
 * registers the packer and decoder for "GetArtistProfile", subscribes to four event codes under a
 * key built from the id, installs the retry and refresh listeners and sends the first
 * cache-then-network request. Results come back through onEventMainThread, which drops events from
 * other sources and dispatches on the event code to update items, loading state and the blank
 * view. onShow and both listeners send network-only reloads, and load-more asks for the next page.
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
import com.tencent.mv.view.module.profile.impl.ArtistContributorView;
import com.tencent.mv.view.module.profile.view.ProfileProgressView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class ArtistProfileController extends PresenterFragment<ProfileProgressView>
        implements ProfileView
{
    /**
     * Also the prefix of requestKey, so the event source name depends on the class name.
     */
    private static final String TAG = ArtistProfileController.class.getSimpleName();

    /**
     * Replaced on every load; handleEvent reads its first extra, so it must hold the request whose
     * events are arriving.
     */
    private GetArtistProfileRequest request;
    /**
     * Event source name for this artist; for artist 42 it is
     * "ArtistProfileController_ARTIST_PROFILE_42". Events from any other source are ignored.
     */
    private String requestKey;

    /**
     * Stays 0 when the arguments carry no KEY_AID.
     */
    private long artistId;
    private Artist artist;

    @Override
    protected Class<? extends ProfileProgressView> registerListeners()
    {
        return ArtistContributorView.class;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Copies the arguments into fields; the request key and every request built later use
        // artistId.
        onTabSelected();
    }

    @Override
    public void setArtistAction(ArtistAction listener)
    {

    }

    @Override
    public void showArtist(Artist artist)
    {

    }

    private void onTabSelected()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            // Each key is checked separately, so a missing key leaves that field at its default (0
            // or null).
            if (bundle.containsKey("KEY_AID"))
            {
                artistId = bundle.getLong("KEY_AID");
            }
            if (bundle.containsKey("KEY_ARTIST"))
            {
                // The cast assumes KEY_ARTIST holds a serialized Artist.
                artist = (Artist) bundle.getSerializable("KEY_ARTIST");
            }
        }
    }

    @Override
    protected void unregisterListeners()
    {
        super.unregisterListeners();

        // Order matters: decoders and observers are registered in deliverResult before
        // applyNavigateUp sends the first request, so that request's responses have a decoder and
        // a listener.
        getResultTarget();
        deliverResult();
        applyNavigationMode();
        applyNavigateUp();
    }

    private void getResultTarget()
    {
        presenter.showEmpty(false);
    }

    private void deliverResult()
    {
        // Both are registered under the command name "GetArtistProfile", which the request uses.
        TinListService.getInstance().registerDecoder("GetArtistProfile", new ArtistProfilePacker());
        TinListService.getInstance().registerProcessor("GetArtistProfile", new ArtistProfileDecoder());

        applyNavigateVisible();
    }

    private void applyNavigateVisible()
    {
        requestKey = String.format("%s_%s_%s", TAG, "ARTIST_PROFILE", artistId);
        // Code 0 carries an ErrorInfo; 1 and 2 carry a first page (only 2 shows the no-contributor
        // blank when empty); 3 carries an appended page.
        EventCenter.instance.addUIObserver(this, requestKey, 1);
        EventCenter.instance.addUIObserver(this, requestKey, 2);
        EventCenter.instance.addUIObserver(this, requestKey, 3);
        EventCenter.instance.addUIObserver(this, requestKey, 0);
    }

    private void applyNavigationMode()
    {
        // The retry listener also serves load-more queries, and the refresh listener reloads from
        // the blank view.
        presenter.setRetryListener(new ArtistProfileRetryListener(this));
        presenter.setBlankState(new ArtistProfileRefreshListener(this));
    }

    private void applyNavigateUp()
    {
        applyTitle();
    }

    private void applyTitle()
    {
        // A new request object is built for every load and kept in request for handleEvent.
        request = new GetArtistProfileRequest(artistId, 3, 0L, 0L);
        // Cache first, then network, so a first page can arrive twice under the same key.
        TinListService.getInstance().getFirstPageWithRefresh(request, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, requestKey);

        // The loading blank stays until a first-page result hides it or an error replaces it.
        presenter.showBlank(5, getString(StringResIds.loading), "", "", 0);
    }

    /**
     * Requests the page after the loaded one, under the same key; called from the retry listener's
     * canLoadMore.
     */
    final void applySubTitle() {
        request = new GetArtistProfileRequest(artistId, 3, 0L, 0L);
        TinListService.getInstance().getNextPageSimple(request, requestKey);
    }

    /**
     * Network-only reload of the first page, used by onShow and by both listener classes.
     */
    final void applyIcon() {
        request = new GetArtistProfileRequest(artistId, 3, 0L, 0L);
        TinListService.getInstance().getFirstPageWithRefresh(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, requestKey);
    }

    @Override
    public void onEventMainThread(Event event)
    {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", event.what, event.source.getName()));
        String source = event.source.getName();
        // Observers are keyed by string, so an event meant for another artist's page must be
        // filtered out here.
        if (requestKey.equals(source))
        {
            handleEvent(event);
        }
    }

    private void handleEvent(Event event)
    {
        // Holds hasMore for the current request's first extra; it drives the loading footer and
        // the state shown.
        boolean isSuccess = TinListService.getInstance().hasMore(request.getFirstExtra());
        switch (event.what)
        {
            case 0:
            {
                presenter.setLoading(isSuccess);
                // For code 0 event.params is an ErrorInfo, while the other codes carry a
                // BusinessData list.
                presenter.showState(isSuccess, true, BlankView.getErrorText((ErrorInfo) event.params));
                showEmptyError(event);
            }
            break;
            case 1:
            {
                handleProfileRsp(event, false);
            }
            break;
            case 2:
            {
                presenter.setLoading(isSuccess);
                handleProfileRsp(event, true);
            }
            break;
            case 3:
            {
                presenter.showState(isSuccess, false, null);
                appendContributors(event);
            }
            break;
            default:
                break;
        }
    }

    /**
     * Uses only the first group, and only when its type is 6; it replaces the items and sets the
     * rank progress. With showBlank true an empty list shows the no-contributor blank and a filled
     * one hides it. With false the blank hides only when items exist, so an empty cached page
     * leaves the loading blank up for the network result.
     */
    private void handleProfileRsp(Event event, boolean showBlank)
    {
        GetArtistProfileRsp rsp = extractRsp(event);
        if (rsp != null
                && rsp.groupList != null
                && !rsp.groupList.isEmpty()
                && rsp.groupList.get(0).type == 6)
        {
            ArtistProfileGroup group = rsp.groupList.get(0);
            presenter.getPageDelegate().setItems(group.contributorList);
            QZoneLog.info(TAG, "personalRank:" + group.personalRank);
            presenter.setProgress(group.personalRank);
        }

        if (showBlank)
        {
            if (presenter.getPageDelegate().isEmpty())
            {
                presenter.showBlank(1, getString(StringResIds.artist_no_contributor), "", "", 0);
            }
            else
            {
                presenter.hideBlank();
            }
        }
        else
        {
            if (!presenter.getPageDelegate().isEmpty())
            {
                presenter.hideBlank();
            }
        }
    }

    /**
     * Adds the next page's contributors under the same first-group, type-6 rule.
     */
    private void appendContributors(Event event)
    {
        GetArtistProfileRsp rsp = extractRsp(event);
        if (rsp != null
                && rsp.groupList != null
                && !rsp.groupList.isEmpty()
                && rsp.groupList.get(0).type == 6)
        {
            ArtistProfileGroup group = rsp.groupList.get(0);
            presenter.getPageDelegate().addItems(group.contributorList);
        }
    }

    private void showEmptyError(Event event)
    {
        // The error blank appears only when nothing is shown yet; after a failed reload, items
        // already shown stay visible.
        if (presenter.getPageDelegate().isEmpty())
        {
            ErrorInfo error = (ErrorInfo) event.params;
            int state = BlankView.getErrorCode(error);
            String errorText = BlankView.getErrorText(error);
            String errorSubText = BlankView.getErrorSubText(error);
            presenter.showBlank(state, errorText, errorSubText, "", 0);
        }
    }

    /**
     * Scans every BusinessData whose prime key starts with "GetArtistProfileRsp", and the last
     * match wins. It uses the decoded extra when it already holds a response and otherwise decodes
     * the binary data with JceCodec. Returns null for a null or empty list or when nothing
     * matches.
     */
    private GetArtistProfileRsp extractRsp(Event event)
    {
        GetArtistProfileRsp topics = null;
        ArrayList<BusinessData> businessDatas = (ArrayList<BusinessData>) event.params;
        if (businessDatas != null && businessDatas.size() > 0)
        {
            for (BusinessData businessData : businessDatas)
            {
                if (businessData.getPrimeKey().startsWith("GetArtistProfileRsp"))
                {
                    topics = businessData.extra instanceof GetArtistProfileRsp ? (GetArtistProfileRsp) businessData.extra :
                            JceCodec.decode(GetArtistProfileRsp.class, businessData.getBinaryData());
                }
            }
        }
        return topics;
    }

    @Override
    protected void onTabUnselected()
    {
        super.onTabUnselected();
        presenter.onFinish();
    }

    @Override
    public void onShow()
    {
        super.onShow();
        // Every time the page is shown it reloads from the network and reports the view.
        applyIcon();
        ReportUtils.reportClick("201", "113", "113108");
    }
}
