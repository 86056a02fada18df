/*
 * Profile tab screen that shows the user's avatar, nickname and counts, the red dots, and a
 * login-gift banner. onCreateView finds and wires the views once, registers the profile and
 * gift-status decoders with TinListService, and subscribes to EventCenter sources. Profile loads
 * go out through requestUserProfile under a per-instance event source name. Their answers arrive
 * on a background thread in onEventBackgroundThread, are stored in profile, and a posted runnable
 * redraws the views. Gift-status answers arrive on the main thread and reveal the banner.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetGiftStatusRsp;
import GARNERIX.GetUserProfileRsp;
import GARNERIX.Profile;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ClassNameHolder;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.request.GetGiftStatusRequest;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.tab.TabPageObserver;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.profile.GetUserProfileRequest;
import com.tencent.mv.service.profile.GiftStatusDecoder;
import com.tencent.mv.service.profile.UserProfileDecoder;
import com.tencent.mv.service.profile.UserProfileResponseHandler;
import com.tencent.mv.view.base.BaseScreen;
import com.tencent.mv.view.module.homepage.vm.impl.LoginGiftView;
import com.tencent.mv.widget.imageView.TinAvatarImageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.wns.util.JceCodec;

import java.util.ArrayList;

public class MyProfileFragment extends BaseScreen implements TabPageObserver {

    /**
     * Shared log tag, also used by the click listeners and runnables in this package.
     */
    static final String TAG = MyProfileFragment.class.getSimpleName();

    /**
     * These package-visible views are read and toggled by the separate listener and runnable
     * classes, so they must stay non-private and be found before those classes run.
     */
    LoginGiftView giftStatusView;
    View starsLayout;
    View starsDotView;
    View downloadDotView;
    View settingDotView;
    View settingEnterView;

    private View rootView;
    private View headerView;
    private TinAvatarImageView avatarView;
    private TextView nicknameView;
    private TextView addressView;
    private TextView loginButton;

    private View followLayout;
    private TextView followNumView;
    private TextView starsNumView;
    private View likeLayout;
    private TextView likeNumView;
    private View downloadLayout;
    private TextView downloadNumView;
    private View settingLayout;

    /**
     * Set from the login helper in applySubTitle before registerEventObservers builds the event
     * source name from it, and set again in applyTitle; later changes do not rename the source.
     */
    private long uid;
    private GetUserProfileRequest profileRequest;
    /**
     * Seeded in applySubTitle from the login helper's avatar and nickname, and replaced only by a
     * non-null profile taken from a response.
     */
    private Profile profile;
    /**
     * Name of the event source that profile answers are delivered under; appending toString()
     * makes it differ between fragment instances.
     */
    private String eventSourceName;

    /**
     * firstLoad lets only the first profile request use the cache; refreshing is true while a
     * profile request awaits its event; firstResume suppresses the report on the first onResume.
     */
    private boolean firstLoad = true;
    private boolean refreshing = false;
    private boolean firstResume = true;

    public MyProfileFragment() {
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(MaintabLayoutIds.fragment_my_profile, container, false);
        // The order matters here. applySubTitle sets uid before registerProfileServices uses it in
        // the event source name, and applyIcon finds the views that bindClickListeners and
        // initDownloadCount dereference.
        applySubTitle();
        applyIcon();
        bindClickListeners();
        registerProfileServices();
        initDownloadCount();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        QZoneLog.info(TAG, "onResume");
        applyTitle();
        refreshRedDots();

        // The first resume is the initial display and is not reported; every later resume sends
        // the report.
        if (!firstResume) {
            ReportUtils.reportClick("202", "107", "107001");
        } else {
            firstResume = false;
        }
    }

    /**
     * Called from onShow. It reloads the profile or shows the logged-out state, refreshes the red
     * dots, and may schedule the stars guide.
     */
    public void registerListeners() {
        QZoneLog.info(TAG, "onOpened");
        applyTitle();
        refreshRedDots();
        deliverResult();
    }

    private void deliverResult() {
        // Schedules StarsGuideRunnable one second later, but only while the guide-shown flag is
        // false and the tab launcher is available. The runnable repeats both checks because state
        // can change during the delay.
        if (!applyNavigateVisible()) {
            if (TabLauncher.getInstance().isTabAvailable()) {
                postRunnableDelayed(new StarsGuideRunnable(this), 1000);
            }
        }
    }

    /**
     * True once the stars guide has been shown. The flag is stored in shared preferences under
     * MVMyProfileFragment.Stars and defaults to false.
     */
    final boolean applyNavigateVisible() {
        return AppContext.getPreferencesManager().getSharedPreferences()
                .getBoolean("MVMyProfileFragment.Stars", false);
    }

    /**
     * Marks the stars guide as shown; commit() writes the change synchronously on the calling
     * thread.
     */
    final void applyNavigationMode() {
        SharedPreferences.Editor editor = AppContext.getPreferencesManager().getSharedPreferences().edit();
        editor.putBoolean("MVMyProfileFragment.Stars", true);
        editor.commit();
    }

    /**
     * For a logged-in user only, requests the login-gift status from the network, skipping the
     * cache. The answer is delivered under the GetGiftStatus source that onEventMainThread listens
     * to.
     */
    private void applyNavigateUp() {
        if (AppContext.getLoginHelper().isLoggedIn()) {
            GetGiftStatusRequest request = new GetGiftStatusRequest(1);
            TinListService.getInstance().getFirstPageWithRefresh(request, TinListService.ERefreshPolicy.EnumGetNetworkOnly, "GetGiftStatus");
        }
    }

    /**
     * When logged in, refreshes uid and asks for the profile. When logged out, it hides the
     * nickname and address, shows the login button, and still updates the download count, which
     * comes from the local download manager.
     */
    private void applyTitle() {
        if (AppContext.getLoginHelper().isLoggedIn()) {
            uid = AppContext.getLoginHelper().getUid();
            requestUserProfile();
        } else {
            nicknameView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);

            if (downloadNumView != null) {
                downloadNumView.setText(checkRequestCode(MvDownloadManager.getInstance().getTaskCount()));
            }
        }
    }

    /**
     * Builds a placeholder profile from the login helper's cached avatar and nickname; a null
     * value leaves that Profile field at its default.
     */
    private void applySubTitle() {
        uid = AppContext.getLoginHelper().getUid();
        profile = new Profile();
        if (AppContext.getLoginHelper().getAvatarUrl() != null) {
            profile.logo = AppContext.getLoginHelper().getAvatarUrl();
        }
        if (AppContext.getLoginHelper().getNickname() != null) {
            profile.nickname = AppContext.getLoginHelper().getNickname();
        }
    }

    /**
     * Finds every view first, then posts a red-dot refresh that reads the dot views just found.
     */
    private void applyIcon() {
        findHeaderViews();
        findStatsViews();
        findSettingViews();
        refreshRedDots();
    }

    private void refreshRedDots() {
        // Posted rather than run inline, because onEventBackgroundThread calls this from a
        // background thread and RefreshRedDotRunnable changes view visibility.
        postRunnable(new RefreshRedDotRunnable(this));
    }

    private void findHeaderViews() {
        this.headerView = rootView.findViewById(MainTabViewIds.myProfileHeader);
        this.avatarView = (TinAvatarImageView) rootView.findViewById(MainTabViewIds.avatar);
        // The menu avatar height is converted to whole pixels by truncating the dimension value.
        this.avatarView.initialize((int) getResources().getDimension(DimenIds.menu_avatar_height));
        this.nicknameView = (TextView) rootView.findViewById(MainTabViewIds.nickname);
        this.addressView = (TextView) rootView.findViewById(MainTabViewIds.address);
        this.loginButton = (TextView) rootView.findViewById(MainTabViewIds.loginBtn);
    }

    private void findStatsViews() {
        this.followLayout = rootView.findViewById(MainTabViewIds.followLayout);
        this.followNumView = (TextView) rootView.findViewById(MainTabViewIds.followNum);
        this.starsLayout = rootView.findViewById(MainTabViewIds.starsLayout);
        this.starsNumView = (TextView) rootView.findViewById(MainTabViewIds.starsNum);
        this.likeLayout = rootView.findViewById(MainTabViewIds.likeLayout);
        this.likeNumView = (TextView) rootView.findViewById(MainTabViewIds.likeNum);
        this.downloadLayout = rootView.findViewById(MainTabViewIds.downloadLayout);
        this.downloadNumView = (TextView) rootView.findViewById(MainTabViewIds.downloadNum);
        this.starsDotView = rootView.findViewById(MainTabViewIds.starsDot);
        this.downloadDotView = rootView.findViewById(MainTabViewIds.downloadDot);
        this.giftStatusView = (LoginGiftView) rootView.findViewById(MainTabViewIds.giftStatus);
    }

    private void findSettingViews() {
        this.settingLayout = rootView.findViewById(MainTabViewIds.setting);
        this.settingDotView = rootView.findViewById(MainTabViewIds.settingDot);
        this.settingEnterView = rootView.findViewById(MainTabViewIds.settingEnter);
    }

    /**
     * Each listener keeps this fragment and reads its package-visible fields when clicked; the
     * avatar and the login button get listeners with identical behaviour.
     */
    private void bindClickListeners() {
        this.avatarView.setOnClickListener(new AvatarClickListener(this));
        this.loginButton.setOnClickListener(new LoginClickListener(this));
        this.followLayout.setOnClickListener(new FollowClickListener(this));
        this.starsLayout.setOnClickListener(new StarsClickListener(this));
        this.likeLayout.setOnClickListener(new LikeClickListener(this));
        this.downloadLayout.setOnClickListener(new DownloadClickListener(this));
        this.settingLayout.setOnClickListener(new SettingClickListener(this));
        this.giftStatusView.setOnClickListener(new CollectStarsClickListener(this));
    }

    /**
     * Registers the GetUserProfile processor and decoder and the GetGiftStatus decoder on the
     * shared TinListService before any request is sent from this screen.
     */
    private void registerProfileServices() {
        TinListService tls = TinListService.getInstance();

        tls.registerProcessor("GetUserProfile", new UserProfileResponseHandler());
        tls.registerDecoder("GetUserProfile", new UserProfileDecoder());
        tls.registerDecoder("GetGiftStatus", new GiftStatusDecoder());

        registerEventObservers();
    }

    private void registerEventObservers() {
        this.eventSourceName = "USR_PROFILE" + uid + "_" + toString();
        EventSource eventSource = new EventSource(eventSourceName);
        // Profile answers use what codes 0 for failure, 1 for the database copy and 2 for the
        // network copy, following the switch in onEventBackgroundThread.
        EventCenter.instance.addObserver(this, eventSource, ThreadMode.BackgroundThread, 0, 1, 2, 3);

        // Push updates with what 2 on this source trigger a red-dot refresh.
        EventCenter.instance.addObserver(this, ClassNameHolder.holderClassName, ThreadMode.BackgroundThread, 2);
        // A login event with what 4 reloads the screen and asks for the gift status.
        EventCenter.instance.addObserver(this, new EventSource("login"), ThreadMode.BackgroundThread, 4); //登录
        EventCenter.instance.addUIObserver(this, "GetGiftStatus", 2);  //登录礼包
        // A recommend-source event with what 2 hides the gift banner; it is delivered on the main
        // thread because it touches a view.
        EventCenter.instance.addObserver(this, new EventSource("EVENT_SOURCE_NAME_RECOMMEND"), ThreadMode.MainThread, 2);
    }

    private void requestUserProfile() {
        // Skips the request when logged out or while an earlier request has not yet produced an
        // event, so resumes and tab switches do not stack requests.
        if (!AppContext.getLoginHelper().isLoggedIn() || refreshing) {
            QZoneLog.debug(TAG, "not login, or refreshing:" + refreshing);
            return;
        }
        profileRequest = new GetUserProfileRequest(uid, 0);
        // The first request allows the cached copy before the network one; every later request
        // goes to the network only.
        TinListService.getInstance().getFirstPageWithRefresh(profileRequest,
                firstLoad ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork : TinListService.ERefreshPolicy.EnumGetNetworkOnly,
                eventSourceName);
        firstLoad = false;
        refreshing = true;
    }

    /**
     * Copies profile into the views. Follow shows artistCount, stars shows giftCount, and likes
     * shows videoCount plus videoSetCount, so 3 videos and 2 sets display 5. Any zero count shows
     * as an empty label.
     */
    final void updateProfileViews() {
        if (this.profile == null) {
            QZoneLog.debug(TAG, "mProfile is null!");
            return;
        }

        QZoneLog.debug(TAG, "mProfile is NOT null!");
        QZoneLog.debug(TAG, "uin=" + profile.uid + ", nickname=" + profile.nickname + ", logo="
                + profile.logo + ", gender=" + profile.gender
                + ", giftCount=" + profile.giftCount
                + ", videoCount=" + profile.videoCount
                + ", videoSetCount=" + profile.videoSetCount
                + ", artistCount=" + profile.artistCount);
        if (this.avatarView != null && profile.logo != null) {
            this.avatarView.loadAvatar(profile.logo);
        }
        if (this.nicknameView != null && profile.nickname != null) {
            this.nicknameView.setText(profile.nickname);
            this.nicknameView.setVisibility(View.VISIBLE);
        }
        if (this.followNumView != null) {
            this.followNumView.setText(checkRequestCode(profile.artistCount));
        }
        if (this.starsNumView != null) {
            this.starsNumView.setText(checkRequestCode(profile.giftCount));
        }
        if (this.likeNumView != null) {
            this.likeNumView.setText(checkRequestCode(profile.videoCount + profile.videoSetCount));
        }
        if (this.downloadNumView != null) {
            this.downloadNumView.setText(checkRequestCode(MvDownloadManager.getInstance().getTaskCount()));
        }
        // This is reached only from the response runnables, so the login button is hidden once a
        // profile has been drawn.
        if (this.loginButton != null) {
            this.loginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventMainThread(Event event) {
        super.onEventMainThread(event);
        QZoneLog.info(TAG, "onEventMainThread " + event.source.getName());

        if (event.source.getName().equals("GetGiftStatus")) {
            // params is cast to the BusinessData list; when several entries match
            // GetGiftStatusRsp, the last one wins.
            ArrayList<BusinessData> dataList = (ArrayList<BusinessData>)event.params;

            GetGiftStatusRsp rsp = null;
            if (dataList != null && dataList.size() > 0) {
                for (BusinessData data : dataList) {
                    if (data.getPrimeKey().startsWith("GetGiftStatusRsp")) {
                        if (data.extra instanceof GetGiftStatusRsp) {
                            rsp = (GetGiftStatusRsp) data.extra;
                        }
                    }
                }
            }

            // The banner is shown only for a positive totalCollectCount; otherwise its visibility
            // is left unchanged.
            if (rsp != null && rsp.loginGift != null && rsp.loginGift.totalCollectCount > 0) {
                giftStatusView.setVisibility(View.VISIBLE);
                giftStatusView.setLoginGift(rsp.loginGift);
            }
        }
        else if (event.source.getName().equals("EVENT_SOURCE_NAME_RECOMMEND")) {
            if (event.what == 2)
                giftStatusView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {
        super.onEventBackgroundThread(event);

        QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);

        if (event.source.getName().equals(eventSourceName)) {
            // Any event for the profile source, success or failure, clears refreshing so the next
            // requestUserProfile can go out.
            refreshing = false;
            switch (event.what) {
                case 0:
                    onRequestFailed(event);
                    break;
                case 1:
                    onFirstPageFromDb(event);
                    break;
                case 2:
                    onFirstPageFromNet(event);
                    break;
            }
        }
        else if (ClassNameHolder.holderClassName.equals(event.source.getName())) {
            switch (event.what) {
                case 2:
                    QZoneLog.debug(TAG, "push update reddot");
                    refreshRedDots();
                    break;
            }
        }
        else if (event.source.getName().equals("login")) {
            // After login, reloads the profile and red dots, then fetches the gift status for the
            // newly logged-in user.
            if (event.what == 4) {
                unregisterListeners();
                applyNavigateUp();
            }
        }
    }


    /**
     * Keeps the previous profile when the cached response has none; the views are redrawn either
     * way.
     */
    private void onFirstPageFromDb(Event event) {
        QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB");
        GetUserProfileRsp rsp = parseUserProfileRsp(event);
        if (rsp != null && rsp.profile != null) {
            this.profile = rsp.profile;
        }

        //刷新UI
        postRunnable(new RefreshProfileRunnable(this));
    }

    /**
     * Shows the local download task count right after view setup and starts the gift-status
     * request if a user is logged in.
     */
    private void initDownloadCount() {
        if (downloadNumView != null) {
            this.downloadNumView.setText(checkRequestCode(MvDownloadManager.getInstance().getTaskCount()));
        }

        applyNavigateUp();
    }

    /**
     * Replaces profile only when the network answer carries one, then posts the redraw.
     */
    private void onFirstPageFromNet(Event event) {
        QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");

        GetUserProfileRsp rsp = parseUserProfileRsp(event);
        if (rsp != null && rsp.profile != null) {
            this.profile = rsp.profile;
        }

        //刷新UI
        postRunnable(new RefreshProfileFromNetRunnable(this));


    }

    private void onRequestFailed(Event event) {
        QZoneLog.error(TAG, "GetProfileRequest, GET_REQUEST_FAILED");
    }

    /**
     * True when the fragment has no activity or its activity is closing; the runnables use it to
     * skip view work.
     */
    final boolean isActivityFinishing() {
        return this.getActivity() == null || this.getActivity().isFinishing();
    }

    /**
     * Formats a count for display: 0 becomes an empty string and 12 becomes "12".
     */
    private String checkRequestCode(int num) {
        return num == 0 ? "" : "" + num;
    }

    /**
     * Scans the list for keys starting with GetUserProfileRsp. A ready extra is used directly;
     * otherwise the binary data is Jce-decoded. The last match wins, and null means no match was
     * found.
     */
    private GetUserProfileRsp parseUserProfileRsp(Event event) {
        ArrayList<BusinessData> dataList = (ArrayList<BusinessData>)event.params;

        GetUserProfileRsp rsp = null;
        if (dataList != null && dataList.size() > 0) {
            for (BusinessData data : dataList) {
                if (data.getPrimeKey().startsWith("GetUserProfileRsp")) {
                    if (data.extra instanceof GetUserProfileRsp) {
                        rsp = (GetUserProfileRsp) data.extra;
                    }
                    else {
                        rsp = JceCodec.decode(GetUserProfileRsp.class, data.getBinaryData());
                    }
                }
            }
        }

        return rsp;
    }

    /**
     * Reloads the profile or the logged-out state and refreshes the red dots. It is called on tab
     * selection and after login.
     */
    public void unregisterListeners() {
        QZoneLog.info(TAG, "refresh");
        applyTitle();
        refreshRedDots();
    }

    @Override
    public void onShow() {
        registerListeners();
        ReportUtils.reportClick("202", "107", "107001");
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onTabUnselected() {
    }

    @Override
    public void onTabSelected() {
        unregisterListeners();
        ReportUtils.reportClick("202", "107", "107001");
    }
}
