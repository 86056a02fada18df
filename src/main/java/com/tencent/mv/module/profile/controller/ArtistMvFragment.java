/*
 * Loads an artist's videos into a two-tab list and keeps one cached list, one first-load flag and
 * one has-more flag per tab, all indexed by currentTab. onCreate reads the artist id from the
 * arguments and sizes those arrays. unregisterListeners then registers the GetArtistProfile
 * codecs, subscribes to events on a key built from the artist id, installs the presenter's
 * listeners and requests the first page. Every request is rebuilt from the current tab and
 * selected tag, and its answer comes back through onEventMainThread. There it is parsed, wrapped
 * into list items and either replaces the page, is appended to it, or turns into an error or blank
 * state.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;
import GARNERIX.ArtistProfileGroup;
import GARNERIX.ChartVideo;
import GARNERIX.GetArtistProfileRsp;
import GARNERIX.Tag;
import GARNERIX.Video;

import android.os.Bundle;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.callback.ArtistAction;
import com.tencent.mv.module.profile.callback.ProfileView;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.service.profile.ArtistProfileDecoder;
import com.tencent.mv.service.profile.ArtistProfilePacker;
import com.tencent.mv.service.profile.GetArtistProfileRequest;
import com.tencent.mv.view.base.PresenterFragment;
import com.tencent.mv.view.module.profile.impl.ArtistVideoFragment;
import com.tencent.mv.view.module.profile.impl.adapter.ArtistVideoItem;
import com.tencent.mv.view.module.profile.impl.adapter.IArtistVideoItem;
import com.tencent.mv.view.module.profile.impl.adapter.VideoItem;
import com.tencent.mv.view.module.profile.view.ProfileTagView;
import com.tencent.mv.widget.blankView.BlankView;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class ArtistMvFragment extends PresenterFragment<ProfileTagView> implements ProfileView {
    /**
     * The number of entries sets the size of every per-tab array; only indexes 0 and 1 have
     * request types of their own in getRequestType.
     */
    static final int[] TAB_TYPES = {0, 1};
    private static final String TAG = ArtistMvFragment.class.getSimpleName();
    ArrayList<IArtistVideoItem>[] videoLists;
    boolean[] firstLoad;
    int currentTab = 0;
    boolean[] hasMore;
    Tag selectedTag;
    private long artistId;
    private Artist artist;
    private GetArtistProfileRequest request;
    private String requestKey;
    private ArtistAction artistListener;

    @Override
    protected Class<? extends ProfileTagView> registerListeners() {
        return ArtistVideoFragment.class;
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        // Must run before any request or event, because handleEvent and applySubTitle index the
        // arrays built here; without the KEY_AID argument artistId stays 0 and the request key
        // ends in "_0".
        getResultTarget();
    }

    private void getResultTarget() {
        Bundle bundleArg = getArguments();
        if (bundleArg != null) {
            if (bundleArg.containsKey("KEY_AID")) {
                artistId = bundleArg.getLong("KEY_AID");
            }
            if (bundleArg.containsKey("KEY_ARTIST")) {
                artist = (Artist) bundleArg.getSerializable("KEY_ARTIST");
            }
        }
        // Each tab starts as first load with hasMore true and an empty list, so the first
        // applySubTitle shows the loading blank.
        videoLists = new ArrayList[TAB_TYPES.length];
        firstLoad = new boolean[TAB_TYPES.length];
        hasMore = new boolean[TAB_TYPES.length];
        for (int i = 0; i < TAB_TYPES.length; ++i) {
            firstLoad[i] = true;
            hasMore[i] = true;
            videoLists[i] = new ArrayList<>();
        }
    }

    @Override
    protected void unregisterListeners() {
        super.unregisterListeners();
        // The order matters: codecs and observers are set up before applyTitle sends the first
        // request whose events arrive on requestKey.
        deliverResult();
        applyNavigateVisible();
        applyNavigateUp();
        applyTitle();
    }

    private void deliverResult() {
        presenter.showLoading(false);
    }

    private void applyNavigateVisible() {
        TinListService.getInstance().registerDecoder("GetArtistProfile", new ArtistProfilePacker());
        TinListService.getInstance().registerProcessor("GetArtistProfile", new ArtistProfileDecoder());
        applyNavigationMode();
    }

    private void applyNavigationMode() {
        // With artistId 123 this gives "ArtistMvFragment_ARTIST_PROFILE_123", since TAG is the
        // simple class name; requests and observers share it so only this artist's answers are
        // handled.
        requestKey = String.format("%s_%s_%s", TAG, "ARTIST_PROFILE", artistId);
        // Subscribes to the four what codes 1, 2, 3 and 0 that handleEvent switches on.
        EventCenter.instance.addUIObserver(this, requestKey, 1);
        EventCenter.instance.addUIObserver(this, requestKey, 2);
        EventCenter.instance.addUIObserver(this, requestKey, 3);
        EventCenter.instance.addUIObserver(this, requestKey, 0);
    }

    private void applyNavigateUp() {
        presenter.setRetryListener(new ArtistLoadMoreListener(this));
        presenter.setBlankState(new ArtistRefreshListener(this));
        presenter.setIndexListener(new ArtistIndexCallback(this));
        presenter.setOnItemClickListener(new ArtistMvItemClickListener(this));
        presenter.setTagListener(new ArtistTagCallback(this));
        presenter.setRetryListener(new ArtistRetryCallback(this));
    }

    private void applyTitle() {
        applySubTitle();
    }

    /**
     * Asks for the cached first page and then the network one. On a tab's first load it also
     * empties the list and shows blank state 5 with the loading text until a result replaces it.
     */
    final void applySubTitle() {
        buildRequest();
        TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetCacheThenNetwork, requestKey);
        if (firstLoad[currentTab]) {
            presenter.getPageDelegate().setItems(null);
            presenter.showBlank(5, AppContext.getResources().getString(StringResIds.loading), "", "", 0);
        }
    }

    /**
     * Fetches the next page under the same key; the answer comes back as what 3 and is appended.
     */
    final void applyIcon() {
        buildRequest();
        TinListService.getInstance().getNextPageSimple(request, requestKey);
    }

    /**
     * Same first-page request as applySubTitle but network only, and without clearing the list or
     * showing the loading blank.
     */
    final void refreshFromNetwork() {
        buildRequest();
        TinListService.getInstance().getFirstPageWithRefresh(request, ERefreshPolicy.EnumGetNetworkOnly, requestKey);
    }

    /**
     * Rebuilt on every call so the current tab and selected tag are sent; with no tag selected
     * both tag fields are 0.
     */
    private void buildRequest() {
        long tagId = selectedTag == null ? 0 : selectedTag.tagId;
        long parentId = selectedTag == null ? 0 : selectedTag.parentId;
        request = new GetArtistProfileRequest(artistId, getRequestType(), tagId, parentId);
    }

    /**
     * Tab 0 maps to type 5 and tab 1 to type 6; any other index falls back to 5.
     */
    private int getRequestType() {
        if (currentTab == 0) {
            return 5;
        } else if (currentTab == 1) {
            return 6;
        }
        return 5;
    }

    @Override
    public void onEventMainThread(Event event) {
        QZoneLog.debug(TAG, String.format("onEventMainThread,type:%d,source:%s", event.what, event.source.getName()));
        String name = event.source.getName();
        if (requestKey.equals(name)) {
            handleEvent(event);
        }
    }

    private void handleEvent(Event event) {
        // 保存当前是否还有更多可请求的数据
        hasMore[currentTab] = TinListService.getInstance().hasMore(request.getFirstExtra());
        switch (event.what) {
            // Replaces the items, but it only removes the blank when items exist, and it never
            // shows the no-video blank.
            case 1:
                handleResult(event, false);
                break;
            case 2:
                // 更新下拉控件状态
                presenter.setLoading(hasMore[currentTab]);
                // Same replacement as what 1, then shows blank state 1 with the no-video text if
                // the page is still empty.
                handleResult(event, true);
                // 首次加载完成标记
                firstLoad[currentTab] = false;
                break;
            case 3:
                // 更新上拉控件状态
                presenter.showState(hasMore[currentTab], false, null);
                handleAppendResult(event);
                // 首次加载完成标记
                firstLoad[currentTab] = false;
                break;
            case 0:
                // 当错误时，更新上拉控件状态
                presenter.setLoading(hasMore[currentTab]);
                // The blank page is only shown when the list is empty, so an error on a later page
                // keeps the loaded items visible.
                presenter.showState(hasMore[currentTab], true, BlankView.getErrorText((ErrorInfo) event.params));
                // 显示空白页
                showEmptyState(event);
                break;
        }
    }

    /**
     * A null response or empty group list leaves the page and the tab's cache as they were.
     * notifyArtist still runs, so artist data without videos is passed on.
     */
    private void handleResult(Event event, boolean viewRefreshed) {
        GetArtistProfileRsp refreshData;
        refreshData = parseResponse(event);
        if (refreshData != null) {
            if (refreshData.groupList != null && !refreshData.groupList.isEmpty()) {
                // 保存数据
                ArrayList<IArtistVideoItem> refreshVideos = wrapVideos(refreshData.groupList);
                presenter.getPageDelegate().setItems(refreshVideos);
                videoLists[currentTab].clear();
                videoLists[currentTab].addAll(refreshVideos);
                // A type 7 group here also resets the selected tag, so any full result replaces
                // the user's tag choice with that group's first tag.
                handleGroups(refreshData.groupList);
            }
            notifyArtist(refreshData);
        }
        if (viewRefreshed) {
            if (presenter.getPageDelegate().isEmpty()) {
                presenter.showBlank(1, getString(StringResIds.artist_no_video), "", "", 0);
            } else {
                presenter.hideBlank();
            }
        } else {
            if (!presenter.getPageDelegate().isEmpty()) {
                presenter.hideBlank();
            }
        }
    }

    /**
     * Adds to the page and the tab's list without clearing either; empty or missing groups change
     * nothing.
     */
    private void handleAppendResult(Event event) {
        GetArtistProfileRsp refreshData;
        refreshData = parseResponse(event);
        if (refreshData != null) {
            if (refreshData.groupList != null && !refreshData.groupList.isEmpty()) {
                ArrayList<IArtistVideoItem> refreshVideos = wrapVideos(refreshData.groupList);
                presenter.getPageDelegate().addItems(refreshVideos);
                videoLists[currentTab].addAll(refreshVideos);
            }
        }
    }

    private void showEmptyState(Event event) {
        // 第一页显示无网络界面
        if (presenter.getPageDelegate().isEmpty()) {
            ErrorInfo errorInfo = (ErrorInfo) event.params;
            int state = BlankView.getErrorCode(errorInfo);
            String message = BlankView.getErrorText(errorInfo);
            String submsg = BlankView.getErrorSubText(errorInfo);
            presenter.showBlank(state, message, submsg, "", 0);
        }
    }

    private void handleGroups(
            ArrayList<ArtistProfileGroup> groupList) {
        // If several type 7 groups have tags, the last one's first tag ends up selected and shown.
        for (ArtistProfileGroup group : groupList) {
            if (group.type == 7) {
                if (group.tagList != null && !group.tagList.isEmpty()) {
                    selectedTag = group.tagList.get(0);
                    presenter.showTags(group.tagList, selectedTag);
                    updateTagTitle();
                }
            }
        }
    }

    /**
     * The artist is passed on only when a listener is set and the response holds an artist with a
     * nonzero id.
     */
    private void notifyArtist(GetArtistProfileRsp refreshData) {
        if (refreshData.artist != null &&
                artistListener != null &&
                refreshData.artist.artistId != 0) {
            artistListener.onArtistAction(refreshData.artist);
        }
    }

    /**
     * Returns null for a null or empty list. If several entries have a prime key starting with
     * "GetArtistProfileRsp", the last one wins. An already decoded extra is used as is; otherwise
     * the raw bytes are JCE-decoded.
     */
    private GetArtistProfileRsp parseResponse(Event event) {
        GetArtistProfileRsp response = null;
        ArrayList<BusinessData> datas = (ArrayList<BusinessData>) event.params;
        if (datas != null && datas.size() > 0) {
            for (BusinessData data : datas) {
                if (data.getPrimeKey().startsWith("GetArtistProfileRsp")) {
                    if (data.extra instanceof GetArtistProfileRsp) {
                        response = (GetArtistProfileRsp) data.extra;
                    } else {
                        response = JceCodec.decode(GetArtistProfileRsp.class, data.getBinaryData());
                    }
                }
            }
        }
        return response;
    }

    @Override
    protected void onTabUnselected() {
        super.onTabUnselected();
    }

    @Override
    public void setArtistAction(ArtistAction artistListener) {
        this.artistListener = artistListener;
    }

    @Override
    public void showArtist(Artist artist) {
        this.artist = artist;
    }

    /**
     * Type 1 groups give one VideoItem per Video and type 0 groups one ArtistVideoItem per
     * ChartVideo; other types, such as type 7 tags, add nothing. For example, groups [type 7, type
     * 1 with 3 videos] give 3 items. A response with no type 0 or 1 groups gives an empty list,
     * not null.
     */
    private ArrayList<IArtistVideoItem> wrapVideos(ArrayList<ArtistProfileGroup> groupList) {
        ArrayList<IArtistVideoItem> videos = null;
        if (groupList != null && !groupList.isEmpty()) {
            videos = new ArrayList<>();
            for (ArtistProfileGroup group : groupList) {
                if (group.type == 1) {
                    if (group.videoList != null && !group.videoList.isEmpty()) {
                        for (Video item : group.videoList) {
                            VideoItem videoItem = new VideoItem(item);
                            videos.add(videoItem);
                        }
                    }
                } else if (group.type == 0) {
                    if (group.chartVideoList != null && !group.chartVideoList.isEmpty()) {
                        for (ChartVideo item : group.chartVideoList) {
                            ArtistVideoItem videoItem = new ArtistVideoItem(item);
                            videos.add(videoItem);
                        }
                    }
                }
            }
        } else {
            QZoneLog.error(TAG, "wrapDatas groupList null");
            return null;
        }
        return videos;
    }

    /**
     * Turns wrapped items back into Videos in the same order. An ArtistVideoItem is skipped when
     * its chart video or inner video is null, and a null or empty input returns null.
     */
    ArrayList<Video> unwrapVideos(ArrayList<IArtistVideoItem> input) {
        ArrayList<Video> videos = null;
        if (input != null && !input.isEmpty()) {
            videos = new ArrayList<>();
            for (IArtistVideoItem item : input) {
                if (item instanceof VideoItem) {
                    VideoItem videoItem = (VideoItem) item;
                    videos.add(videoItem.video);
                } else if (item instanceof ArtistVideoItem) {
                    ArtistVideoItem videoItem = (ArtistVideoItem) item;
                    if (videoItem.video != null && videoItem.video.video != null) {
                        videos.add(videoItem.video.video);
                    }
                }
            }
        } else {
            QZoneLog.error(TAG, "getRawDatas, input is null or empty");
            return null;
        }
        return videos;
    }

    /**
     * A tag whose tagId and parentId are both 0 shows the fixed label; any other tag shows its own
     * title.
     */
    final void updateTagTitle() {
        if (selectedTag != null && selectedTag.tagId == 0 && selectedTag.parentId == 0) {
            presenter.setTitle("筛选");
        } else {
            presenter.setTitle(selectedTag.title);
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        ReportUtils.reportClick("201", "113", "113102");
    }

    @Override
    public void onHide() {
        super.onHide();
        // Refreshes the presenter each time the page is hidden.
        presenter.refresh();
    }
}
