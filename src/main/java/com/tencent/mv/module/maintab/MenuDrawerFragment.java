/*
 * Side-menu fragment that shows the user's avatar, nickname, item counts and red dots.
 * onCreateView inflates the layout and seeds a default profile from ImageLoaderHolder. It then
 * finds the views, binds click listeners, registers the GetUserProfile handlers and subscribes to
 * events tagged with requestTag. Each onResume requests the profile when the user is logged in.
 * Results arrive on a background thread, are stored in profile and are rendered by a Runnable
 * posted to the UI thread. Push events with what 2 refresh the red dots, and the refreshing flag
 * prevents overlapping profile requests.
 */
package com.tencent.mv.module.maintab;

import GARNERIX.GetUserProfileRsp;
import GARNERIX.Profile;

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
import com.tencent.mv.base.ui.TinBaseFragment;
import com.tencent.mv.common.ImageLoaderHolder;
import com.tencent.mv.common.PushEvents;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.history.PlayHistoryManager;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.DownloadManager;
import com.tencent.mv.service.profile.GetUserProfileRequest;
import com.tencent.mv.service.profile.GetUserProfileRequestHandler;
import com.tencent.mv.service.profile.GetUserProfileResponseHandler;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.widget.imageView.TinAvatarImageView;

import java.util.ArrayList;

public class MenuDrawerFragment extends TinBaseFragment {
    static final String TAG = MenuDrawerFragment.class.getSimpleName();

    private View rootView;  // 布局View
    private View menuHeader;    // 头部区域
    private TinAvatarImageView avatar;  // 头像
    private TextView nicknameView;  // 昵称TextView
    private TextView loginButton;   // 登陆按钮
    private View followLayout;   // 我关注的歌手
    private TextView followNum;  // 我关注的歌手数
    private View starsLayout;   // 我的星星
    private TextView starsNum;  // 我的星星数
    private View likeLayout;     // 我的喜欢
    private TextView likeNum;    // 我的喜欢数
    private View downloadLayout; // 我的缓存
    private TextView downloadNum; // 我的缓存数
    private View historyLayout;   // 播放历史
    private TextView historyNum; // 播放历史数
    private View settingView;   // 设置
    private View settingDot;    // 设置红点

    /**
     * Package-private red-dot views whose visibility updateRedDot toggles from RedDotManager
     * counts.
     */
    View starsDot;  // 我的星星 小红点
    View downloadDot; // 我的缓存 小红点

    // 第一次加载
    private boolean firstLoad = true;
    /**
     * Set when a profile request is sent. Any later event on requestTag clears it, including a
     * failure.
     */
    private boolean refreshing = false;   // 是否正在请求
    // 拉取用户资料请求
    private GetUserProfileRequest profileRequest;
    private TextView addressView;   // 地址
    /**
     * Read at onCreateView and again on every resume while logged in.
     */
    private long uin;   // 用户uin
    /**
     * Event source name built once in registerEventObservers. Result events for this fragment's
     * requests carry it.
     */
    private String requestTag;  // 请求标志
    /**
     * Starts as a default Profile in initProfile and is replaced only by non-null profiles taken
     * from responses.
     */
    private Profile profile;    // 用户资料信息

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With attachToRoot false, the inflater returns the inflated layout, so rootView and all the
        // lookups below refer to that layout.
        rootView = inflater.inflate(MaintabLayoutIds.fragment_menu, container, false);

        // The order matters. initProfile sets uin before registerRequests builds requestTag from
        // it, and the views must exist before bindClickListeners attaches listeners to them.
        initProfile();
        initViews();
        bindClickListeners();
        registerRequests();

        // Fills the local download and history counts right away, before any profile response
        // arrives.
        renderCounts();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        QZoneLog.info(TAG, "onResume");

        // Runs on every resume, so logging in elsewhere and coming back triggers a profile fetch.
        refreshUserState();

        // Re-reads the red-dot counts, which may have changed while the fragment was not visible.
        updateRedDot();
    }
    
    /**
     * refresh user state
     */
    private void refreshUserState(){
        if (ImageLoaderHolder.getInstance().isLoggedIn()) {
            // uin is refreshed here, but requestTag still holds the uin read when the view was
            // created.
            uin = ImageLoaderHolder.getInstance().getUin();
            requestUserProfile();
        } else {
            // When logged out, the name and address are hidden and only the login button shows.
            nicknameView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
            loginButton.setVisibility(View.VISIBLE);
        }
    }

    private void initProfile() {
        uin = ImageLoaderHolder.getInstance().getUin();

        // set default value
        profile = new Profile();
        // Only non-null cached values replace the defaults of the new Profile.
        if (ImageLoaderHolder.getInstance().getLogo() != null) {
            profile.logo = ImageLoaderHolder.getInstance().getLogo();
        }

        if (ImageLoaderHolder.getInstance().getNickname() != null) {
            profile.nickname = ImageLoaderHolder.getInstance().getNickname();
        }
    }

    private void initViews() {
        initHeaderViews();
        initMenuItemViews();
        initSettingViews();

        // Sets dot visibility as soon as the views exist, before the first onResume.
        updateRedDot();
    }

    private void updateRedDot() {
        RedDotManager redDotManager = RedDotManager.getInstance();

        QZoneLog.debug(TAG, "star reddot:" + redDotManager.getStarRedDot());
        // Any non-zero count shows the dot and zero hides it. The download and setting dots below
        // follow the same rule.
        if (redDotManager.getStarRedDot() != 0) {
            starsDot.setVisibility(View.VISIBLE);
        } else {
            starsDot.setVisibility(View.GONE);
        }

        if (redDotManager.getDownloadRedDot() != 0) {
            downloadDot.setVisibility(View.VISIBLE);
        } else {
            downloadDot.setVisibility(View.GONE);
        }

        if (redDotManager.getSettingRedDot() != 0) {
            settingDot.setVisibility(View.VISIBLE);
        } else {
            settingDot.setVisibility(View.GONE);
        }

    }

    private void initHeaderViews() {
        menuHeader = rootView.findViewById(MainTabViewIds.menuHeader);

        avatar = (TinAvatarImageView) rootView.findViewById(MainTabViewIds.avatar);
        // getDimension returns a float pixel value; the cast truncates it, so 96.7 becomes 96.
        avatar.setAvatarSize((int) getResources().getDimension(DimenIds.menu_avatar_height));

        nicknameView = (TextView) rootView.findViewById(MainTabViewIds.nickname);
        addressView = (TextView) rootView.findViewById(MainTabViewIds.address);
        loginButton = (TextView) rootView.findViewById(MainTabViewIds.loginBtn);
    }

    private void initMenuItemViews() {
        followLayout = rootView.findViewById(MainTabViewIds.followLayout);
        followNum = (TextView) rootView.findViewById(MainTabViewIds.followNum);
        starsLayout = rootView.findViewById(MainTabViewIds.starsLayout);
        starsNum = (TextView) rootView.findViewById(MainTabViewIds.starsNum);
        likeLayout = rootView.findViewById(MainTabViewIds.likeLayout);
        likeNum = (TextView) rootView.findViewById(MainTabViewIds.likeNum);
        downloadLayout = rootView.findViewById(MainTabViewIds.downloadLayout);
        downloadNum = (TextView) rootView.findViewById(MainTabViewIds.downloadNum);
        historyLayout = rootView.findViewById(MainTabViewIds.historyLayout);
        historyNum = (TextView) rootView.findViewById(MainTabViewIds.historyNum);

        starsDot = rootView.findViewById(MainTabViewIds.starsDot);
        downloadDot = rootView.findViewById(MainTabViewIds.downloadDot);
    }

    private void initSettingViews() {
        settingView = rootView.findViewById(MainTabViewIds.setting);
        settingDot = rootView.findViewById(MainTabViewIds.settingDot);
    }

    private void bindClickListeners() {
        avatar.setOnClickListener(new AvatarClickListener(this));

        loginButton.setOnClickListener(new LoginClickListener(this));

        // 我关注的人
        followLayout.setOnClickListener(new FollowClickListener(this));

        starsLayout.setOnClickListener(new StarsClickListener(this));

        likeLayout.setOnClickListener(new LikeClickListener(this));

        downloadLayout.setOnClickListener(new DownloadClickListener(this));

        historyLayout.setOnClickListener(new HistoryClickListener(this));

        // 设置
        settingView.setOnClickListener(new SettingClickListener(this));
    }

    private void registerRequests() {
        // Both the request and the response handler are registered under the same "GetUserProfile"
        // key.
        TinListService.getInstance().registerHandler("GetUserProfile", new GetUserProfileRequestHandler());
        TinListService.getInstance().registerHandler("GetUserProfile", new GetUserProfileResponseHandler());
        registerEventObservers();
    }

    private void registerEventObservers() {
        // Joins the fixed prefix, the uin and this object's toString, so each fragment instance
        // listens on its own source. For uin 12345 the tag is "USR_PROFILE12345_" followed by
        // toString().
        requestTag = "USR_PROFILE" + uin + "_" + toString();
        // Subscribes to what 0 to 3 on a background thread; onEventBackgroundThread dispatches
        // them.
        EventCenter.instance.addObserver(this, new EventSource(requestTag),
                ThreadMode.BackgroundThread,
                0, 1, 2, 3);

        // Push events with what 2 are handled by the PushEvents branch of onEventBackgroundThread.
        EventCenter.instance.addUIObserver(this, PushEvents.SOURCE_NAME, 2);
    }

    // 请求用户数据
    private void requestUserProfile() {
        // A request already in flight makes this return. refreshing stays true until an event for
        // requestTag arrives.
        if (!ImageLoaderHolder.getInstance().isLoggedIn() || refreshing) {
            QZoneLog.debug(TAG, "not login, or refreshing:" + refreshing);
            return;
        }
        profileRequest = new GetUserProfileRequest(uin, 0);
        // The first load shows cached data and then the network result. Later loads go to the
        // network only.
        TinListService.getInstance().getFirstPageWithRefresh(profileRequest,
                firstLoad ? TinListService.ERefreshPolicy.EnumGetCacheThenNetwork 
                          : TinListService.ERefreshPolicy.EnumGetNetworkOnly, requestTag);
        firstLoad = false;
        refreshing = true;
    }
    
    // 刷新UI数据
    final void renderUserInfo() {
        // profile is set in initProfile and only replaced by non-null values, so this branch only
        // logs.
        if (profile == null) {
            QZoneLog.debug("renderUserInfoData", "mProfile is null!");
            return;
        } else {
            QZoneLog.debug("renderUserInfoData", "mProfile is NOT null!");
            QZoneLog.debug("renderUserInfoData",
                    "uin=" + profile.uid
                            + ", nickname=" + profile.nickname
                            + ", logo=" + profile.logo
                            + ", gender=" + profile.gender
                            + ", giftCount=" + profile.giftCount
                            + ", videoCount=" + profile.videoCount
                            + ", videoSetCount=" + profile.videoSetCount
                            + ", artistCount=" + profile.artistCount);
        }

        //头像
        if (avatar != null && profile.logo != null) {
            avatar.setAvatarUrl(profile.logo);
        }

        //用户名
        if (nicknameView != null && profile.nickname != null) {
            nicknameView.setText(profile.nickname);
            nicknameView.setVisibility(View.VISIBLE);
        }

        // 我关注的歌手数
        if (followNum != null) {
            // Each count goes through formatCount, so a zero count shows as blank text.
            followNum.setText(formatCount(profile.artistCount));
        }

        // 我的星星数
        if (starsNum != null) {
            starsNum.setText(formatCount(profile.giftCount));
        }

        // 我喜欢的数量
        if (likeNum != null) {
            // Likes add videos and video sets. For example, 3 + 2 shows "(5)".
            likeNum.setText(formatCount(profile.videoCount + profile.videoSetCount));
        }

        // 我的缓存数量
        if (downloadNum != null) {
            // The download and history counts come from local managers, not from the profile.
            downloadNum.setText(formatCount(DownloadManager.getInstance().getDownloadedCount()));
        }

        // 播放历史
        if (historyNum != null) {
            historyNum.setText(formatCount(PlayHistoryManager.getInstance().getHistoryCount()));
        }
        
        if (loginButton != null) {
            // Rendering a profile hides the login button.
            loginButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEventBackgroundThread(Event e) {
        super.onEventBackgroundThread(e);

        QZoneLog.debug(TAG, "onEventBackgroundThread, source: "
                + e.source.getName() + ", what:" + e.what);

        // Every event for this tag clears refreshing first, so a failure or what 3 also allows the
        // next request.
        if (e.source.getName().equals(requestTag)) {
            refreshing = false;
            
            switch (e.what) {
            // Event codes are 0 for failure, 1 for the cached page and 2 for the network page; 3
            // is ignored.
            case 0:
                onRequestFailed(e);
                break;
            case 1:
                onFirstPageFromDb(e);
                break;
            case 2:
                onFirstPageFromNet(e);
                break;
            case 3:
                break;
            default:
                break;
            }
            
        } else if (PushEvents.SOURCE_NAME.equals(e.source.getName())) {
            switch (e.what) {
            case 2: {
                QZoneLog.debug(TAG, "push update reddot");
                // updateRedDot changes view visibility from whatever thread this method runs on.
                updateRedDot();
                break;
            }

            default:
                break;
            }

        }
    }

    private void onFirstPageFromDb(Event e) {
        QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB");

        GetUserProfileRsp rsp = extractProfileRsp(e);
        if (rsp != null && rsp.profile != null) {
            // If the response or its profile is missing, the previous profile stays and is
            // rendered again.
            profile = rsp.profile;
        }

        // This method runs on a background thread, so the view updates are posted to the UI
        // thread.
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新UI
                renderUserInfo();
            }
        });
    }

    /**
     * Repeats the count part of renderUserInfo without needing a profile, for use right after the
     * views are created.
     */
    private void renderCounts() {
        // 我的缓存数量
        if (downloadNum != null) {
            downloadNum.setText(formatCount(DownloadManager.getInstance().getDownloadedCount()));
        }


        // 播放历史
        if (historyNum != null) {
            historyNum.setText(formatCount(PlayHistoryManager.getInstance().getHistoryCount()));
        }
    }

    private void onFirstPageFromNet(Event e) {
        QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");

        GetUserProfileRsp rsp = extractProfileRsp(e);
        if (rsp != null && rsp.profile != null) {
            // Same handling as the cached page; the network result overwrites whatever the cache
            // supplied.
            profile = rsp.profile;
        }

        postToUiThread(new Runnable() {
            @Override
            public void run() {
                // 刷新UI
                renderUserInfo();
            }
        });
    }

    /**
     * Only logs. refreshing was already cleared by the caller, so the next resume retries.
     */
    private void onRequestFailed(Event e) {
        QZoneLog.error(TAG, "GetProfileRequest, GET_REQUEST_FAILED");
    }

    final boolean isActivityUnavailable() {
        // True when the fragment is detached or its activity is finishing.
        return getActivity() == null || getActivity().isFinishing();
    }

    private String formatCount(int count) {
        // Zero gives an empty string and 7 gives "(7)".
        return count == 0 ? "" : "(" + count + ")";
    }

    // 取最后一个匹配的用户资料回包，未解码时从字节数据解码
    private GetUserProfileRsp extractProfileRsp(Event event) {
        // Stays null if params is null or empty, or if no key starts with "GetUserProfileRsp".
        // Entries that do not match leave the previous result in place.
        GetUserProfileRsp rsp = null;
        ArrayList<BusinessData> params = (ArrayList<BusinessData>) event.params;
        if (params != null && params.size() > 0) {
            for (BusinessData data : params) {
                rsp = data.getKey().startsWith("GetUserProfileRsp") ?
                    (data.data instanceof GetUserProfileRsp) ? (GetUserProfileRsp)data.data : com.tencent.wns.util.JceCodec.decode(GetUserProfileRsp.class, data.getEncodedData())
                    : rsp;
            }
        }

        return rsp;
    }
}
