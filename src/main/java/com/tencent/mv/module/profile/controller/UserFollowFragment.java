/*
 * Shows a user's followed artists in a child MVFollowListFragment, and keeps that list in step
 * with profile responses and follow changes. onCreateView reads the uid, finds the toolbar and the
 * child fragment, wires listeners and subscribes to events, and onResume sends the first request.
 * TinListService results and follow changes arrive as events on a background thread. Those
 * handlers update the flags and post Runnables that change the list. requesting stops requests
 * from overlapping, hasMore gates the next page, and firstLoad picks cache-then-network only for
 * the first request.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.Artist;
import GARNERIX.GetUserProfileRsp;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.proxy.fakefeed.FollowObject;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.profile.GetUserProfileRequest;
import com.tencent.mv.service.profile.UserProfileDecoder;
import com.tencent.mv.service.profile.UserProfileResponseHandler;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class UserFollowFragment extends ClickableFragment {

    /**
     * Log tag; the controller's listeners use it too.
     */
    static final String TAG = UserFollowFragment.class.getSimpleName();

    /**
     * Set by getResultTarget from the child fragment manager. It stays null until onCreateView
     * runs, and setListeners and every posted task dereference it.
     */
    MVFollowListFragment followListFragment;

    private TextView titleView;

    private View otherBtn;

    private View rootView;

    /**
     * Set to true by applyTitle after the first network page or a failure, and never reset. It is
     * the requestDone value for later cache pages.
     */
    private boolean firstPageLoaded = false;

    /**
     * Set to true when a request is sent, and cleared only by a network page (codes 2 and 3) or a
     * failure (code 0). A cache page (code 1) leaves it set because its network page is still due.
     */
    private boolean requesting = false;

    /**
     * The last request sent. Its getFirstExtra is what TinListService.hasMore reads.
     */
    private GetUserProfileRequest profileRequest;

    /**
     * Event source name for this instance's profile requests. deliverResult builds it, so
     * applyNavigateVisible must run after onCreateView.
     */
    private String sourceKey;

    String followEventSource;

    /**
     * Read by posted tasks and by applyNavigationMode. A cache page resets it to true, and network
     * pages take it from the service.
     */
    boolean hasMore = true;

    /**
     * Stays 0 when the arguments carry no KEY_UID.
     */
    private long userId;

    private boolean firstLoad = true;

    private Toolbar toolbar;

    public UserFollowFragment() {
        // class reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_my_follow, container, false);
        // Order matters here: the uid is read before deliverResult builds sourceKey from it.
        // onTabSelected also finds otherBtn and followListFragment, which setListeners uses.
        unregisterListeners();
        onTabSelected();
        initGesture();
        setListeners();
        initData();
        ReportUtils.reportClick("202", "116", "116001");
        return rootView;
    }

    /**
     * Reads the uid from the fragment arguments. A missing Bundle or key leaves userId unchanged.
     */
    private void unregisterListeners() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("KEY_UID")) {
            userId = bundle.getLong("KEY_UID");
        }
    }

    private void onTabSelected() {
        onTabUnselected();
        getResultTarget();
    }

    /**
     * Blanks the toolbar's own title and shows the text in a separate TextView. The toolbar
     * becomes the support action bar only when the host is a TinFragmentActivity.
     */
    private void onTabUnselected() {
        toolbar = (Toolbar) rootView.findViewById(ProfileViewIds.mv_toolbar);
        ToolbarHelper.setup((View) toolbar);
        titleView = (TextView) rootView.findViewById(ProfileViewIds.toolbarTitle);
        toolbar.setTitle("");
        titleView.setText("关注");
        otherBtn = rootView.findViewById(ProfileViewIds.otherBtn);
        otherBtn.setVisibility(View.VISIBLE);
        rootView.findViewById(ProfileViewIds.backBtn).setOnClickListener(new UserFollowBackClickListener(this));
        if (getActivity() instanceof TinFragmentActivity) {
            ((TinFragmentActivity) getActivity()).setSupportActionBar(toolbar);
        }
    }

    private void getResultTarget() {
        followListFragment = (MVFollowListFragment) getChildFragmentManager().findFragmentById(ProfileViewIds.fragment);
    }

    /**
     * Double-tapping the toolbar reloads the list through FollowGestureListener.
     */
    private void initGesture() {
        FollowGestureListener followGestureListener = new FollowGestureListener(this);
        GestureDetector detector = new GestureDetector(getContext(), followGestureListener);
        detector.setOnDoubleTapListener(followGestureListener);
        FollowTouchListener touchListener = new FollowTouchListener(this, detector);
        rootView.findViewById(ProfileViewIds.mv_toolbar).setOnTouchListener(touchListener);
    }

    private void setListeners() {
        followListFragment.setItemClickListener(new UserFollowItemClickListener(this));
        followListFragment.setItemActionListener(new ArtistFollowListener(this));
        followListFragment.setRefreshListener(new ProfileReloadListener(this));
        followListFragment.setLoadMoreListener(new ProfileNextPageListener(this));
        followListFragment.setBlankClickListener(new ProfileButtonClickListener(this));
        followListFragment.setBlankRefreshListener(new BlankViewRefreshListener(this));
        otherBtn.setOnClickListener(new ArtistListClickListener(this));

    }

    private void initData() {
        // The "GetUserProfile" processor and decoder are registered before the observers are added
        // and before any request is sent.
        TinListService.getInstance().registerProcessor("GetUserProfile",
                new UserProfileResponseHandler());
        TinListService.getInstance().registerDecoder("GetUserProfile",
                new UserProfileDecoder());
        deliverResult();
    }

    private void deliverResult() {
        // For example, userId 42 gives "USR_PROFILE42_" followed by this fragment's toString().
        // Appending toString() keeps the key apart for each fragment instance, even when two
        // fragments show the same user.
        sourceKey = "USR_PROFILE" + userId + "_" + toString();
        // Codes 0 to 3 on sourceKey are failure, cache page, first network page and next network
        // page. Every observer added here runs on a background thread.
        EventCenter.instance.addObserver(this, new EventSource(sourceKey), ThreadMode.BackgroundThread,
                new int[]{0, 1, 2, 3});
        followEventSource = "FOLLOW_SOURCE_" + toString();
        EventCenter.instance.addObserver(this, followEventSource, ThreadMode.BackgroundThread,
                new int[]{-1});
        EventCenter.instance.addObserver(this, followEventSource, ThreadMode.BackgroundThread,
                new int[]{0});
        // COMMON_FOLLOW is a shared source name, so follow changes made anywhere reach this list
        // through code 1.
        EventCenter.instance.addObserver(this, "COMMON_FOLLOW",
                ThreadMode.BackgroundThread, new int[]{1});

    }

    @Override
    public void onResume() {
        super.onResume();
        /*
        获取第一页数据
      */
        if (firstLoad) {
            // Only the first resume sends a request, because applyNavigateVisible clears
            // firstLoad. Later reloads come from the listeners or from a double tap.
            applyNavigateVisible();
        }
    }

    /**
     * Requests the first page. The first call reads the cache and then the network, and later
     * calls use only the network. While a request is in flight, a call only logs.
     */
    final void applyNavigateVisible() {
        if (!requesting) {
            profileRequest = new GetUserProfileRequest(userId, 2);
            TinListService.getInstance()
                    .getFirstPageWithRefresh(
                            profileRequest,
                            firstLoad ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork
                                    : TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                            sourceKey);
            firstLoad = false;
            requesting = true;
        } else {
            QZoneLog.debug(TAG, "refresh req:" + requesting);
        }
    }

    /**
     * Requests the next page only when no request is in flight and hasMore is true. In every other
     * case it only logs.
     */
    final void applyNavigationMode() {
        if (!requesting && hasMore) {
            profileRequest = new GetUserProfileRequest(userId, 2);
            TinListService.getInstance().getNextPageSimple(profileRequest, sourceKey);
            requesting = true;
        } else {
            QZoneLog.debug(TAG, "loadmore req:" + requesting + ", hasmore:" + hasMore);
        }
    }

    @Override
    public void onEventBackgroundThread(Event evt) {
        super.onEventBackgroundThread(evt);
        QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + evt.source.getName()
                + ", what:" + evt.what);

        if (evt.source.getName().equals(sourceKey)) {
            switch (evt.what) {
                case 1: // 首页的数据从数据库返回。
                    onFirstPageFromDb(evt);
                    break;
                case 2: // 首页的数据从网络返回。
                    onFirstPageFromNet(evt);
                    break;
                // Next page from the network.
                case 3:
                    onNextPageFromNet(evt);
                    break;
                // Request failed.
                case 0:
                    onRequestFailed(evt);
                    break;
                default:
                    break;
            }
        } else if (evt.source.getName().equals(followEventSource)) {
            switch (evt.what) {
                case 0:
                    QZoneLog.info(TAG, "Follow succeed!");
                    break;
                case -1:
                    QZoneLog.info(TAG, "Follow failed!");
                    break;
                default:
                    break;
            }
        } else if ("COMMON_FOLLOW".equals(evt.source.getName())) {
            switch (evt.what) {
                case 1:
                    QZoneLog.debug(TAG, "follow or unfollow user");
                    onFollowChanged(evt);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A cache page resets hasMore to true so load-more is not blocked before the network answers.
     * requesting stays set for that network answer.
     */
    private void onFirstPageFromDb(Event evt) {
        QZoneLog.debug(TAG, "onGetFirstPageFromDB, GET_FIRST_PAGE_FROM_DB");
        hasMore = true;
        GetUserProfileRsp rsp = parseProfileRsp(evt);
        boolean isFromCache = applyNavigateUp();
        // requestDone is firstPageLoaded, so on the very first load the blank state waits for the
        // network page. fromCache is true, so the cached page replaces the list.
        postArtistList(rsp, isFromCache, true, hasMore, true);
    }

    private void onFirstPageFromNet(Event evt) {
        QZoneLog.debug(TAG, "onGetFirstPageFromNet, GET_FIRST_PAGE_FROM_NET");
        // hasMore is set before the task is posted, because the task passes this value to the list
        // fragment.
        hasMore = TinListService.getInstance().hasMore(profileRequest.getFirstExtra());
        GetUserProfileRsp rsp = parseProfileRsp(evt);
        // firstPageLoaded is set before posting, so later cache pages also update the empty view.
        applyTitle();
        // requestDone and fromCache are true, so the page replaces the list and the empty view is
        // checked.
        postArtistList(rsp, true, true, hasMore, false);
        requesting = false;
    }

    private void onNextPageFromNet(Event evt) {
        QZoneLog.debug(TAG, "onGetNextPageFromNet, GET_FIRST_PAGE_FROM_NET");
        hasMore = TinListService.getInstance().hasMore(profileRequest.getFirstExtra());
        GetUserProfileRsp rsp = parseProfileRsp(evt);
        // fromCache is false, so the page is appended. requestDone is false, so the empty view is
        // untouched.
        postArtistList(rsp, false, false, hasMore, false);
        requesting = false;
    }

    private void onRequestFailed(Event evt) {
        QZoneLog.error(TAG, "onGetRequestFailed, GET_REQUEST_FAILED");
        applyTitle();
        // The event params must be an ErrorInfo for EmptyStateUpdater.
        showErrorView(evt);
        requesting = false;
    }

    private boolean applyNavigateUp() {
        if (firstPageLoaded) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 投递列表刷新任务。
     */
    private void postArtistList(final GetUserProfileRsp rsp,
                                final boolean requestDone, final boolean fromCache,
                                final boolean hasMore, final boolean fromNetwork) {
        // The arguments are reordered here: postArtistList takes requestDone second, while the
        // task constructor takes it last. Swapping them when editing changes whether the list is
        // replaced or appended.
        final Runnable r = new FirstPageRefreshTask(this, rsp, fromCache, hasMore, fromNetwork, requestDone);
        postRunnable(r);
    }

    /**
     * Only a finished request changes the blank state. It is true for an existing empty list and
     * false otherwise, and both use the follow-specific texts.
     */
    void updateEmptyView(boolean requestDone) {
        if (requestDone ) {
            if (followListFragment.onTabUnselected() != null
                    && followListFragment.onTabUnselected().size() == 0) {
                followListFragment.showBlankState(true, 1,
                        getString(StringResIds.follow_no_content_text), "",
                        getString(StringResIds.follow_no_content_btn_text), 0);
            } else {
                followListFragment.showBlankState(false, 1,
                        getString(StringResIds.follow_no_content_text), "",
                        getString(StringResIds.follow_no_content_btn_text), 0);
            }
        }
    }

    private void applyTitle() {
        firstPageLoaded = true;
    }

    private void showErrorView(final Event ev) {
        final Runnable r = new EmptyStateUpdater(this, ev);
        postRunnable(r);
    }

    /**
     * Runs on the event thread. It reads and mutates list items there and posts the work that
     * replaces the list. For example, with [A,B,C], unfollowing B posts [A,C], following D posts
     * [D,A,B,C], and unfollowing an unlisted D posts nothing.
     */
    private void onFollowChanged(Event event) {
        if (applySubTitle()) {
            return;
        }
        FollowObject object = (FollowObject) event.params;
        // Only type 1 is handled, and its object must be an Artist.
        if (1 == object.type) {
            Artist artist = (Artist) object.object;
            if (followListFragment.onTabUnselected() != null) {
                boolean update = false;
                // Items are matched by artistId and updated in place. The shown list itself is
                // never changed here; only a copy is posted.
                for (Artist item : followListFragment.onTabUnselected()) {
                    if (artist.artistId == item.artistId) {
                        item.fansCount = artist.fansCount;
                        item.hasFollow = artist.hasFollow;
                        // An artist that is no longer followed is left out of a copy of the
                        // list, and that copy is posted.
                        if (1 != item.hasFollow) {
                            ArrayList<Artist> list = new ArrayList<>();
                            list.addAll(followListFragment.onTabUnselected());
                            list.remove(item);
                            final Runnable r = new ArtistListUpdater(this, list);
                            postRunnable(r);
                        } else {
                            final Runnable r = new ListReloadTask(this);
                            postRunnable(r);
                        }
                        // The loop stops at the first artist with the same id, so later duplicates
                        // are not updated.
                        update = true;
                        break;
                    }
                }

                // An artist not found in the list is put at the front only when it is followed.
                if (!update && 1 == artist.hasFollow) {
                    ArrayList<Artist> list = new ArrayList<>();
                    list.addAll(followListFragment.onTabUnselected());
                    list.add(0, artist);
                    final Runnable r = new ArtistListAppender(this, list);
                    postRunnable(r);
                }
            }
        }
    }

    /**
     * Updates the first listed artist with the same id and posts a row refresh for view v. Nothing
     * is posted when the list is null or has no match.
     */
    void updateFollowState(View v, Artist artist) {
        if (followListFragment.onTabUnselected() != null) {
            for (Artist item : followListFragment.onTabUnselected()) {
                if (artist.artistId == item.artistId) {
                    item.fansCount = artist.fansCount;
                    item.hasFollow = artist.hasFollow;
                    final Runnable r = new FansCountUpdater(this, v, artist);
                    postRunnable(r);
                    return;
                }
            }
        }
    }

    /**
     * True when the fragment has no activity or the activity is finishing. Posted tasks and
     * onFollowChanged use it to skip work.
     */
    final boolean applySubTitle() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when params is null or empty, or when no entry's primary key starts with
     * "GetUserProfileRsp".
     */
    private GetUserProfileRsp parseProfileRsp(Event evt) {
        GetUserProfileRsp rsp = null;
        ArrayList<BusinessData> bizDataList = (ArrayList<BusinessData>) evt.params;

        if (bizDataList == null || bizDataList.size() <= 0) {
            return null;
        }

        for (BusinessData data : bizDataList) {
            String primaryKey = data.getPrimeKey();
            if (primaryKey.startsWith("GetUserProfileRsp")) {
                // A response that is already decoded in extra is used as is. Otherwise the binary
                // data is decoded with JceCodec.
                if (data.extra instanceof GetUserProfileRsp) {
                    rsp = (GetUserProfileRsp) data.extra;
                } else {
                    rsp = JceCodec.decode(GetUserProfileRsp.class, data.getBinaryData());
                }
            }
        }

        // When several entries match, the last one wins.
        return rsp;
    }


}
