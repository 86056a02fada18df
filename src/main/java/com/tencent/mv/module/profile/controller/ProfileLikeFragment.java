/*
 * Shows a user's liked MVs and liked video sets in two ViewPager tabs, each backed by a child list
 * fragment, with a toolbar that switches between browsing and a multi-select edit mode.
 * onCreateView reads the user id, wires views, child fragments and listeners, then registers the
 * GetUserProfile handlers and the event observers whose source names are built from that id. Page
 * loads go through TinListService and are keyed by the visible tab. Results come back as events on
 * a background thread, are routed by source name and code, and are handed to postRunnable tasks
 * that update the child lists. The requesting flag allows one profile request at a time, and
 * requestPage records which tab that request was for, since the user may switch tabs before it
 * completes.
 */
package com.tencent.mv.module.profile.controller;

import GARNERIX.GetUserProfileRsp;
import GARNERIX.Profile;
import GARNERIX.Video;
import GARNERIX.VideoSet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.base.ui.TinFragmentActivity;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.module.profile.DownloadDrawables;
import com.tencent.mv.module.profile.LayoutRes;
import com.tencent.mv.module.profile.ProfileViewIds;
import com.tencent.mv.module.profile.StringResIds;
import com.tencent.mv.module.profile.adapter.SelectableItem;
import com.tencent.mv.module.profile.adapter.TabPagerAdapter;
import com.tencent.mv.module.profile.callback.StateListener;
import com.tencent.mv.proxy.fakefeed.LikeVideoObject;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.TinListService.ERefreshPolicy;
import com.tencent.mv.service.profile.GetUserProfileRequest;
import com.tencent.mv.service.profile.UserProfileDecoder;
import com.tencent.mv.service.profile.UserProfileResponseHandler;
import com.tencent.mv.util.ui.ToolbarHelper;
import com.tencent.mv.view.widget.ActionSheetDialog;
import com.tencent.mv.widget.VideoDownloadDialog;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.mv.widget.viewpager.TinBaseViewPager;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Implements the page listener to track the visible tab, and StateListener to receive selection
 * changes from both child fragments.
 */
public class ProfileLikeFragment extends ClickableFragment implements ViewPager.OnPageChangeListener, StateListener {
   static final String TAG = ProfileLikeFragment.class.getSimpleName();
   /**
    * Tab titles in adapter order: index 0 is the MV list and index 1 the video-set list, matching
    * currentPage, requestPage and the tabIndex sent in GetUserProfileRequest.
    */
   private static final String[] TAB_TITLES = new String[]{"MV", "歌单"};
   private View rootView;
   private TextView toolbarTitle;
   private Toolbar toolbar;
   TextView editButton;
   private View editTopBar;
   private View editBottomBar;
   ImageView selectAllButton;
   private View selectAllLabel;
   private View deleteButton;
   private View downloadButton;
   private TabLayout tabLayout;
   private TinBaseViewPager viewPager;
   private TabPagerAdapter pagerAdapter;
   MVEditFragment mvEditFragment;
   ProfileVideoController albumEditFragment;
   Profile profile;
   private long userId;
   private GetUserProfileRequest profileRequest;
   private String profileSource;
   private String likeVideoSource;
   /**
    * Per-tab flags: when true, the next first-page load uses cache-then-network, otherwise network
    * only. applyIcon clears the flag for the tab it loads, and both start true so each tab loads
    * once when it is first shown.
    */
   private boolean mvNeedsRefresh = true;
   private boolean albumNeedsRefresh = true;
   /**
    * Whether each tab may load another page. Set from the service's hasMore on network responses
    * and checked by loadMorePage.
    */
   boolean mvHasMore = true;
   boolean albumHasMore = true;
   /**
    * Set when a network first page or a failure arrives for a tab, and passed on as needShowEmpty
    * for cached results.
    */
   private boolean mvFirstPageLoaded = false;
   private boolean albumFirstPageLoaded = false;
   /**
    * True while a profile request is outstanding, and applyIcon and loadMorePage do nothing while
    * it is set. Only network results and failures clear it; cached results do not.
    */
   private boolean requesting = false;
   /**
    * Index of the tab on screen, updated by onPageSelected.
    */
   int currentPage = 0;
   /**
    * 1 while browsing and 2 while multi-select editing; toggleEditMode switches between the two.
    */
   int editMode = 1;
   /**
    * Tab that the outstanding request belongs to. Results are stored under this tab rather than
    * under currentPage.
    */
   int requestPage = 0;
   /**
    * Built by applyNavigationMode and applyNavigateVisible, and left null if construction fails.
    */
   MoreGridMenu moreMenu;
   MoreGridMenu shareMenu;
   VideoDownloadDialog downloadDialog;
   ActionSheetDialog deleteDialog;

   public ProfileLikeFragment() {
      // references NotDoVerifyClasses (dalvik verification hack)
      Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
   }

   @Nullable
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The view is stored in the field before the setup steps below, because all of them look up
      // views through rootView.
      View rootView = inflater.inflate(LayoutRes.fragment_like, container, false);
      this.rootView = rootView;
      // Reads the uid first, because the event source names built later in applyTitle include it.
      unregisterListeners();
      onTabSelected();
      initGestures();
      // Listener wiring must follow onTabSelected, which finds the buttons and creates both child
      // fragments; before that these fields are null.
      deliverResult();
      applyTitle();
      ReportUtils.reportClick("202", "117", "117001");
      return rootView;
   }

   private void unregisterListeners() {
      Bundle args = this.getArguments();
      // Without a KEY_UID argument, userId keeps its default of 0 and requests are sent for that
      // id.
      if(args != null && args.containsKey("KEY_UID")) {
         this.userId = args.getLong("KEY_UID");
      }

   }

   private void onTabSelected() {
      this.onTabUnselected();
      this.getResultTarget();
      this.initViewPager();
   }

   private void onTabUnselected() {
      this.toolbar = (Toolbar)this.rootView.findViewById(ProfileViewIds.mv_toolbar);
      ToolbarHelper.setup((View)this.toolbar);
      this.toolbarTitle = (TextView)this.rootView.findViewById(ProfileViewIds.toolbarTitle);
      this.editButton = (TextView)this.rootView.findViewById(ProfileViewIds.editBtn);
      // The toolbar's own title is cleared so that only the custom title view shows text.
      this.toolbar.setTitle("");
      this.toolbarTitle.setText("收藏");
      this.editButton.setVisibility(View.VISIBLE);
      this.rootView.findViewById(ProfileViewIds.backBtn).setOnClickListener(new ProfileLikeBackClickListener(this));
      // The toolbar becomes the action bar only when the host is a TinFragmentActivity; other
      // hosts keep it as a plain view.
      if(this.getActivity() instanceof TinFragmentActivity) {
         ((TinFragmentActivity)this.getActivity()).setSupportActionBar(this.toolbar);
      }

   }

   private void getResultTarget() {
      this.editTopBar = this.rootView.findViewById(ProfileViewIds.edit_top_bar);
      this.editBottomBar = this.rootView.findViewById(ProfileViewIds.edit_bottom_bar);
      this.selectAllButton = (ImageView)this.rootView.findViewById(ProfileViewIds.selectAll);
      this.selectAllLabel = this.rootView.findViewById(ProfileViewIds.selectAllLabel);
      this.deleteButton = this.rootView.findViewById(ProfileViewIds.delete);
      this.downloadButton = this.rootView.findViewById(ProfileViewIds.download);
   }

   private void initViewPager() {
      this.viewPager = (TinBaseViewPager)this.rootView.findViewById(ProfileViewIds.viewpager);
      this.tabLayout = (TabLayout)this.rootView.findViewById(ProfileViewIds.tabs);
      // The child fragment manager ties the two tab fragments to this fragment's lifecycle.
      this.pagerAdapter = new TabPagerAdapter(this.getChildFragmentManager());
      this.mvEditFragment = new MVEditFragment();
      this.albumEditFragment = new ProfileVideoController();
      // The order of adding fixes the page indexes: MV at 0 and video sets at 1.
      this.pagerAdapter.addFragment(this.mvEditFragment, TAB_TITLES[0]);
      this.pagerAdapter.addFragment(this.albumEditFragment, TAB_TITLES[1]);
      this.viewPager.setAdapter(this.pagerAdapter);
      // setupWithViewPager creates one tab per adapter page, so initTabs can only run after it.
      this.tabLayout.setupWithViewPager(this.viewPager);
      // Registers this fragment so that onPageSelected keeps currentPage in step with the pager.
      this.viewPager.addOnPageChangeListener(this);
      this.initTabs();
   }

   private void initTabs() {
      int tabs = this.tabLayout.getTabCount();

      for(int i = 0; i < tabs; ++i) {
         TabLayout.Tab tab = this.tabLayout.getTabAt(i);
         // Each tab gets its own inflated custom view, into which setTabTitle later writes the
         // title and count. Only the first view is marked selected, matching the pager's starting
         // page.
         View customTab = LayoutInflater.from(this.getContext()).inflate(LayoutRes.tab_custom, null);
         tab.setCustomView(customTab);
         if(i == 0) {
            customTab.setSelected(true);
         }
      }

   }

   private void setTabTitle(int index, String title, int subTitle) {
      // Returns without change if tabLayout, the tab or its custom view is missing, for example
      // before initTabs has run or for an index past the last tab.
      if(this.tabLayout != null && this.tabLayout.getTabAt(index) != null && this.tabLayout.getTabAt(index).getCustomView() != null) {
         View customTab = this.tabLayout.getTabAt(index).getCustomView();
         TextView titleView = (TextView)customTab.findViewById(ProfileViewIds.tabTitle);
         if(titleView != null) {
            titleView.setText(title);
         }

         TextView subTitleView = (TextView)customTab.findViewById(ProfileViewIds.tabSubTitle);
         if(subTitleView != null) {
            // The count is shown as "/n", or as blank for zero.
            subTitleView.setText(this.formatSubtitle(subTitle));
         }
      }

   }

   private void initGestures() {
      // The same listener handles single gestures and double taps, and the detector only receives
      // touches made on the toolbar.
      ProfileGestureListener gestureListener = new ProfileGestureListener(this);
      GestureDetector gestureDetector = new GestureDetector(this.getContext(), gestureListener);
      gestureDetector.setOnDoubleTapListener(gestureListener);
      GestureTouchListener gestureTouchListener = new GestureTouchListener(this, gestureDetector);
      this.rootView.findViewById(ProfileViewIds.mv_toolbar).setOnTouchListener(gestureTouchListener);
   }

   private void deliverResult() {
      // Button clicks and the callbacks of both child fragments report back into this instance.
      // This fragment is the StateListener for both lists, so onStateChanged serves whichever tab
      // is in edit mode.
      this.editButton.setOnClickListener(new MvSortClickListener(this));
      this.selectAllButton.setOnClickListener(new AlbumFilterClickListener(this));
      this.selectAllLabel.setOnClickListener(new MvTabClickListener(this));
      this.deleteButton.setOnClickListener(new ProfileLikeDeleteClickListener(this));
      this.downloadButton.setOnClickListener(new ProfileLikeDownloadClickListener(this));
      this.mvEditFragment.setItemClickListener(new ProfileLikeItemClickListener(this));
      this.mvEditFragment.setMoreClickListener(new MvMoreClickListener(this));
      this.mvEditFragment.setStateListener(this);
      this.mvEditFragment.setRefreshCallback(new MvRefreshCallback(this));
      this.mvEditFragment.setReloadCallback(new MvReloadCallback(this));
      this.mvEditFragment.setCountListener(new MvTabVisibilityListener(this));
      this.mvEditFragment.setBlankClickListener(new MvButtonClickListener(this));
      this.mvEditFragment.setBlankRefreshListener(new MvBlankRefreshListener(this));
      this.albumEditFragment.setItemClickListener(new VideoSetClickListener(this));
      this.albumEditFragment.setMoreClickListener(new VideoSetMoreClickListener(this));
      this.albumEditFragment.setStateListener(this);
      this.albumEditFragment.setRefreshCallback(new VideoSetRefreshCallback(this));
      this.albumEditFragment.setReloadCallback(new VideoSetReloadCallback(this));
      this.albumEditFragment.setTabVisibilityListener(new AlbumTabVisibilityListener(this));
      this.albumEditFragment.setButtonClickListener(new AlbumButtonClickListener(this));
      this.albumEditFragment.setBlankRefreshListener(new AlbumBlankRefreshListener(this));
   }

   /**
    * Builds the share menu with share items 1 to 5 and 10 plus operate item 6. If the MoreGridMenu
    * constructor throws, the error is logged and shareMenu stays null, so readers of the field
    * must check it.
    */
   final void applyNavigateVisible() {
      try {
         this.shareMenu = new MoreGridMenu(this.getActivity());
      } catch (Exception e) {
         QZoneLog.error(TAG, "initGridMenu error");
         this.shareMenu = null;
      }

      if(this.shareMenu != null) {
         this.shareMenu.addShareItem(1, (CharSequence)"QQ空间");
         this.shareMenu.addShareItem(2, (CharSequence)"QQ");
         this.shareMenu.addShareItem(3, (CharSequence)"微信");
         this.shareMenu.addShareItem(4, (CharSequence)"朋友圈");
         this.shareMenu.addShareItem(5, (CharSequence)"微博");
         this.shareMenu.addShareItem(10, (CharSequence)"复制链接");
         this.shareMenu.addOperateItem(6, "收藏");
      }

   }

   /**
    * Builds the more menu with the same items as the share menu plus operate item 7. A failure
    * while constructing it leaves moreMenu null.
    */
   final void applyNavigationMode() {
      try {
         this.moreMenu = new MoreGridMenu(this.getActivity());
      } catch (Exception e) {
         QZoneLog.error(TAG, "initGridMenu error");
         this.moreMenu = null;
      }

      if(this.moreMenu != null) {
         this.moreMenu.addShareItem(1, (CharSequence)"QQ空间");
         this.moreMenu.addShareItem(2, (CharSequence)"QQ");
         this.moreMenu.addShareItem(3, (CharSequence)"微信");
         this.moreMenu.addShareItem(4, (CharSequence)"朋友圈");
         this.moreMenu.addShareItem(5, (CharSequence)"微博");
         this.moreMenu.addShareItem(10, (CharSequence)"复制链接");
         this.moreMenu.addOperateItem(6, "收藏");
         this.moreMenu.addOperateItem(7, "下载");
      }

   }

   final void applyNavigateUp() {
      // Each call creates a new download dialog, replacing any earlier one, with a single
      // file-name entry under key 3.
      this.downloadDialog = new VideoDownloadDialog(this.getContext());
      Map<Integer, String> fileNames = new HashMap<>();
      fileNames.put(Integer.valueOf(3), "117");
      this.downloadDialog.setFileNames(fileNames);
   }

   private void applyTitle() {
      // The GetUserProfile handler and decoder are registered with the shared service before any
      // request from this fragment is sent.
      TinListService.getInstance().registerProcessor("GetUserProfile", new UserProfileResponseHandler());
      TinListService.getInstance().registerDecoder("GetUserProfile", new UserProfileDecoder());
      this.applySubTitle();
   }

   private void applySubTitle() {
      // Both source names include this instance's toString(), and the profile source also includes
      // the user id. onEventBackgroundThread compares incoming source names against these fields
      // to route events.
      this.profileSource = "USR_PROFILE" + this.userId + "_" + this.toString();
      this.likeVideoSource = "LIKE_VIDEO_SOURCE_" + this.toString();
      // The profile source carries codes 0 to 3 (failure, cached first page, network first page,
      // next page). The like source carries -1 and 0, and the shared COMMON_LIKE_VIDEO source
      // carries code 1. All of them are delivered on a background thread.
      EventCenter.instance.addObserver(this, new EventSource(this.profileSource), ThreadMode.BackgroundThread, new int[]{0, 1, 2, 3});
      EventCenter.instance.addObserver(this, this.likeVideoSource, ThreadMode.BackgroundThread, new int[]{-1});
      EventCenter.instance.addObserver(this, this.likeVideoSource, ThreadMode.BackgroundThread, new int[]{0});
      EventCenter.instance.addObserver(this, "COMMON_LIKE_VIDEO", ThreadMode.BackgroundThread, new int[]{1});
   }

   @Override
   public void onResume() {
      super.onResume();
      // Only the MV flag is checked, whatever tab is visible. It starts true, so the first resume
      // loads the first page of the current tab.
      if(this.mvNeedsRefresh) {
         this.applyIcon();
      }

   }

   @Override
   public boolean handleBackPress() {
      boolean result = true;
      // In edit mode, back only leaves edit mode and reports the press as handled.
      if(this.editMode == 2) {
         this.toggleEditMode();
      } else {
         result = super.handleBackPress();
      }

      return result;
   }

   final void applyIcon() {
      // A request is already in flight, so this call is dropped, not queued.
      if(this.requesting) {
         QZoneLog.debug(TAG, "refresh req:" + this.requesting + ", currentPage:" + this.currentPage);
      } else {
         int tabIndex = 0;
         boolean refresh = true;
         // Picks the tab and refresh policy from the visible page. For example, on page 1 with
         // albumNeedsRefresh true, tabIndex is 1 and the policy is cache-then-network; a later
         // call on that page uses network only. A page other than 0 or 1 falls back to tab 0 with
         // refresh true and clears no flag.
         switch(this.currentPage) {
            case 0:
               tabIndex = 0;
               refresh = this.mvNeedsRefresh;
               break;
            case 1:
               tabIndex = 1;
               refresh = this.albumNeedsRefresh;
         }

         this.profileRequest = new GetUserProfileRequest(this.userId, tabIndex);
         TinListService.getInstance().getFirstPageWithRefresh(this.profileRequest, refresh?ERefreshPolicy.EnumGetCacheThenNetwork:ERefreshPolicy.EnumGetNetworkOnly, this.profileSource);
         // Clearing the flag after sending makes later loads of this tab skip the cache.
         switch(this.currentPage) {
            case 0:
               this.mvNeedsRefresh = false;
               break;
            case 1:
               this.albumNeedsRefresh = false;
         }

         // Records which tab the response will be for, then marks the request as outstanding.
         this.requestPage = this.currentPage;
         this.requesting = true;
      }
   }

   final void loadMorePage() {
      if(this.requesting) {
         QZoneLog.debug(TAG, "loadmore req:" + this.requesting + ", currentPage:" + this.currentPage);
      } else {
         int tabIndex = 0;
         boolean hasMore = true;
         switch(this.currentPage) {
            case 0:
               tabIndex = 0;
               hasMore = this.mvHasMore;
               break;
            case 1:
               tabIndex = 1;
               hasMore = this.albumHasMore;
         }

         // When the tab has reported no more pages, nothing is sent and requesting stays false.
         if(hasMore) {
            this.profileRequest = new GetUserProfileRequest(this.userId, tabIndex);
            // Uses the same source as first-page loads; the response arrives as code 3.
            TinListService.getInstance().getNextPageSimple(this.profileRequest, this.profileSource);
            this.requestPage = this.currentPage;
            this.requesting = true;
         }

      }
   }

   final void updateTabCounts() {
      if(this.profile != null) {
         // The counts come from the profile stored in this.profile, and nothing changes until one
         // has been set.
         this.setTabTitle(0, TAB_TITLES[0], this.profile.videoCount);
         this.setTabTitle(1, TAB_TITLES[1], this.profile.videoSetCount);
      }

   }

   final boolean isActivityFinished() {
      // Also true after detach, when getActivity() returns null; handleLikeEvent uses this to skip
      // list changes.
      return this.getActivity() == null || this.getActivity().isFinishing();
   }

   private String formatSubtitle(int subTitle) {
      // For example, 0 gives an empty string and 12 gives "/12".
      return subTitle == 0?"":"/" + subTitle;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      // currentPage is updated before any request is sent, so applyIcon and the edit-mode methods
      // act on the newly shown tab.
      this.currentPage = position;
      switch(this.currentPage) {
         case 0:
            // The edit button is hidden only when the list exists and is empty; a null list still
            // shows it.
            if(this.mvEditFragment.applyNavigationMode() != null && this.mvEditFragment.applyNavigationMode().size() == 0) {
               this.editButton.setVisibility(View.GONE);
            } else {
               this.editButton.setVisibility(View.VISIBLE);
            }

            this.mvEditFragment.onTabUnselected();
            // Loads the tab's first page the first time it is shown, or whenever its flag has been
            // set again.
            if(this.mvNeedsRefresh) {
               this.applyIcon();
            }

            ReportUtils.reportClick("201", "117", "117020");
            break;
         case 1:
            if(this.albumEditFragment.applyNavigateVisible() != null && this.albumEditFragment.applyNavigateVisible().size() == 0) {
               this.editButton.setVisibility(View.GONE);
            } else {
               this.editButton.setVisibility(View.VISIBLE);
            }

            this.albumEditFragment.onTabUnselected();
            if(this.albumNeedsRefresh) {
               this.applyIcon();
            }

            ReportUtils.reportClick("201", "117", "117011");
      }

   }

   @Override
   public void onPageScrollStateChanged(int state) {
   }

   final void finishRequest(boolean hasMore) {
      // The blank state is refreshed only when hasMore is true. The first argument is true when
      // the list is present and empty. This method picks the tab by requestPage, and
      // finishLoading picks it by currentPage.
      switch(this.requestPage) {
         case 0:
            if(hasMore) {
               if(this.mvEditFragment.applyNavigationMode() != null && this.mvEditFragment.applyNavigationMode().size() == 0) {
                  // Both branches pass the same texts and drawable and differ only in their first
                  // argument.
                  this.mvEditFragment.showBlankState(true, 1, this.getString(StringResIds.like_mv_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               } else {
                  this.mvEditFragment.showBlankState(false, 1, this.getString(StringResIds.like_mv_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               }
            }
            break;
         case 1:
            if(hasMore) {
               if(this.albumEditFragment.applyNavigateVisible() != null && this.albumEditFragment.applyNavigateVisible().size() == 0) {
                  this.albumEditFragment.showBlank(true, 1, this.getString(StringResIds.like_album_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               } else {
                  this.albumEditFragment.showBlank(false, 1, this.getString(StringResIds.like_album_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               }
            }
      }

   }

   final void finishLoading(boolean hasMore) {
      // Uses the same blank-state handling as finishRequest, but follows the visible tab. The two
      // differ when the user switched tabs after the request was sent.
      switch(this.currentPage) {
         case 0:
            if(hasMore) {
               if(this.mvEditFragment.applyNavigationMode() != null && this.mvEditFragment.applyNavigationMode().size() == 0) {
                  this.mvEditFragment.showBlankState(true, 1, this.getString(StringResIds.like_mv_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               } else {
                  this.mvEditFragment.showBlankState(false, 1, this.getString(StringResIds.like_mv_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               }
            }
            break;
         case 1:
            if(hasMore) {
               if(this.albumEditFragment.applyNavigateVisible() != null && this.albumEditFragment.applyNavigateVisible().size() == 0) {
                  this.albumEditFragment.showBlank(true, 1, this.getString(StringResIds.like_album_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               } else {
                  this.albumEditFragment.showBlank(false, 1, this.getString(StringResIds.like_album_no_content_text), "", this.getString(StringResIds.like_no_content_btn_text), DownloadDrawables.bg_emptystate_4);
               }
            }
      }

   }

   @Override
   public void onEventBackgroundThread(Event event) {
      // Base handling runs first; the code below only routes the event by source name and code.
      super.onEventBackgroundThread(event);
      QZoneLog.debug(TAG, "onEventBackgroundThread, source: " + event.source.getName() + ", what:" + event.what);
      // Source names are compared by value, so events on other sources fall through to the next
      // checks.
      if(event.source.getName().equals(this.profileSource)) {
         switch(event.what) {
            case 0:
               this.handleRequestFailed(event);
               break;
            case 1:
               this.handleFirstPageFromDb(event);
               break;
            case 2:
               this.handleFirstPageFromNet(event);
               break;
            case 3:
               this.handleNextPageFromNet(event);
         }
      } else if(event.source.getName().equals(this.likeVideoSource)) {
         // Events on likeVideoSource, which goes with the unlike calls made from edit mode, are
         // only logged.
         switch(event.what) {
            case -1:
               QZoneLog.info(TAG, "LikeVideo failed!");
               break;
            case 0:
               QZoneLog.info(TAG, "LikeVideo succeed!");
         }
      } else if("COMMON_LIKE_VIDEO".equals(event.source.getName())) {
         switch(event.what) {
            case 1:
               QZoneLog.debug(TAG, "like or unlike user");
               // The child lists are shown on the main thread, so they are changed there too.
               this.postRunnable(new Runnable() {
                  @Override
                  public void run() {
                     ProfileLikeFragment.this.handleLikeEvent(event);
                  }
               });
         }
      }

   }

   private void handleLikeEvent(Event event) {
      // Skipped once the activity is gone or finishing.
      if(!this.isActivityFinished()) {
         LikeVideoObject object = (LikeVideoObject)event.params;
         // Type 0 carries videos in objects, and type 1 carries video-set ids in mvSetIDs; any
         // other type is ignored.
         if(object.type == 0) {
            this.removeLikedVideos(object);
         } else if(1 == object.type) {
            this.removeLikedVideoSets(object);
         }

      }
   }

   /**
    * Removes every liked video from the MV list, then posts the number removed. The outer loop
    * runs only once and ends at the return after all liked videos have been processed.
    */
   private void removeLikedVideos(LikeVideoObject object) {
      int deletedMvs = 0;
      Iterator likedIterator = object.objects.iterator();

      while(true) {
         // For each liked video, every list item with the same videoId is removed, so duplicates
         // are all dropped. For example, one liked id that matches two items removes both, posts
         // two append tasks and counts 2.
         while(likedIterator.hasNext()) {
            Video likedVideo = (Video)likedIterator.next();
            if(this.mvEditFragment.applyNavigationMode() != null) {
               Iterator itemIterator = this.mvEditFragment.applyNavigationMode().iterator();

               while(itemIterator.hasNext()) {
                  SelectableItem item = (SelectableItem)itemIterator.next();
                  Video video = (Video)item.data;
                  if(likedVideo.videoId == video.videoId) {
                     // Removal goes through the iterator so that the scan of the same list can
                     // continue.
                     itemIterator.remove();
                     // A new snapshot of the remaining videos is taken after each removal and
                     // handed to the posted task; filterVideos returns null once the list is
                     // empty.
                     ArrayList appendVideos = this.filterVideos(this.mvEditFragment.applyNavigationMode());
                     this.postRunnable(new MvAppendVideosTask(this, appendVideos));
                     ++deletedMvs;
                  }
               }
            }
         }

         // The total number of removed items goes into the MV column of the count update.
         this.postTabCounts(deletedMvs, 0);
         return;
      }
   }

   /**
    * Works like removeLikedVideos for the video-set tab, but matches by string equality of
    * videoSetId instead of a numeric id.
    */
   private void removeLikedVideoSets(LikeVideoObject object) {
      int deletedAlbums = 0;
      Iterator likedIterator = object.mvSetIDs.iterator();

      while(true) {
         while(likedIterator.hasNext()) {
            String likedAlbum = (String)likedIterator.next();
            if(this.albumEditFragment.applyNavigateVisible() != null) {
               Iterator itemIterator = this.albumEditFragment.applyNavigateVisible().iterator();

               while(itemIterator.hasNext()) {
                  SelectableItem item = (SelectableItem)itemIterator.next();
                  VideoSet videoSet = (VideoSet)item.data;
                  if(likedAlbum.equals(videoSet.videoSetId)) {
                     itemIterator.remove();
                     ArrayList appendVideoSets = this.filterVideoSets(this.albumEditFragment.applyNavigateVisible());
                     this.postRunnable(new AlbumAppendVideosTask(this, appendVideoSets));
                     ++deletedAlbums;
                  }
               }
            }
         }

         this.postTabCounts(0, deletedAlbums);
         return;
      }
   }

   private void postTabCounts(int addedMvs, int addedAlbums) {
      // Handed to postRunnable like the other UI updates made from event handlers, with the number
      // of removed MVs and removed video sets.
      this.postRunnable(new ProfileCountUpdateTask(this, addedMvs, addedAlbums));
   }

   private void handleFirstPageFromDb(Event event) {
      QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_DB");
      // Cached data is assumed to have more pages. requesting stays set here; a later network
      // result or failure clears it.
      this.setHasMore(true);
      GetUserProfileRsp rsp = this.parseProfileRsp(event);
      // needShowEmpty is whether the visible tab has already had a network result. The other flags
      // mark a header refresh, hasMore true and fromDb true.
      this.postProfileResult(rsp, this.isFirstPageLoaded(), true, true, true);
   }

   /**
    * Reads the flag of the visible tab, unlike markFirstPageLoaded, which uses requestPage.
    */
   private boolean isFirstPageLoaded() {
      boolean loadFirstPage = false;
      switch(this.currentPage) {
         case 0:
            loadFirstPage = this.mvFirstPageLoaded;
            break;
         case 1:
            loadFirstPage = this.albumFirstPageLoaded;
      }

      return loadFirstPage;
   }

   private void handleFirstPageFromNet(Event event) {
      QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");
      GetUserProfileRsp rsp = this.parseProfileRsp(event);
      // hasMore is read from the service using the extra of the most recent request.
      boolean hasMore = TinListService.getInstance().hasMore(this.profileRequest.getFirstExtra());
      this.setHasMore(hasMore);
      // Marks the requested tab as loaded before posting, so later cached results for it report
      // needShowEmpty true.
      this.markFirstPageLoaded();
      // needShowEmpty and isHeaderRefresh are both true. Clearing requesting last lets the next
      // load be sent.
      this.postProfileResult(rsp, true, true, hasMore, false);
      this.requesting = false;
   }

   private void handleNextPageFromNet(Event event) {
      QZoneLog.debug(TAG, "GetProfileRequest, GET_FIRST_PAGE_FROM_NET");
      GetUserProfileRsp rsp = this.parseProfileRsp(event);
      boolean hasMore = TinListService.getInstance().hasMore(this.profileRequest.getFirstExtra());
      this.setHasMore(hasMore);
      // A next page is neither a header refresh nor a trigger for the empty state.
      this.postProfileResult(rsp, false, false, hasMore, false);
      this.requesting = false;
   }

   private void handleRequestFailed(Event event) {
      QZoneLog.error(TAG, "GetProfileRequest, GET_REQUEST_FAILED");
      // A failure also marks the requested tab's first page as loaded, and the error is posted to
      // the main thread.
      this.markFirstPageLoaded();
      this.postRequestError(event);
      this.requesting = false;
   }

   private void postProfileResult(GetUserProfileRsp profileRsp, boolean needShowEmpty, boolean isHeaderRefresh, boolean hasMore, boolean fromDb) {
      // ProfileDataUpdateTask takes the flags in a different order from this method's parameters:
      // header refresh, hasMore, fromDb, then needShowEmpty.
      this.postRunnable(new ProfileDataUpdateTask(this, profileRsp, isHeaderRefresh, hasMore, fromDb, needShowEmpty));
   }

   private void markFirstPageLoaded() {
      switch(this.requestPage) {
         case 0:
            this.mvFirstPageLoaded = true;
            break;
         case 1:
            this.albumFirstPageLoaded = true;
      }

   }

   private void setHasMore(boolean hasMore) {
      switch(this.requestPage) {
         case 0:
            this.mvHasMore = hasMore;
            break;
         case 1:
            this.albumHasMore = hasMore;
      }

   }

   private void postRequestError(Event event) {
      this.postRunnable(new ProfileEmptyStateTask(this, event));
   }

   final void toggleEditMode() {
      // From browsing, this shows the edit bars, hides the tabs, resets select-all and clears the
      // current tab's selection. Download is offered only on the MV tab, and paging is turned off
      // so the tab being edited cannot change.
      if(this.editMode == 1) {
         this.editTopBar.setVisibility(View.VISIBLE);
         this.editBottomBar.setVisibility(View.VISIBLE);
         this.tabLayout.setVisibility(View.GONE);
         this.editButton.setText("取消");
         this.editMode = 2;
         this.selectAllButton.setSelected(false);
         this.clearSelection();
         if(this.currentPage == 0) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.downloadButton.setVisibility(View.VISIBLE);
         } else if(this.currentPage == 1) {
            this.deleteButton.setVisibility(View.VISIBLE);
            this.downloadButton.setVisibility(View.GONE);
         }

         this.viewPager.setScrollEnabled(false);
      } else if(this.editMode == 2) {
         this.editTopBar.setVisibility(View.GONE);
         this.editBottomBar.setVisibility(View.GONE);
         this.tabLayout.setVisibility(View.VISIBLE);
         this.editButton.setText("选择");
         this.editMode = 1;
         this.viewPager.setScrollEnabled(true);
      }

      // The visible tab's child fragment is told the new mode after the bars are switched. If
      // editMode was neither 1 nor 2, nothing above ran, but the child is still notified.
      switch(this.currentPage) {
         case 0:
            this.mvEditFragment.checkRequestCode(this.editMode);
            break;
         case 1:
            this.albumEditFragment.checkRequestCode(this.editMode);
      }

   }

   private void clearSelection() {
      switch(this.currentPage) {
         case 0:
            this.mvEditFragment.applyNavigateVisible();
            break;
         case 1:
            this.albumEditFragment.clearSelection();
      }

   }

   final void updateSelectAllState() {
      // A page other than 0 or 1 leaves the select-all button selected.
      boolean selected = true;
      switch(this.currentPage) {
         case 0:
            selected = this.mvEditFragment.isListEmpty();
            break;
         case 1:
            selected = this.albumEditFragment.isEmpty();
      }

      this.selectAllButton.setSelected(selected);
   }

   /**
    * Unlikes the current tab's selection, then toggles edit mode, which returns to browsing when
    * called from edit mode.
    */
   final void deleteSelected() {
      switch(this.currentPage) {
         case 0:
            this.unlikeSelectedVideos();
            break;
         case 1:
            this.unlikeSelectedAlbums();
      }

      this.toggleEditMode();
   }

   private void unlikeSelectedVideos() {
      // Only items whose data is a Video are unliked; all others are skipped.
      ArrayList<SelectableItem> items = this.mvEditFragment.applyNavigateUp();
      ArrayList<Long> longs = new ArrayList<>();
      ArrayList unLikes = new ArrayList();

      for(SelectableItem item : items) {
         if(item.data != null && item.data instanceof Video) {
            unLikes.add((Video)item.data);
            longs.add(((Video)item.data).videoId);
         }
      }

      // The ids and Video objects go to the profile proxy with type 0 and likeVideoSource.
      ProfileProxyInterface.getInstance().openSongList(longs, null, false, 0, this.likeVideoSource, unLikes, "117");
      ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringResIds.errcode_unlike_mv), 4);
      // The selection size is read again here, before clearVideos runs, and is passed as the
      // change in the MV count.
      this.postTabCounts(this.mvEditFragment.applyNavigateUp().size(), 0);
      this.mvEditFragment.clearVideos();
   }

   private void unlikeSelectedAlbums() {
      ArrayList<SelectableItem> items = this.albumEditFragment.getSelectedItems();
      ArrayList<String> videoSetIds = new ArrayList<>();
      ArrayList unLikes = new ArrayList();

      for(SelectableItem item : items) {
         if(item.data != null && item.data instanceof VideoSet) {
            unLikes.add((VideoSet)item.data);
            videoSetIds.add(((VideoSet)item.data).videoSetId);
         }
      }

      // Follows the same flow with video-set ids and type 1.
      ProfileProxyInterface.getInstance().openSongList(null, videoSetIds, false, 1, this.likeVideoSource, unLikes, "117");
      ShareProxyInterface.getInstance().onShareResult(AppContext.getResources().getString(StringResIds.errcode_unlike_album), 4);
      this.postTabCounts(0, this.albumEditFragment.getSelectedItems().size());
      this.albumEditFragment.clearItems();
   }

   final void exitMvEditMode() {
      // Case 0 has no break. After resetting select-all and calling the MV fragment's
      // deliverResult, it falls through, so every page ends in toggleEditMode.
      switch(this.currentPage) {
         case 0:
            this.selectAllButton.setSelected(false);
            this.mvEditFragment.deliverResult();
         case 1:
         default:
            this.toggleEditMode();
      }
   }

   @Override
   public void onStateChanged(boolean isAllSelected, int selectedCount) {
      // selectAllButton is null-checked but the delete and download buttons are not, so this
      // expects onCreateView to have run.
      if(this.selectAllButton != null) {
         this.selectAllButton.setSelected(isAllSelected);
      }

      // Both actions are enabled only while at least one item is selected.
      this.deleteButton.setEnabled(selectedCount != 0);
      this.downloadButton.setEnabled(selectedCount != 0);
   }

   // takes the last GetUserProfileRsp entry, decoding it from its binary data when not already decoded
   private GetUserProfileRsp parseProfileRsp(Event event) {
      // event.params is expected to be an ArrayList of BusinessData. A null or empty list gives
      // null, and so does a list with no entry keyed GetUserProfileRsp.
      ArrayList list = (ArrayList)event.params;
      GetUserProfileRsp profileRsp = null;
      if(list != null && list.size() > 0) {
         for(BusinessData data : (ArrayList<BusinessData>)list) {
            // Entries with other prime keys leave the previous result unchanged.
            profileRsp = data.getPrimeKey().startsWith("GetUserProfileRsp")?(data.extra instanceof GetUserProfileRsp?(GetUserProfileRsp)data.extra:com.tencent.wns.util.JceCodec.decode(GetUserProfileRsp.class, data.getBinaryData())):profileRsp;
         }
      }

      return profileRsp;
   }

   /**
    * Returns null, not an empty list, for a null or empty input. Items whose data is not a Video
    * are dropped, and the order is kept.
    */
   ArrayList<Video> filterVideos(ArrayList<SelectableItem> selectableList) {
      ArrayList appendVideos = null;
      if(selectableList != null && !selectableList.isEmpty()) {
         appendVideos = new ArrayList();
         Iterator itemIterator = selectableList.iterator();

         while(itemIterator.hasNext()) {
            SelectableItem item = (SelectableItem)itemIterator.next();
            if(item.data != null && item.data instanceof Video) {
               appendVideos.add((Video)item.data);
            }
         }
      }

      return appendVideos;
   }

   /**
    * Follows the same rules as filterVideos, but keeps VideoSet data.
    */
   private ArrayList<VideoSet> filterVideoSets(ArrayList<SelectableItem> selectableList) {
      ArrayList videoSets = null;
      if(selectableList != null && !selectableList.isEmpty()) {
         videoSets = new ArrayList();
         Iterator itemIterator = selectableList.iterator();

         while(itemIterator.hasNext()) {
            SelectableItem item = (SelectableItem)itemIterator.next();
            if(item.data != null && item.data instanceof VideoSet) {
               videoSets.add((VideoSet)item.data);
            }
         }
      }

      return videoSets;
   }
}
