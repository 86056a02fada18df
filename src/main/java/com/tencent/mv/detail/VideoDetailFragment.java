/*
 * Runs a video detail screen built around one shared player. The screen has a TextureView player,
 * a scrolling list of details, comments and recommendations, a full-screen mode and a minimized
 * bar. load(Bundle), or the first onResume, picks the video from one of four sources: a local
 * file, a floating player, a background play service or a plain video id. loadVideo then resets
 * per-video state and asks VideoDetailManager for the detail, and refreshDetailPage redraws from
 * detailRsp, video and currentSpec. Playback goes through startPlayerOnSurface, which needs both a
 * surface and a video, so onResume, onSurfaceTextureAvailable and the loaders all call it. Click,
 * event-bus, network, slide and orientation callbacks all change the same flags, and
 * onPanelCollapsed clears them all to close the page.
 */
package com.tencent.mv.detail;

import GARNERIX.Artist;
import GARNERIX.Barrage;
import GARNERIX.Comment;
import GARNERIX.Contributor;
import GARNERIX.GetVideoDetailRsp;
import GARNERIX.GetVideoSetDetailRsp;
import GARNERIX.Profile;
import GARNERIX.Share;
import GARNERIX.ShareBody;
import GARNERIX.Video;
import GARNERIX.VideoSet;
import GARNERIX.VideoSpec;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.ClipboardManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.app.resources.R;
import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.imageloader.ImageLoadResult;
import com.tencent.component.imageloader.ImageRequestListener;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.callback.OnFinishListener;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.ScreenUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.detail.SendStarObject;
import com.tencent.mv.proxy.fakefeed.FollowObject;
import com.tencent.mv.proxy.fakefeed.LikeVideoObject;
import com.tencent.mv.proxy.feedback.FeedbackProxy;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.proxy.share.ShareProxyInterface;
import com.tencent.mv.proxy.sign.SignCallback;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.mv.util.CommentLogger;
import com.tencent.mv.util.ShareData;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayer;
import com.tencent.mv.view.module.guidelayer.popup.GuideLayerFactory;
import com.tencent.mv.view.module.guidelayer.popup.HollowGuideLayer;
import com.tencent.mv.view.module.score.ScoreDialog;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.widget.TinAlertDialog;
import com.tencent.mv.widget.TipsDialog;
import com.tencent.mv.widget.VideoDownloadDialog;
import com.tencent.mv.widget.animation.FlyAnimationController;
import com.tencent.mv.widget.imageView.BlurBgImageView;
import com.tencent.mv.widget.imageView.MVCoverImageView;
import com.tencent.mv.widget.more_menu.MoreGridMenu;
import com.tencent.mv.widget.more_menu.MenuMarker;
import com.tencent.mv.widget.mvView.MVView;
import com.tencent.mv.widget.mvView.PlayerDirector;
import com.tencent.mv.widget.popup_window.StarSelectPopup;
import com.tencent.mv.wns.NetworkAgent;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;
import com.tencent.tauth.IUiListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The fragment is itself the click, editor-action, surface, recycler, panel-slide and refresh
 * listener for its views. Every view click passes through onClick, which picks a handler by
 * orientation and then always runs onSwitchClick.
 */
public class VideoDetailFragment extends ClickableFragment implements DialogInterface.OnDismissListener,
    RecyclerView.RecyclerListener, TextureView.SurfaceTextureListener,
    View.OnClickListener, TextView.OnEditorActionListener,
    PanelSlideListener, RefreshListener, FragmentPlaybackControl {
  static final String TAG = VideoDetailFragment.class.getSimpleName();

  MVSetAdapter mvSetAdapter;
  private MVSetListener mvSetClickListener;
  DetailActionListener headerActionListener;
  MVPlayerCallback playerControlListener;
  private BlurBgImageView blurBackground;
  ViewPager miniInfoPager;
  MiniBarAdapter miniInfoAdapter;
  Video video;
  GetVideoDetailRsp detailRsp;
  GetVideoSetDetailRsp setDetailRsp;
  /**
   * Set by postComment once a locally built comment has been sent; pendingComment holds that
   * comment, filled from the signed-in account's nickname and logo.
   */
  boolean commentSent;
  Comment pendingComment;
  private DetailDataCallback playlistDataListener;
  MoreGridMenu moreMenu;
  View menuAnchor;
  private StarSelectPopup starSelectPopup;
  /**
   * Spec being played. When it is null, refreshDetailPage shows the load-failed state and returns
   * early, and startPlayerOnSurface binds the surface but starts nothing.
   */
  VideoSpec currentSpec;
  private FlyAnimationController starAnimator;
  private VideoDownloadDialog downloadDialog;// 下载弹层
  private DialogInterface.OnClickListener networkAlertListener;
  private View starPanel;
  private TextView fullscreenSendButton;
  View fullscreenUgcPanel;
  View sharePanel;
  private View selectedStarView;
  /**
   * The value -1 means no star option is chosen, and sendStars refuses to send then. The
   * full-screen star button resets it to -1 each time it opens the panel.
   */
  int selectedStarCount;
  private IUiListener qzoneShareListener;
  private IUiListener qqShareListener;
  private RecyclerView recommendList;
  private RecommendedMVAdapter recommendAdapter;
  private RecommendedMVListener recommendItemListener;
  private LinearLayoutManager recommendLayoutManager;
  SignCallback loginCallback;
  ImageRequestListener adapterCallback;
  private RecyclerView.OnScrollListener commentScrollListener;
  private GuideLayer guideLayer;
  private HollowGuideLayer guideLayer360;
  private TextView lycSwitchView;
  /**
   * Wi-Fi state seen at the last connected event. onNetworkEvent compares it with the new state to
   * detect a move from Wi-Fi to mobile data.
   */
  private boolean wifiConnected;
  CommentInputWindow commentInputPopup;
  boolean loading;
  /**
   * Copy of VideoDetailManager's orientation lock. It is re-read in onResume and after each lock
   * click, and it decides whether leaving full screen forces portrait.
   */
  boolean landscapeLocked;
  View orientationLockView;
  private TextView orientationLockTip;
  MVCoverImageView miniCover;
  ScoreDialog shareDialog;
  private PlayListPopup miniPlaylistPopup;
  private TextView backgroundSwitchView;
  /**
   * Id passed to the latest loadVideo call. The playlist index and the next-video lookup use it
   * instead of video.videoId, so they work while the detail is still loading.
   */
  long currentVideoId;
  private ApplicationCallbacks appLifecycleListener;
  TinAlertDialog networkAlert;
  boolean fromFloat;
  MenuMarker moreMenuListener;
  /**
   * Spec marked as selected in the player's spec list. refreshDetailPage dereferences it whenever
   * video is non-null, so every loader sets it before redrawing.
   */
  VideoSpec initialSpec;
  private Toast toast;
  TipsDialog starTipsDialog; // 无星星弹层
  private String fromSource;
  private float lastSlideOffset;
  /**
   * Copy of the last bundle given to load. onSaveInstanceState saves this copy instead of
   * lastBundle when a local video is showing.
   */
  private Bundle savedBundle;
  MVView mvView;
  PlayerDirector mvViewController;
  MVDetailLayout detailLayout;
  private RecyclerView contentList;
  private LinearLayoutManager contentLayoutManager;
  DetailAdapter contentAdapter;
  private RecyclerView.OnScrollListener contentScrollListener;
  MVPlayerLayout playerLayout;
  private View videoContainer;
  private TextureView videoView;
  ImageView miniPlayButton;
  TextView commentCountView;
  OrientationEventListener orientationListener;
  boolean pendingPortrait;
  /**
   * URL of currentSpec. refreshDetailPage compares it with the player's cache key to tell whether
   * the player already holds this video.
   */
  String currentUrl;
  private PlayReporter playerCallback;
  /**
   * Null until the TextureView reports a surface and again after it is destroyed.
   * startPlayerOnSurface does nothing without it.
   */
  SurfaceTexture surfaceTexture;
  private RecyclerView commentList;
  LinearLayoutManager commentLayoutManager;
  CommentAdapter commentAdapter;
  private RecyclerView mvSetList;
  private LinearLayoutManager mvSetLayoutManager;
  /**
   * Barrage on/off, read from VideoDetailManager in onCreateView. The barrage button in the
   * controls is drawn selected when this is false.
   */
  boolean barrageEnabled = true;
  int surfaceWidth = 0;
  int surfaceHeight = 0;
  HashMap<String, String> reportParams = new HashMap<>();
  /**
   * Set by the notification pause and by the background service's paused flag. While it is true,
   * refreshDetailPage and startPlayerOnSurface do not start playback on their own.
   */
  boolean playbackPaused = false;
  /**
   * Target point for playStarAnimationAt; the animation flies stars from a given origin to this
   * point.
   */
  int[] starPosition = new int[2];
  private int[] starOrigin = new int[2];
  /**
   * True from onPanelCollapsed until the next loadVideo or panel slide. onResume skips its whole
   * player setup while it is true.
   */
  boolean detailClosed = false;
  /**
   * Position to resume from; -1 means none. Every load of a different video resets it.
   */
  int resumePosition = -1;
  int pendingSeekPosition = -1;
  /**
   * Taken from the background service's pending-switch flag. While it is true, the player shows
   * the load-failed state and closing panels does not re-enable the controls.
   */
  boolean playingBackground = false;
  /**
   * Cleared by every loadVideo. When onSlide finds it true on reaching the full detail, it asks
   * the adapter to redraw and skips the normal resume steps.
   */
  boolean needsRefresh = false;
  /**
   * Consumed by onSurfaceTextureUpdated: the first frame drawn while playing clears the loading
   * mask once.
   */
  boolean resetMaskPending = false;
  /**
   * Bundle of the video being shown. playOrResume replays it, onSaveInstanceState saves it, and
   * onPanelCollapsed sets it to null.
   */
  Bundle lastBundle = new Bundle();
  /**
   * True from onCreate until the first onResume has chosen where the initial video comes from.
   */
  boolean firstResume = false;
  boolean isLocal = false;
  private VideoSpec localSpec = null;
  /**
   * Copy of the restored instance state. The first onResume consumes it and then sets it to null.
   */
  private Bundle savedState = null;
  private HashMap<String, String> extraParams = new HashMap<>();
  /**
   * One shared scratch map for report fields. Each report clears and refills it just before use,
   * so its contents only hold until the next report.
   */
  HashMap<Integer, String> statsParams = new HashMap<>();
  boolean paused = false;
  /**
   * Kept as a single instance so that updateOrientationLock can remove an earlier posting before
   * scheduling a new one.
   */
  private HideViewTask autoHideRunnable = new HideViewTask(this);
  boolean fullScreenChanged = false;
  int lastOrientation = -2;
  private String playlistTitle = "播放列表";
  /**
   * Set when requestFullScreen asks the activity for landscape. setFullScreenState then skips the
   * lock hint on entry, and leaving full screen clears the flag.
   */
  boolean fullScreenRequested = false;
  private int savedUiVisibility = 0;
  /**
   * Maps each star option's view id to the number of stars it sends; filled by initStarValues.
   */
  private HashMap<Integer, Integer> starValueMap = new HashMap<>();
  HashMap<Integer, VideoSpec> specByIndex = new HashMap<>();
  int currentSpecIndex = -1;
  int playCount = 0;
  /**
   * Passed to every play call. loadVideo resets it to false.
   */
  boolean forcePlay = false;
  /**
   * Text put back into the comment input each time showCommentInput opens it. load clears it.
   */
  String commentDraft = "";
  GetVideoDetailRsp pendingDetail = null;
  /**
   * Ensures the next-video tip shows once per video. The loaders and loadVideo reset it.
   */
  private boolean nextTipsShown = false;
  private ArrayList<String> feedbackSelections = new ArrayList<>();
  String lyricsText = "";
  String backgroundSubtitleText = "";
  /**
   * Cleared around the programmatic setCurrentItem in refreshMiniPager, so the pager's change
   * listener can tell those moves from user swipes.
   */
  boolean pagerListening = true;
  /**
   * True when currentSpec is taller than it is wide. Such videos enter full screen by toggling
   * forcedFullScreen instead of rotating, and never show the orientation lock.
   */
  boolean portraitVideo = false;
  /**
   * Full screen without rotation, used for portrait videos. onClick and isLandscape treat it like
   * landscape.
   */
  boolean forcedFullScreen = false;
  /**
   * Source path sent with play-time reports. Every load reads it from the bundle, with the same
   * default.
   */
  private String reportSource = "109";
  private PhoneStateListener phoneStateListener;
  /**
   * Increases each time the no-stars dialog is shown. The delayed dismiss runnable receives the
   * count from the moment it was posted.
   */
  int dialogRequestCount = 0;

  public VideoDetailFragment() {
    // references the dalvik verification helper class
    Class<NotDoVerifyClasses> verifyHelper = NotDoVerifyClasses.class;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setNavigateVisible(false);
    // Must run before initAdapters: the adapters are given headerActionListener and
    // mvSetClickListener, which would still be null otherwise.
    initComponents();
    initAdapters();
    // Tells onResume to pick the initial video exactly once.
    firstResume = true;
    DetailProxy.getInstance().setFragment(this);
    wifiConnected = NetworkUtils.isWifi(AppContext.getApplication());
    // On recreation, keeps a copy of the old state for the first onResume, restores the saved play
    // position and asks for portrait first.
    if (savedInstanceState != null) {
      QZoneLog.debug(TAG, "onSaveInstanceState restore");
      savedState = new Bundle();
      savedState.putAll(savedInstanceState);
      resumePosition = savedInstanceState.getInt(DetailKeys.ERROR_POS, -1);
      getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    // getSystemUiVisibility exists only from API 11, hence the version check.
    if (Build.VERSION.SDK_INT > 10) {
      savedUiVisibility = getActivity().getWindow().getDecorView().getSystemUiVisibility();
    }
  }

  /**
   * Idempotent because of the null check. onDestroyView and onPanelCollapsed remove the callback,
   * and every loadVideo adds it back.
   */
  private void registerAppCallback() {
    if (appLifecycleListener == null) {
      appLifecycleListener = new AppLifecycleCallback(this);
      ActivityTracker.getInstance().addAppCallback(appLifecycleListener);
    }
  }

  /**
   * Builds the dialog on first use only, so later calls keep the same dialog and its settings.
   */
  private void initDownloadDialog() {
    if (downloadDialog == null) {
      downloadDialog = new VideoDownloadDialog(getContext());
      statsParams.clear();
      statsParams.put(3, "109");
      downloadDialog.setFileNames(statsParams);
      downloadDialog.setToDownloadFromDetail(true);
    }
  }

  /**
   * If MoreGridMenu cannot be built, moreMenu stays null and no items are added. The numeric item
   * ids added here are the ones showShareMenu later shows or hides by id.
   */
  private void initMoreMenu() {
    try {
      moreMenu = new MoreGridMenu(getActivity());
    } catch (Exception e) {
      QZoneLog.error(TAG, "initGridMenu error");
      moreMenu = null;
    }
    if (moreMenu != null) {
      moreMenu.addShareItem(1, (CharSequence) "QQ空间");
      moreMenu.addShareItem(2, (CharSequence) "QQ");
      moreMenu.addShareItem(3, (CharSequence) "微信");
      moreMenu.addShareItem(4, (CharSequence) "朋友圈");
      moreMenu.addShareItem(5, (CharSequence) "微博");
      moreMenu.addShareItem(10, (CharSequence) "复制链接");
      moreMenu.addOperateItem(6, "收藏");
      moreMenu.addOperateItem(7, "下载");
      moreMenu.getDownloadDialog().setDownloadClickListener(new ReportClickListener(this));
      moreMenu.setOnDismissListener(this);
      moreMenu.setListener(new MoreMenuItemListener(this));
    }
  }

  private void initImageRequestListener() {
    adapterCallback = new ImageLoadCallback(this);
  }

  private void initHeaderActionListener() {
    headerActionListener = new MVDetailActionHandler(this);
  }

  private void initContentScrollListener() {
    contentScrollListener = new EmptyScrollListener(this);
  }

  private void initCommentScrollListener() {
    commentScrollListener = new LoadMoreScrollListener(this);
  }

  private void initOrientationListener() {
    orientationListener = new ScreenOrientationListener(this, getActivity());
  }

  private void initPlayerCallback() {
    playerCallback = new PlayerEventHandler(this);
  }

  /**
   * When the player is playing, the lyric switch is on and the video has subtitles, the mini title
   * shows the current lyric text. Otherwise it shows the joined artist names with the <em> and
   * </em> markers removed. The TextView is looked up by the tag "mini_video_" plus the video id,
   * so nothing changes if no such view is on screen.
   */
  final void refreshMiniTitle() {
    if (MvPlayerManager.getInstance().isPlaying() && VideoDetailManager.getInstance().getLycSwitch()
        && video != null && video.subtitle != null && !video.subtitle.isEmpty()) {
      if (detailLayout.findViewWithTag("mini_video_" + video.videoId) != null) {
        ((TextView) detailLayout.findViewWithTag("mini_video_" + video.videoId)).setText(lyricsText);
      }
    } else {
      if (video != null && detailLayout.findViewWithTag("mini_video_" + video.videoId) != null
          && video.artistList != null) {
        String artistName = ArtistNames.joinArtistNames(video.artistList);
        artistName = artistName.replaceAll("<em>", "").replaceAll("</em>", "");
        ((TextView) detailLayout.findViewWithTag("mini_video_" + video.videoId)).setText(artistName);
      }
    }
  }

  private void initControlListener() {
    playerControlListener = new DetailPlayControlListener(this);
  }

  /**
   * With a null list, opens the feedback page with the video, the play URL and a local-cache flag.
   * With a non-empty list, submits those labels directly. An empty list does nothing. The URL and
   * local flag are only filled when a detail response and currentSpec exist.
   */
  private void sendFeedback(Video video, ArrayList<String> selectedItems) {
    if (video != null) {
      byte isLocal = 0;
      String playUrl = "";
      if (detailRsp != null && detailRsp.video != null && currentSpec != null) {
        if (VideoDetailManager.getInstance().isLocalSpec(this.video, currentSpec)) {
          isLocal = 1;
        }
        playUrl = currentSpec.url;
      }
      if (selectedItems == null) {
        Bundle params = new Bundle();
        params.putSerializable("VIDEO", video);
        params.putString("VIDEO_URL", playUrl);
        params.putByte("IS_LOCAL_CACHE", isLocal);
        FeedbackProxy.getInstance().openFeedback(getContext(), params);
      } else if (!selectedItems.isEmpty()) {
        FeedbackProxy.getInstance().submitFeedback(video.videoId, playUrl, isLocal,
            selectedItems, null, TAG, null, null);
      }
    }
  }

  /**
   * Walks the spec selector's rows and shows the download icon only on rows whose VideoSpec tag is
   * fully downloaded. INVISIBLE, not GONE, keeps every row the same width.
   */
  final void refreshSpecIcons() {
    VideoSpecList specSelector = playerLayout.getSpecSelector();
    int childCount = specSelector.getChildCount();
    for (int i = 0; i < childCount; i++) {
      View view = specSelector.getChildAt(i);
      Object tag = view.getTag();
      if (tag instanceof VideoSpec) {
        View specIcon = ((ViewGroup) view).findViewById(R.id.spec_icon);
        if (MvDownloadManager.getInstance().getSpecState(video, ((VideoSpec) tag).specIndex)
            == MvDownloadTask.DownloadState.ENUM_COMPLETE) {
          specIcon.setVisibility(View.VISIBLE);
        } else {
          specIcon.setVisibility(View.INVISIBLE);
        }
      }
    }
  }

  /**
   * Registers the handler for detail responses with VideoDetailManager. onDestroyView removes it.
   */
  private void initDataListener() {
    playlistDataListener = new VideoDetailResponseHandler(this);
    VideoDetailManager.getInstance().addDetailListener(playlistDataListener);
  }

  private void initSetListener() {
    mvSetClickListener = new VideoSetItemClickListener(this);
  }

  private void initLoginCallback() {
    loginCallback = new OrientationChangeListener(this);
  }

  /**
   * Uses a custom toast layout. showToast casts the toast's view to TextView, so the layout's root
   * must be a TextView.
   */
  private void initToast() {
    toast = new Toast(getActivity());
    toast.setGravity(Gravity.CENTER, 0, 0);
    toast.setDuration(Toast.LENGTH_SHORT);
    toast.setView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_detail_toast, null));
  }

  void showToast(String msg) {
    ((TextView) toast.getView()).setText(msg);
    toast.show();
  }

  /**
   * Built once; all three buttons share one listener, which tells them apart by the button
   * argument.
   */
  private void initNetworkAlert() {
    if (networkAlert == null) {
      networkAlertListener = new MvDetailDialogClickListener(this);
      networkAlert = new AlertDialogBuilder(getContext())
          .setLayoutResId(R.layout.layout_detail_network_alert)
          .setMessage("当前已开启流量保护，是否允许使用流量播放？")
          .setNeutralButton("本次允许", networkAlertListener)
          .setPositiveButton("总是允许", networkAlertListener)
          .setNegativeButton("取消", networkAlertListener)
          .create();
    }
  }

  private void initShareCallbacks() {
    qqShareListener = new ShareReportListener(this);
    qzoneShareListener = new ShareToastListener(this);
    moreMenuListener = new MoreMenuListener(this);
  }

  private void initRecommendListener() {
    recommendItemListener = new VideoSelectedListener(this);
  }

  /**
   * Subscribes on the main thread to network event 14, download events 3 to 5, the Wi-Fi switch,
   * player status updates and the like, star and follow events. onEventMainThread dispatches them
   * by source name.
   */
  void registerEvents() {
    EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName,
        NetworkEngine.getInstance()), ThreadMode.MainThread, new int[]{14});
    EventCenter.instance.addObserver(this, "MvDownload", ThreadMode.MainThread, new int[]{3, 4, 5});
    EventCenter.instance.addObserver(this, "WifiSwitch", ThreadMode.MainThread, new int[]{0});
    EventCenter.instance.addObserver(this, MvPlayerManager.STATUS_UPDATE_ACTION, ThreadMode.MainThread,
        new int[]{0});
    EventCenter.instance.addObserver(this, "COMMON_LIKE_VIDEO", ThreadMode.MainThread, new int[]{1});
    EventCenter.instance.addObserver(this, "COMMON_SEND_STAR", ThreadMode.MainThread, new int[]{1});
    EventCenter.instance.addObserver(this, "COMMON_FOLLOW", ThreadMode.MainThread, new int[]{1});
  }

  /**
   * Creates every listener object first. Only then are they registered with the event center, the
   * telephony service and VideoDetailManager.
   */
  private void initComponents() {
    initImageRequestListener();
    initHeaderActionListener();
    initContentScrollListener();
    initCommentScrollListener();
    initOrientationListener();
    initPlayerCallback();
    initControlListener();
    initDataListener();
    initSetListener();
    initLoginCallback();
    initShareCallbacks();
    initRecommendListener();
    registerEvents();
    listenPhoneState();
    registerDataListener();
  }

  /**
   * Watches call state only; onDestroy unregisters with LISTEN_NONE.
   */
  private void listenPhoneState() {
    phoneStateListener = new PhoneCallStateListener(this);
    ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
        .listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
  }

  /**
   * Redraws the page from detailRsp, video and currentSpec, and may start playback. A null
   * detailRsp clears every list and hides the bar and panels. A null video also stops the barrage
   * and releases the player. Passing true makes a non-local spec on mobile data show the cover and
   * play button instead of starting, which onNetworkEvent relies on after its alert.
   */
  void refreshDetailPage(boolean allowAutoPlay) {
    if (detailLayout != null) {
      detailLayout.setVisibility(View.VISIBLE);

      if (detailRsp == null) {
        commentAdapter.setComments((List) null);
        detailLayout.hideComment(false);
        contentAdapter.clearDetail();
        recommendAdapter.setVideos((List) null);
        detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
        fullscreenUgcPanel.setVisibility(View.INVISIBLE);
        playerLayout.setTopOptVisible(false, false);
        contentList.scrollToPosition(0);
      } else {
        contentAdapter.setDetail(detailRsp);
        recommendAdapter.setVideos(detailRsp.videoList);

        // In landscape, the recommend button appears only when the detail has a non-empty
        // recommended list.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          if (detailRsp.videoList != null && !detailRsp.videoList.isEmpty()) {
            playerLayout.findViewById(R.id.player_recommend_btn).setVisibility(View.VISIBLE);
          } else {
            playerLayout.findViewById(R.id.player_recommend_btn).setVisibility(View.GONE);
          }
          playerLayout.setTopOptVisible(true,
              getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        }

        commentAdapter.setComments(detailRsp.commentList);
        commentCountView.setText(detailRsp.commentCount + "条评论");
        updateLikeStatus();

        if (detailLayout.isCollapsed()) {
          detailLayout.getBottomBar().setVisibility(View.VISIBLE);
        }

        updateDownloadButton();
        // For videos of type 1, a refresh runnable is posted one second later.
        if (video.videoType == 1) {
          postRunnableDelayed(new RefreshRunnable(this), 1000L);
        }

        // The dark progress background is used in landscape or inside a set. The white one is used
        // only in portrait with no set.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
          playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress);
        } else if (setDetailRsp != null) {
          playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress);
        } else {
          playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress_white);
        }
      }

      if (video == null) {
        refreshMiniPager(true);
        playerLayout.setLoading(true);
        playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
        playerLayout.setControlsEnabled(false);
        sharePanel.setVisibility(View.INVISIBLE);
        mvView.stop();
        blurBackground.clearImage();
        detailLayout.setBlurBackground(-1);
        MvPlayerManager.getInstance().stopAndRelease();
      } else {
        QZoneLog.debug(TAG, "set title: " + video.title);
        refreshMiniPager(true);
        // OR-ing with 0xff000000 forces full alpha; for example, bgColor 0x336699 becomes
        // 0xff336699.
        detailLayout.setBlurBackground((int) video.cover.bgColor | 0xff000000);
        playerLayout.setSpecs(video.videoSpecList, initialSpec.specIndex);
        playerLayout.setTitle(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE,
            video.title);
        detailLayout.findViewById(R.id.mini_list).setVisibility(View.VISIBLE);

        // Without a playable spec the method stops here, so the lyric and background switches and
        // the feedback panel are left as they were.
        if (currentSpec == null) {
          playerLayout.showLoadFailed();
          return;
        }
        updatePlayerAspectRatio();

        // Only acts when the player does not already hold this URL and a surface exists. Otherwise
        // startPlayerOnSurface is left to start playback once the surface arrives.
        if (!TextUtils.equals(currentUrl, MvPlayerManager.getInstance().getCacheKey()) && surfaceTexture != null) {
          // Starts the player only if it has no data source and is not prepared, so a player that
          // is already loading is not restarted.
          if (!playbackPaused && (!allowAutoPlay || VideoDetailManager.getInstance().isLocalSpec(video, currentSpec)
              || !NetworkUtils.isMobileNetwork(AppContext.getApplication()))) {
            if (!MvPlayerManager.getInstance().isPrepared() && !MvPlayerManager.getInstance().hasDataSource()) {
              playerLayout.setLoading(true);
              playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
              MvPlayerManager.getInstance().play(video, currentSpec.specIndex, forcePlay, true);
            }
          } else {
            // The cover shows the video's cover image, controls are disabled, and only the play
            // button is offered.
            playerLayout.setLoading(false);
            playerLayout.updateCover(true, video.cover.urls.get(Integer.valueOf(11)).url, 0);
            playerLayout.setControlsEnabled(false);
            playerLayout.setPlayControls(true);
          }
        }
        setLyricSwitch(VideoDetailManager.getInstance().getLycSwitch());
        setBackgroundSwitch(VideoDetailManager.getInstance().getBackgroundSwitch());
      }
      resetFeedbackPanel();
    }
  }

  /**
   * Feeds the pager the playlist for the current mode and moves it without triggering the page
   * listener. The cover comes from the adapter item at getPreviousPosition of the pager's current
   * item.
   */
  void refreshMiniPager(boolean isReLoad) {
    miniInfoAdapter.setVideos(VideoDetailManager.getInstance().getPlayListByMode(isReLoad));
    pagerListening = false;
    miniInfoPager.setCurrentItem(getCurrentVideoIndex(isReLoad));
    pagerListening = true;

    Video current = miniInfoAdapter.getVideo(miniInfoAdapter.getPreviousPosition(miniInfoPager.getCurrentItem()));
    if (current != null) {
      miniCover.setVideoType(current.videoType);
      miniCover.loadPhoto(current.cover, false);
    }
    updateMiniListData();
  }

  /**
   * Deselects all six feedback options and empties the collected labels, so the panel opens blank
   * next time.
   */
  private void resetFeedbackPanel() {
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_blur)
        .setSelected(false);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_srt_missed)
        .setSelected(false);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_leg)
        .setSelected(false);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_ad)
        .setSelected(false);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_av)
        .setSelected(false);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_copyright)
        .setSelected(false);
    feedbackSelections.clear();
  }

  /**
   * Uses only the first spec. For example, 1920 by 1080 gives 1.777 and 720 by 1280 gives 0.5625.
   */
  private void updatePlayerAspectRatio() {
    VideoSpec videoSpec = video.videoSpecList.get(0);
    float ratio = ((float) videoSpec.width) / videoSpec.height;
    playerLayout.setAspectRatio(ratio);
  }

  /**
   * Without a set response, hides the set header and list and scrolls the list back to the top.
   * With one, the header text and adapter data are set only when the header first becomes visible,
   * while the current-video highlight is refreshed on every call.
   */
  final void refreshVideoSetHeader() {
    if (setDetailRsp == null) {
      mvSetList.scrollToPosition(0);
      detailLayout.findViewById(R.id.mv_set_header).setVisibility(View.INVISIBLE);
      detailLayout.findViewById(R.id.mv_set_list).setVisibility(View.INVISIBLE);
    } else {
      View header = detailLayout.findViewById(R.id.mv_set_header);
      if (header.getVisibility() != View.VISIBLE) {
        header.setVisibility(View.VISIBLE);
        header.setSelected(true);
        ((TextView) header.findViewById(R.id.mv_set_name)).setText("歌单：" + setDetailRsp.videoSet.title);
        ((TextView) header.findViewById(R.id.mv_set_cnt)).setText("" + setDetailRsp.videoSet.videoCount);
        detailLayout.showMvSetList();
        mvSetAdapter.setDetail(setDetailRsp);
      }
      mvSetAdapter.setCurrentVideo(video);
    }
  }

  /**
   * Landscape videos only request sensor landscape here; the layout switch itself happens in
   * onConfigurationChanged. Portrait videos toggle forcedFullScreen and switch state directly,
   * then reset the panels 100 ms later.
   */
  final void requestFullScreen() {
    if (!portraitVideo) {
      try {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
      } catch (IllegalStateException e) {
        QZoneLog.error(TAG, "enterFullScreen failed.");
        e.printStackTrace();
        return;
      }
      fullScreenRequested = true;
    } else {
      forcedFullScreen = !forcedFullScreen;
      if (forcedFullScreen) {
        setFullScreenState(true);
      } else {
        setFullScreenState(false);
      }
      postRunnableDelayed(new ResetPanelsRunnable(this), 100L);
    }
  }

  private void registerDataListener() {
    VideoDetailManager.getInstance().addRefreshListener(this);
  }

  /**
   * Relies on initComponents having created headerActionListener and mvSetClickListener already.
   */
  private void initAdapters() {
    contentAdapter = new DetailAdapter(getActivity());
    contentAdapter.setListener(headerActionListener);
    commentAdapter = new CommentAdapter(getActivity());
    mvSetAdapter = new MVSetAdapter(getActivity());
    mvSetAdapter.setListener(mvSetClickListener);
    miniInfoAdapter = new MiniBarAdapter(getActivity());
    miniInfoAdapter.setOnItemClickListener(new PanelClickListener(this));
  }

  /**
   * Inflates the detail layout and wires every clickable view to this fragment. The player and its
   * container get a 16:9 size from the screen width, and the surface, lists, panels and star
   * options are set up before the alert and toast.
   */
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    detailLayout = (MVDetailLayout) inflater.inflate(R.layout.fragment_detail, container, false);
    detailLayout.setListener(this);
    blurBackground = (BlurBgImageView) detailLayout.getMinibar().findViewById(R.id.blur_bg);
    blurBackground.setMaskAlpha(0.8f);
    detailLayout.getMinibar().findViewById(R.id.mini_list).setOnClickListener(this);
    detailLayout.getMinibar().findViewById(R.id.mini_close).setOnClickListener(this);
    miniInfoPager = (ViewPager) detailLayout.getMinibar().findViewById(R.id.mini_info_viewpager);
    miniInfoPager.setAdapter(miniInfoAdapter);
    miniInfoPager.addOnPageChangeListener(new PageChangeListener(this));

    miniCover = (MVCoverImageView) detailLayout.findViewById(R.id.mini_cover);
    contentList = (RecyclerView) detailLayout.findViewById(R.id.content_list);
    contentList.setHasFixedSize(false);

    contentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    contentList.setLayoutManager(contentLayoutManager);
    contentList.setAdapter(contentAdapter);
    contentList.addItemDecoration(new ItemSpacingDecoration(getResources()
        .getDimensionPixelSize(R.dimen.recommended_mv_spacing)));
    contentList.addOnScrollListener(contentScrollListener);
    contentList.setRecyclerListener(this);

    videoContainer = detailLayout.findViewById(R.id.video_container);
    ViewGroup.LayoutParams videoParams = videoContainer.getLayoutParams();
    videoParams.width = ScreenUtils.getScreenWidth();
    // Integer division runs first; a 1080-pixel width gives 1080 / 16 = 67, times 9 = 603, not
    // 607.5.
    videoParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
    videoContainer.setLayoutParams(videoParams);

    playerLayout = (MVPlayerLayout) detailLayout.findViewById(R.id.player_layout);
    ViewGroup.LayoutParams layoutParams = playerLayout.getLayoutParams();
    layoutParams.width = ScreenUtils.getScreenWidth();
    layoutParams.height = ScreenUtils.getScreenWidth() / 16 * 9;
    playerLayout.setLayoutParams(layoutParams);
    playerLayout.setOnClickListener(this);
    playerLayout.setControlListener(playerControlListener);
    playerLayout.setFullScreenMode(false);
    playerLayout.setControlsEnabled(false);
    playerLayout.setGestureEnabled(false);

    mvView = (MVView) playerLayout.findViewById(R.id.player_mvview);
    mvViewController = new PlayerDirector(mvView, getActivity());
    mvViewController.init();
    // The barrage button's selected state is the reverse of the stored switch.
    barrageEnabled = VideoDetailManager.getInstance().getBarrageStatus();
    playerLayout.findViewById(R.id.barrage).setSelected(!barrageEnabled);

    videoView = (TextureView) playerLayout.findViewById(R.id.video_view);
    videoView.setSurfaceTextureListener(this);

    playerLayout.setTopOptVisible(false, false);

    commentLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    commentList = (RecyclerView) detailLayout.findViewById(R.id.comment_list);
    commentList.setRecyclerListener(this);
    commentList.setLayoutManager(commentLayoutManager);
    commentList.setAdapter(commentAdapter);
    commentList.addOnScrollListener(commentScrollListener);

    mvSetLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mvSetList = (RecyclerView) detailLayout.findViewById(R.id.mv_set_list);
    mvSetList.setLayoutManager(mvSetLayoutManager);
    mvSetList.setAdapter(mvSetAdapter);
    mvSetList.addItemDecoration(new MVSetSpacingDecoration());

    miniPlayButton = (ImageView) detailLayout.findViewById(R.id.mini_play_btn);
    detailLayout.findViewById(R.id.mini_play_container).setOnClickListener(this);
    final View bottomBar = detailLayout.getBottomBar();
    bottomBar.findViewById(R.id.send_start).setOnClickListener(this);
    bottomBar.findViewById(R.id.comment_btn).setOnClickListener(this);
    bottomBar.findViewById(R.id.like_btn).setOnClickListener(this);
    bottomBar.findViewById(R.id.share_btn).setOnClickListener(this);
    bottomBar.findViewById(R.id.download_btn).setOnClickListener(this);
    // The bottom bar stays hidden until a detail response is shown.
    if (detailRsp == null) {
      bottomBar.setVisibility(View.INVISIBLE);
    }
    bottomBar.findViewById(R.id.comment_input_panel).setOnClickListener(this);

    commentCountView = (TextView) detailLayout.getCommentPanel().findViewById(R.id.comment_cnt);
    addLayoutListener();

    orientationLockView = detailLayout.findViewById(R.id.orientationLock);
    orientationLockTip = (TextView) detailLayout.findViewById(R.id.orientationLockTip);
    orientationLockView.setOnClickListener(this);

    starPanel = detailLayout.findViewById(R.id.send_star_panel);
    starPanel.setOnClickListener(this);

    fullscreenSendButton = (TextView) starPanel.findViewById(R.id.fullscreen_send);
    fullscreenSendButton.setOnClickListener(this);

    starPanel.findViewById(R.id.star1).setOnClickListener(this);
    starPanel.findViewById(R.id.star3).setOnClickListener(this);
    starPanel.findViewById(R.id.star5).setOnClickListener(this);
    starPanel.findViewById(R.id.star10).setOnClickListener(this);
    starPanel.findViewById(R.id.star20).setOnClickListener(this);

    sharePanel = detailLayout.findViewById(R.id.panel);
    sharePanel.setOnClickListener(this);
    sharePanel.findViewById(R.id.closePanel).setOnClickListener(this);
    sharePanel.findViewById(R.id.replay).setOnClickListener(this);
    sharePanel.findViewById(R.id.goback).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_QZ).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_QQ).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_Moments).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_WeChat).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_Sina).setOnClickListener(this);
    sharePanel.findViewById(R.id.to_Copy).setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_blur)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_srt_missed)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_leg)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_ad)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_av)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_video_copyright)
        .setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback_panel).findViewById(R.id.feedback_confirm)
        .setOnClickListener(this);

    lycSwitchView = (TextView) sharePanel.findViewById(R.id.lycSwitch);
    lycSwitchView.setOnClickListener(this);
    backgroundSwitchView = (TextView) sharePanel.findViewById(R.id.backgroundSwitch);
    backgroundSwitchView.setOnClickListener(this);
    sharePanel.findViewById(R.id.feedback).setOnClickListener(this);

    fullscreenUgcPanel = detailLayout.findViewById(R.id.fullscreen_ugc_panel);
    fullscreenUgcPanel.findViewById(R.id.fullScreen_send_gif).setOnClickListener(this);
    fullscreenUgcPanel.findViewById(R.id.fullScreen_comment).setOnClickListener(this);

    initStarValues();

    recommendAdapter = new RecommendedMVAdapter();
    recommendList = (RecyclerView) detailLayout.findViewById(R.id.recommend_mv);
    // Three horizontal rows of recommendations; the spacing decoration also gets span count 3.
    recommendList.addItemDecoration(new GridSpacingDecoration(3, getResources().getDimensionPixelSize
        (R.dimen.fullscreen_recommended_mv_hspacing), getResources().getDimensionPixelSize(R.dimen
        .fullscreen_recommended_mv_vspacing)));
    recommendList.setAdapter(recommendAdapter);
    recommendList.setRecyclerListener(this);
    recommendAdapter.setListener(recommendItemListener);
    recommendLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.HORIZONTAL, false);
    recommendList.setLayoutManager(recommendLayoutManager);

    detailLayout.findViewById(R.id.next_tips).setSelected(true);

    initNetworkAlert();
    initToast();
    return detailLayout;
  }

  private void initStarValues() {
    starValueMap.put(R.id.star1, 1);
    starValueMap.put(R.id.star3, 3);
    starValueMap.put(R.id.star5, 5);
    starValueMap.put(R.id.star10, 10);
    starValueMap.put(R.id.star20, 20);
  }

  private void addLayoutListener() {
    detailLayout.getViewTreeObserver().addOnGlobalLayoutListener(new CenterLocationListener(this));
  }

  /**
   * Releases the player's activity binding and render target, hides the controls and pauses the
   * barrage. onResume restores all of these.
   */
  @Override
  public void onPause() {
    super.onPause();
    MvPlayerManager.getInstance().bindActivity((Activity) null);
    MvPlayerManager.getInstance().setRenderReady(false);
    playerLayout.setControlsVisible(false);
    mvView.pause();
    orientationListener.disable();
    paused = true;
  }

  /**
   * Saves nothing of its own after the page was closed, because onPanelCollapsed sets lastBundle
   * to null. The play position and minimized flag are saved only if the player has started, and
   * onCreate and onResume read them back.
   */
  @Override
  public void onSaveInstanceState(Bundle outState) {
    if (lastBundle != null) {
      QZoneLog.debug(TAG, "onSaveInstanceState: " + lastBundle.toString());
      if (isLocal) {
        outState.putAll(savedBundle);
      } else {
        outState.putAll(lastBundle);
      }
      if (MvPlayerManager.getInstance().isStarted()) {
        QZoneLog.debug(TAG, "onSaveInstanceState, CurrentPos:" + MvPlayerManager.getInstance().getCurrentPosition());
        outState.putInt(DetailKeys.ERROR_POS, MvPlayerManager.getInstance().getCurrentPosition());
        QZoneLog.debug(TAG, "onSaveInstanceState, isMinimized:" + isMinimized());
        outState.putBoolean(DetailKeys.IS_MINIMIZED, isMinimized());
      }
      outState.putBoolean("minimized", detailLayout.isExpanded());
    }

    super.onSaveInstanceState(outState);
  }

  /**
   * Keeps the player running only when the app is in the background and background play is on. In
   * every other case it saves progress and releases the player.
   */
  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mvViewController.finish();
    mvView.stop();
    if (ActivityTracker.getInstance().isForeground()
        || !VideoDetailManager.getInstance().getBackgroundSwitch()) {
      MvPlayerManager.getInstance().saveProgress();
      MvPlayerManager.getInstance().stopAndRelease();
    }
    VideoDetailManager.getInstance().removeDetailListener(playlistDataListener);
    if (appLifecycleListener != null) {
      ActivityTracker.getInstance().removeAppCallback(appLifecycleListener);
      appLifecycleListener = null;
    }
  }

  /**
   * Re-enables orientation tracking, rebinds the player and, on the first resume, picks the
   * initial video. The source is tried in order: the background play service, then the saved
   * instance state, then the fragment arguments.
   */
  @Override
  public void onResume() {
    QZoneLog.info(TAG, "onResume");
    super.onResume();
    paused = false;

    orientationListener.enable();
    // A closed page stays idle until something loads it again.
    if (!detailClosed) {
      landscapeLocked = VideoDetailManager.getInstance().isOrientationLocked();
      MvPlayerManager.getInstance().bindActivity(getActivity());
      MvPlayerManager.getInstance().setPlaybackListener(playerCallback);
      startPlayerOnSurface(this.surfaceTexture);

      if (firstResume) {
        MVBackgroundService service = (MVBackgroundService) DetailProxy.getInstance().getPlayService();
        if (service != null) {
          // The service's video is loaded only when none is shown or its id differs from the
          // current one.
          if (video == null || (video != null && service.videoId != video.videoId)) {
            String sid = setDetailRsp != null ? setDetailRsp.videoSet.videoSetId : "";
            QZoneLog.info(TAG, "load by background");
            loadVideo(service.videoId, sid);

            if (service.video != null) {
              video = service.video;
            }
            // The position comes from the running player, so the background playback continues
            // where it is.
            resumePosition = MvPlayerManager.getInstance().getCurrentPosition();
            playingBackground = service.pendingSwitch;
            if (playingBackground && isMaximized()) {
              playerLayout.showLoadFailed();
            }

            // For a fully downloaded video whose tag holds a spec index, the spec with that index
            // becomes both the local and the current spec.
            if (video != null && video.getTag() != null && video.getTag() instanceof Integer
                && MvDownloadManager.getInstance().getVideoState(video) == MvDownloadTask.DownloadState.ENUM_COMPLETE) {
              int savedIndex = (Integer) video.getTag();
              for (VideoSpec spec : video.videoSpecList) {
                if (spec.specIndex == savedIndex) {
                  localSpec = spec;
                  currentSpec = localSpec;
                  break;
                }
              }
            }
            if (currentSpec == null) {
              currentUrl = null;
            } else {
              currentUrl = currentSpec.url;
              portraitVideo = currentSpec.height > currentSpec.width;
            }
          }
          playbackPaused = service.pausedByService;
          wifiConnected = NetworkUtils.isWifi(AppContext.getApplication());
        } else if (savedState != null) {
          // load resets resumePosition to -1 for a different video, so the value restored in
          // onCreate is kept aside and written back afterwards.
          int lastResumePosition = resumePosition;
          load(savedState);
          if (savedState.getBoolean("minimized", false)) {
            postRunnableDelayed(new MinimizeRunnable(this), 300L);
          }
          resumePosition = lastResumePosition;
          if (savedState.getBoolean(DetailKeys.IS_MINIMIZED, false)) {
            postRunnableDelayed(new ShowRunnable(this), 100L);
          }
          savedState = null;
        } else {
          load(getArguments());
        }

        firstResume = false;
      }
      // Restores full-screen chrome when the activity resumes already in landscape.
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
        setFullScreenState(true);
      }

      DetailProxy.getInstance().setDetailState(1);
    }
  }

  /**
   * Undoes the refresh listener and the call-state listener added during onCreate.
   */
  @Override
  public void onDestroy() {
    VideoDetailManager.getInstance().removeRefreshListener(this);
    if (phoneStateListener != null) {
      ((TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE))
          .listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
      phoneStateListener = null;
    }
    super.onDestroy();
  }

  @Override
  public boolean handleBackPress() {
    mvView.stop();
    return super.handleBackPress();
  }

  /**
   * In portrait without forced full screen, back closes the page through onPanelCollapsed when the
   * full detail is showing; otherwise it goes to the superclass. In landscape or forced full
   * screen, the control listener's release is called instead and the press counts as handled.
   */
  public boolean refreshVisibility() {
    boolean handled = true;
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE
        && !forcedFullScreen) {
      if (detailLayout.isCollapsed() && !detailClosed) {
        onPanelCollapsed();
      } else {
        handled = super.handleBackPress();
      }
    } else {
      playerControlListener.release();
    }
    return handled;
  }

  /**
   * Lets recycled rows that implement OnFinishListener stop their own work.
   */
  @Override
  public void onViewRecycled(RecyclerView.ViewHolder holder) {
    if (holder instanceof OnFinishListener) {
      ((OnFinishListener) holder).onFinish();
    }
  }

  /**
   * Click handling for the portrait, non-forced layout, chosen by view id.
   */
  private void onPortraitClick(View v) {
    int id = v.getId();
    if (id == R.id.player_layout) {
      // Player taps count only while the full detail is showing and playback is not awaiting a
      // start. The two isStarted blocks both run for a started player: one toggles controls and
      // the top bar, the other toggles the play button and keeps the seek bar enabled.
      if (!detailLayout.isExpanded() && !MvPlayerManager.getInstance().isPendingStart()) {
        if (MvPlayerManager.getInstance().isStarted()) {
          playerLayout.toggleControls();
          playerLayout.toggleTopBar();
          playerLayout.setTopOptVisible(true, getResources().getConfiguration().orientation ==
              Configuration.ORIENTATION_LANDSCAPE);
          playerLayout.updateCover(playerLayout.getControlPanel().getVisibility() == View.VISIBLE, null,
              getResources().getColor(R.color.player_mask_color));
        }
        if (MvPlayerManager.getInstance().isStarted()) {
          playerLayout.getSeeker().setEnabled(true);
          playerLayout.togglePlayButton();
          playerLayout.updateCover(playerLayout.getPlayBtn().getVisibility() == View.VISIBLE, null,
              getResources().getColor(R.color.player_mask_color));
        } else {
          playerLayout.getSeeker().setEnabled(false);
        }
      }
    } else if (id == R.id.panel || id == R.id.closePanel) {
      // Closing the share panel re-enables the controls unless background playback is pending.
      if (sharePanel.getVisibility() == View.VISIBLE &&
          !MvPlayerManager.getInstance().isPendingStart()) {
        sharePanel.setVisibility(View.INVISIBLE);
        if (!playingBackground) {
          playerLayout.updateCover(false, null,
              getResources().getColor(R.color.player_mask_color));
          playerLayout.setControlsEnabled(true);
        }
      }
    } else if (id == R.id.comment_btn) {
      statsParams.clear();
      statsParams.put(24, "0");
      ReportUtils.reportClick("201", "109", "109022", statsParams);
      // Comment, like and star actions go ahead only when signWithCallback returns true.
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        showCommentInput();
      }
    } else if (id == R.id.like_btn) {
      statsParams.clear();
      statsParams.put(24, "0");
      ReportUtils.reportClick("201", "109", "109023", statsParams);
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        toggleLike(video, null, detailLayout.getBottomBar().findViewById(R.id.like_btn));
      }
    } else if (id == R.id.share_btn) {
      if (video != null) {
        showShareMenu(video.videoShare, video);
      }
    } else if (id == R.id.send_start) {
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        showStarPanel(v);
      }
    } else if (id == R.id.comment_input_panel) {
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        showCommentInput();
      }
    } else if (id == R.id.orientationLock) {
      // The new lock state is the reverse of the tip's current selection. In portrait, locking
      // forces portrait and unlocking follows the sensor.
      boolean lockNow = !orientationLockTip.isSelected();
      VideoDetailManager.getInstance().setOrientationLock(lockNow);
      landscapeLocked = VideoDetailManager.getInstance().isOrientationLocked();
      getActivity().setRequestedOrientation(landscapeLocked ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
          : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      updateOrientationLock(landscapeLocked);
    } else if (id == R.id.download_btn) {
      onDownloadClick();
    } else if (id == R.id.mini_list) {
      showMiniList();
    } else if (id == R.id.mini_close) {
      onPanelCollapsed();
      ReportUtils.reportClick("201", "108", "108209");
    } else if (id == R.id.mini_play_container) {
      onMiniPlayClick();
    }
  }

  /**
   * Plays or resumes, then updates the mini play button and title from the player's state
   * afterwards.
   */
  private void onMiniPlayClick() {
    playOrResume();
    miniPlayButton.setVisibility(MvPlayerManager.getInstance().isPlaying() ? View.INVISIBLE : View
        .VISIBLE);
    refreshMiniTitle();
    ReportUtils.reportClick("201", "108", "108201");
  }

  /**
   * Creates the popup once, always refreshes its data, and reports only when it actually opens.
   */
  private void showMiniList() {
    if (miniPlaylistPopup == null) {
      miniPlaylistPopup = new PlayListPopup(getContext());
    }
    updateMiniListData();
    if (!miniPlaylistPopup.isShowing()) {
      miniPlaylistPopup.showAtLocation(detailLayout, Gravity.BOTTOM, 0, 0);
      ReportUtils.reportClick("201", "108", "108206");
    }
  }

  /**
   * Refuses when no star option is chosen. If VideoDetailManager refuses, for example because a
   * send is in progress, a retry message is shown. On success, the panel closes, the controls come
   * back and the stars fly.
   */
  private void sendStars() {
    if (selectedStarCount == -1) {
      ToastUtils.show(getActivity(), "请选择要赠送的星星数");
      return;
    }
    statsParams.clear();
    statsParams.put(24, "1");
    ReportUtils.reportClick("201", "109", "109018", statsParams);
    HashMap<Integer, String> params = ReportUtils.buildClickFields("407", "110", "",
        null);
    if (VideoDetailManager.getInstance().sendStar(video, selectedStarCount, params)) {
      playerLayout.updateCover(false, null, getResources().getColor(R.color.player_mask_color));
      playerLayout.setControlsEnabled(true);
      starPanel.setVisibility(View.INVISIBLE);
      playStarAnimation(selectedStarCount);
    } else {
      ToastUtils.show(getActivity(), "操作进行中，请稍后再试");
    }
  }

  /**
   * Stars fly from three quarters of the layout's width at half its height; a 1080 by 1920 layout
   * gives (810, 960). A running animation is cancelled first, so only one animation is active.
   */
  private void playStarAnimation(int selectStarsNumber) {
    starOrigin[0] = detailLayout.getMeasuredWidth() * 3 / 4;
    starOrigin[1] = detailLayout.getMeasuredHeight() / 2;
    BitmapDrawable starDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(),
        R.drawable.icon_send_stars);
    if (starAnimator != null) {
      starAnimator.cancel();
    }
    starAnimator = new FlyAnimationController(selectStarsNumber, starDrawable, (ViewGroup)
        detailLayout.findViewById(R.id.animationLayout), null);
    starAnimator.buildPath(selectedStarView, null, playerLayout, null, starOrigin, null, false);
    starAnimator.setSpeed(1.5f);
    starAnimator.setSpawnRate(5.0f);
    starAnimator.setListener(new BarrageAnimationListener(this));
    detailLayout.setFullscreenLayering(true);
    starAnimator.start();
  }

  /**
   * An option costing more stars than the account owns disables the send button and keeps the old
   * selection. An affordable option re-enables the button and moves the selection to the clicked
   * view.
   */
  private void onStarSelected(View v) {
    Integer starCount = starValueMap.get(v.getId());
    if (starCount != null) {

      if (starCount.intValue() > AppContext.getAccountManager().getStarCount(AppContext.getAccountManager().getUid())) {
        ToastUtils.show(getActivity(), "星星数不足" + starCount + "颗，您当前拥有" +
            AppContext.getAccountManager().getStarCount(AppContext.getAccountManager().getUid()) + "颗星星");
        fullscreenSendButton.setText("星星不足");
        fullscreenSendButton.setEnabled(false);
        return;
      } else {
        fullscreenSendButton.setText("赠送");
        fullscreenSendButton.setEnabled(true);
      }

      statsParams.clear();
      statsParams.put(24, "" + starCount);
      ReportUtils.reportClick("201", "110", "110002", statsParams);
      if (selectedStarView != null) {
        selectedStarView.setSelected(false);
      }
      selectedStarView = v;
      selectedStarView.setSelected(true);
      selectedStarCount = starCount;
    }
  }

  /**
   * Runs after either orientation handler for every click. Feedback opens a separate page in
   * portrait and the in-player feedback panel otherwise. The two switches flip their views'
   * selected state and save it to VideoDetailManager.
   */
  private void onSwitchClick(View v) {
    int id = v.getId();
    if (id == R.id.feedback) {
      if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
        sendFeedback(video, null);
      } else {
        sharePanel.findViewById(R.id.more_panel).setVisibility(View.INVISIBLE);
        sharePanel.findViewById(R.id.recommend_mv).setVisibility(View.INVISIBLE);
        sharePanel.findViewById(R.id.feedback_panel).setVisibility(View.VISIBLE);
      }
      ReportUtils.reportClick("201", "109", "109039");
    } else if (id == R.id.lycSwitch) {
      boolean checked = !v.isSelected();
      setLyricSwitch(checked);
      VideoDetailManager.getInstance().setLycSwitch(checked);
      statsParams.clear();
      statsParams.put(24, checked ? "1" : "0");
      ReportUtils.reportClick("201", "109", "109040", statsParams);
    } else if (id == R.id.backgroundSwitch) {
      boolean checked = !v.isSelected();
      setBackgroundSwitch(checked);
      VideoDetailManager.getInstance().setBackgroundSwitch(checked);
      statsParams.clear();
      statsParams.put(24, checked ? "1" : "0");
      ReportUtils.reportClick("201", "109", "109042", statsParams);
    }
  }

  /**
   * Videos without subtitles hide both lyric toggles. Otherwise the subtitle view shows only when
   * the switch is on and the control panel is hidden, so lyrics and controls never overlap.
   */
  final void setLyricSwitch(boolean checked) {
    lycSwitchView.setSelected(checked);
    playerLayout.getTopOptPanel().findViewById(R.id.player_lyc_switch).setSelected(checked);
    if (video != null && (video.subtitle == null || video.subtitle.isEmpty())) {
      lycSwitchView.setVisibility(View.GONE);
      playerLayout.getTopOptPanel().findViewById(R.id.player_lyc_switch).setVisibility(View.GONE);
    } else {
      playerLayout.getTopOptPanel().findViewById(R.id.player_lyc_switch).setVisibility(View.VISIBLE);
      lycSwitchView.setVisibility(View.VISIBLE);
      lycSwitchView.setText(checked ? "歌词(开启)" : "歌词(关闭)");
      if (checked && playerLayout.getControlPanel().getVisibility() != View.VISIBLE) {
        playerLayout.getSubTitleVew().setVisibility(View.VISIBLE);
      } else {
        playerLayout.getSubTitleVew().setVisibility(View.INVISIBLE);
      }
    }
  }

  private void setBackgroundSwitch(boolean checked) {
    backgroundSwitchView.setSelected(checked);
  }

  /**
   * Click handling for landscape or forced full screen, chosen by view id.
   */
  private void onFullScreenClick(View v) {
    int id = v.getId();
    if (id == R.id.player_layout) {
      if (!MvPlayerManager.getInstance().isPendingStart() && MvPlayerManager.getInstance().isStarted()) {
        // Tapping the player while the star panel is open closes the panel, resumes the player
        // and, if enabled, the barrage.
        if (starPanel.getVisibility() == View.VISIBLE) {
          playerLayout.setProgressVisible(false);
          playerLayout.setPlayControls(false);
          playerLayout.setProgressVisible(true);
          playerLayout.setTopBarVisible(false);
          playerLayout.updateCover(false, null, getResources().getColor(R.color.player_mask_color));
          playerLayout.setControlsEnabled(true);
          fullscreenUgcPanel.setVisibility(View.INVISIBLE);
          starPanel.setVisibility(View.INVISIBLE);
          MvPlayerManager.getInstance().resume();
          if (barrageEnabled) {
            mvView.resume();
            mvView.setPlaying(false);
          }
        } else {
          // With a detail loaded, the full-screen action panel follows the control panel's
          // visibility. Without one, it stays hidden.
          playerLayout.toggleControls();
          playerLayout.togglePlayButton();
          playerLayout.toggleTopBar();
          playerLayout.updateCover(playerLayout.getControlPanel().getVisibility() == View.VISIBLE, null,
              getResources().getColor(R.color.player_mask_color));

          if (detailRsp != null) {
            Log.d(TAG, "222");
            fullscreenUgcPanel.setVisibility(playerLayout.getControlPanel().getVisibility());
            playerLayout.setTopOptVisible(true,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || forcedFullScreen);
          } else {
            fullscreenUgcPanel.setVisibility(View.INVISIBLE);
            playerLayout.setTopOptVisible(false,
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    || forcedFullScreen);
          }
        }
      } else if (playingBackground) {
        playerLayout.toggleControls();
        playerLayout.toggleTopBar();
        if (detailRsp != null) {
          playerLayout.setTopOptVisible(true,
              getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                  || forcedFullScreen);
          Log.d(TAG, "333");
          fullscreenUgcPanel.setVisibility(playerLayout.getTopBar().getVisibility());
        } else {
          playerLayout.setTopOptVisible(false,
              getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                  || forcedFullScreen);
          fullscreenUgcPanel.setVisibility(View.INVISIBLE);
        }
      }
    } else if (id == R.id.panel || id == R.id.closePanel) {
      if (sharePanel.getVisibility() == View.VISIBLE &&
          !MvPlayerManager.getInstance().isPendingStart()) {
        setFullScreenState(true);
        sharePanel.setVisibility(View.INVISIBLE);
        if (!playingBackground) {
          playerLayout.updateCover(false, null,
              getResources().getColor(R.color.player_mask_color));
          playerLayout.setControlsEnabled(true);
        }
      }
    } else if (id == R.id.replay) {
      // Replay works only while playback awaits a start. A prepared player seeks to zero and
      // starts; otherwise the video is requested again with the current spec.
      if (currentSpec != null && MvPlayerManager.getInstance().isPendingStart()) {
        if (MvPlayerManager.getInstance().isPrepared()) {
          MvPlayerManager.getInstance().seekTo(0);
          MvPlayerManager.getInstance().start();
        } else {
          playerLayout.setLoading(true);
          playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
          MvPlayerManager.getInstance().play(video, currentSpec.specIndex, forcePlay, true);
        }
        sharePanel.setVisibility(View.INVISIBLE);
        playerLayout.updateCover(false, null,
            getResources().getColor(R.color.player_mask_color));
        playerLayout.setControlsEnabled(true);
      }
    } else if (id == R.id.goback) {
      // no action in full screen
    } else if (id == R.id.fullScreen_comment) {
      statsParams.clear();
      statsParams.put(24, "1");
      ReportUtils.reportClick("201", "109", "109022", statsParams);
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        postRunnableDelayed(new ShowRunnable(this), 500L);
        playerLayout.updateCover(true, null, getResources().getColor(R.color.player_mask_color));
        playerLayout.setControlsEnabled(false);
      }
    } else if (id == R.id.fullScreen_send_gif) {
      statsParams.clear();
      statsParams.put(24, "1");
      ReportUtils.reportClick("201", "109", "109016", statsParams);
      // Opening the star panel clears any earlier choice, hides the player chrome and disables the
      // controls until the panel closes.
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        if (selectedStarView != null) {
          selectedStarView.setSelected(false);
          selectedStarView = null;
        }
        selectedStarCount = -1;
        fullscreenUgcPanel.setVisibility(View.INVISIBLE);
        playerLayout.setProgressVisible(false);
        playerLayout.setPlayControls(false);
        playerLayout.setTopBarVisible(false);
        playerLayout.updateCover(true, null,
            getResources().getColor(R.color.player_mask_color));
        playerLayout.setControlsEnabled(false);
        starPanel.setVisibility(View.VISIBLE);
      }
    } else if (id == R.id.star1 || id == R.id.star3
        || id == R.id.star5 || id == R.id.star10
        || id == R.id.star20) {
      onStarSelected(v);
    } else if (id == R.id.fullscreen_send) {
      sendStars();
    } else if (id == R.id.to_QZ) {
      // share to qzone
      statsParams.clear();
      if (video != null) {
        statsParams.put(3, "110");
        statsParams.put(27, "MV");
        statsParams.put(28, video.title);
        statsParams.put(29, "" + video.videoId);
      }
      // The panel is hidden and the share is reported only when the share call returns true.
      if (ShareProxyInterface.getInstance().shareToQqWithExtras(getActivity(),
          video.videoShare, qzoneShareListener, statsParams)) {
        sharePanel.setVisibility(View.INVISIBLE);
        reportShare(3, true, "MV");
        ReportUtils.reportVideoShared(video);
      }
    } else if (id == R.id.to_QQ) {
      // share to qq
      if (ShareProxyInterface.getInstance().shareToQq(getActivity(), video.videoShare,
          qqShareListener)) {
        sharePanel.setVisibility(View.INVISIBLE);
      }
      reportShare(4, true, "MV");
    } else if (id == R.id.to_WeChat) {
      // share to wechat
      ShareData.sharedObject = video;
      // Uses the share body under key 1 for its image. When no image URL exists or the loader
      // returns null, the app icon is used.
      ShareBody shareBody = video.videoShare.shareBodyMap.get(1);
      String imageUrl = null;
      if (shareBody != null && !TextUtils.isEmpty(shareBody.imageUrl)) {
        imageUrl = shareBody.imageUrl;
      }
      Drawable loadResult = null;
      if (imageUrl != null) {
        loadResult = AppContext.getImageLoader().loadImage(imageUrl, null);
      }
      Drawable thumb;
      if (loadResult != null) {
        thumb = loadResult;
      } else {
        thumb = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.get_icon);
      }

      statsParams.clear();
      statsParams.put(2, "402");
      statsParams.put(3, "110");
      statsParams.put(4, "402001");
      statsParams.put(27, "MV");
      statsParams.put(28, video.title);
      statsParams.put(29, "" + video.videoId);
      // The labels are copied into a new map, so later reuse of statsParams does not change what
      // ShareData holds.
      ShareData.sharedLabels = new HashMap<>(statsParams);
      ShareData.sharedObject = video;
      if (ShareProxyInterface.getInstance().buildShareText(getActivity(), video.videoShare,
          thumb) != null) {
        sharePanel.setVisibility(View.INVISIBLE);
      }
      reportShare(1, true, "MV");
    } else if (id == R.id.to_Moments) {
      // share to Moments
      ShareBody shareBody = video.videoShare.shareBodyMap.get(2);
      String imageUrl = null;
      Drawable loadResult = null;
      if (shareBody != null && !TextUtils.isEmpty(shareBody.imageUrl)) {
        imageUrl = shareBody.imageUrl;
      }
      if (imageUrl != null) {
        loadResult = AppContext.getImageLoader().loadImage(imageUrl, null);
      }
      Drawable thumb;
      if (loadResult != null) {
        thumb = loadResult;
      } else {
        thumb = ContextCompat.getDrawable(AppContext.getApplication(), R.drawable.get_icon);
      }

      statsParams.clear();
      statsParams.put(2, "402");
      statsParams.put(3, "110");
      statsParams.put(4, "402002");
      statsParams.put(27, "MV");
      statsParams.put(28, video.title);
      statsParams.put(29, "" + video.videoId);
      ShareData.sharedLabels = new HashMap<>(statsParams);
      ShareData.sharedObject = video;
      if (ShareProxyInterface.getInstance().buildShareUrl(getActivity(), video.videoShare, thumb) != null) {
        sharePanel.setVisibility(View.INVISIBLE);
      }
      reportShare(2, true, "MV");
    } else if (id == R.id.to_Sina) {
      // The screen first leaves full screen, through portrait or the forced toggle, and the share
      // runs 200 ms later.
      if (!portraitVideo) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        requestFullScreen();
      }
      postRunnableDelayed(new ShareRunnable(this), 200L);
      reportShare(5, true, "MV");
    } else if (id == R.id.to_Copy) {
      if (video.videoShare != null) {
        try {
          // Below API 11 only the older text ClipboardManager exists; later versions use ClipData.
          if (Build.VERSION.SDK_INT < 11) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context
                .CLIPBOARD_SERVICE);
            cm.setText(video.videoShare.url);
          } else {
            android.content.ClipboardManager cm = (android.content.ClipboardManager) getActivity()
                .getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("simple text",
                video.videoShare.url));
          }
          ShareProxyInterface.getInstance().onShareResult("链接已复制", 1);
        } catch (Exception excp) {
          QZoneLog.error(TAG, "linkobject err: " + excp.getMessage());
        }
        reportShare(0, true, "MV");
      }
      sharePanel.setVisibility(View.INVISIBLE);
    } else if (id == R.id.orientationLock) {
      boolean lockNow = !orientationLockTip.isSelected();
      VideoDetailManager.getInstance().setOrientationLock(lockNow);
      landscapeLocked = VideoDetailManager.getInstance().isOrientationLocked();
      getActivity().setRequestedOrientation(landscapeLocked ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE :
          ActivityInfo.SCREEN_ORIENTATION_SENSOR);
      updateOrientationLock(landscapeLocked);
    } else if (id == R.id.feedback_video_blur
        || id == R.id.feedback_srt_missed
        || id == R.id.feedback_video_leg
        || id == R.id.feedback_video_ad
        || id == R.id.feedback_video_av
        || id == R.id.feedback_video_copyright) {
      // Each option toggles and adds or removes its own label text, so the list holds exactly the
      // selected labels.
      v.setSelected(!v.isSelected());
      if (v.isSelected()) {
        feedbackSelections.add(((TextView) v).getText().toString());
      } else {
        feedbackSelections.remove(((TextView) v).getText().toString());
      }
    } else if (id == R.id.feedback_confirm) {
      // Confirming with nothing selected does nothing.
      if (!feedbackSelections.isEmpty()) {
        sendFeedback(video, feedbackSelections);
        sharePanel.setVisibility(View.INVISIBLE);
        ShareProxyInterface.getInstance().onShareResult("反馈提交成功", 1);
        resetFeedbackPanel();
      }
    }
  }

  /**
   * Sends a share report with the success flag, the channel id and the content type.
   */
  void reportShare(int channelId, boolean success, String type) {
    statsParams.clear();
    statsParams.put(24, success ? "1" : "0");
    statsParams.put(25, "" + channelId);
    statsParams.put(27, type);
    ReportUtils.reportClick("201", "109", "109024", statsParams);
  }

  /**
   * Orientation decides which handler runs, and onSwitchClick always runs afterwards. Ids a
   * handler does not know simply fall through it.
   */
  @Override
  public void onClick(View v) {
    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && !forcedFullScreen) {
      onPortraitClick(v);
    } else {
      onFullScreenClick(v);
    }
    onSwitchClick(v);
  }

  /**
   * The dialog opens only when the video has no download state at all; a second tap while it is
   * open closes it.
   */
  private void onDownloadClick() {
    statsParams.clear();
    statsParams.put(24, "0");
    ReportUtils.reportClick("201", "109", "109010", statsParams);
    if (video != null) {
      if (MvDownloadManager.getInstance().getVideoState(this.video) == MvDownloadTask.DownloadState.ENUM_NONE) {
        initDownloadDialog();
        if (downloadDialog.isShowing()) {
          downloadDialog.dismiss();
        } else {
          downloadDialog.bindVideo(video);
          downloadDialog.show();
        }
      }
    }
  }

  /**
   * In this layout, expandLayout gives the minimized bar and collapseLayout gives the full detail,
   * so isMinimized reads isExpanded.
   */
  public void minimize() {
    if (!detailClosed && detailLayout.isCollapsed()) {
      mvView.stop();
      detailLayout.expandLayout();
    }
  }

  public void maximize() {
    if (!detailClosed && detailLayout.isExpanded() && detailLayout != null) {
      detailLayout.collapseLayout();
    }
  }

  public boolean isMinimized() {
    return detailLayout.isExpanded();
  }

  public boolean isMaximized() {
    return detailLayout.isCollapsed();
  }

  public boolean isClosed() {
    return detailClosed;
  }

  /**
   * Forced full screen counts as landscape for reports and top-bar choices.
   */
  final boolean isLandscape() {
    return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ||
        forcedFullScreen;
  }

  /**
   * Sets the window's fullscreen flag and hides navigation. From API 19 on, it adds sticky
   * immersive mode, so system bars shown by a swipe hide again.
   */
  private void enterImmersive() {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_FULLSCREEN;
    getActivity().getWindow().setAttributes(lp);
    int visibility = getActivity().getWindow().getDecorView().getSystemUiVisibility()
        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    if (Build.VERSION.SDK_INT >= 19) {
      visibility |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
    }
    getActivity().getWindow().getDecorView().setSystemUiVisibility(visibility);
  }

  /**
   * Clears exactly the flags enterImmersive set and leaves the other system UI flags alone.
   */
  private void exitImmersive() {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.flags = lp.flags & (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
    getActivity().getWindow().setAttributes(lp);
    int visibility = getActivity().getWindow().getDecorView().getSystemUiVisibility()
        & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
    if (Build.VERSION.SDK_INT >= 19) {
      visibility = visibility & (~View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
    getActivity().getWindow().getDecorView().setSystemUiVisibility(visibility);
  }

  /**
   * Switches the player chrome between full-screen and normal mode and re-syncs the barrage to the
   * current position. On entry, the lock hint shows only if rotation was not requested by the
   * full-screen button. On exit, a locked state forces portrait, while an unlocked one sets
   * pendingPortrait and lets rotation settle.
   */
  final void setFullScreenState(boolean fullScreen) {
    if (fullScreen) {
      enterImmersive();
      playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress);
      playerLayout.setGestureEnabled(true);
      if (video != null && (video.subtitle == null || video.subtitle.isEmpty())) {
        playerLayout.getTopOptPanel().findViewById(R.id.player_lyc_switch).setVisibility(View.GONE);
      }
      playerLayout.getSubTitleVew().setText(lyricsText);
      if (detailRsp != null) {
        playerLayout.setTopOptVisible(true, true);
        if (detailRsp.videoList == null || detailRsp.videoList.isEmpty()) {
          playerLayout.findViewById(R.id.player_recommend_btn).setVisibility(View.GONE);
        } else {
          playerLayout.findViewById(R.id.player_recommend_btn).setVisibility(View.VISIBLE);
        }
      }
      if (video != null) {
        playerLayout.setTitle(true, video.title);
      }

      // fullScreenChanged is set on entry only in this case, but always on exit.
      if (!fullScreenRequested) {
        updateOrientationLock(landscapeLocked);
        fullScreenChanged = true;
      }
    } else {
      exitImmersive();
      if (setDetailRsp != null) {
        playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress);
      } else {
        playerLayout.getProgress().setBackgroundResource(R.drawable.bg_player_progress_white);
      }
      playerLayout.setGestureEnabled(false);
      playerLayout.getSubTitleVew().setText(backgroundSubtitleText);
      playerLayout.setTopOptVisible(true, false);
      fullscreenUgcPanel.setVisibility(View.INVISIBLE);
      if (video != null) {
        playerLayout.setTitle(false, video.title);
      }
      if (landscapeLocked) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else {
        pendingPortrait = true;
      }
      if (!fullScreenRequested) {
        updateOrientationLock(landscapeLocked);
      }
      fullScreenChanged = true;

      fullScreenRequested = false;
    }

    mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
  }

  /**
   * Maps every configuration change to full-screen state by orientation and closes all popups,
   * whose positions no longer fit.
   */
  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    QZoneLog.debug(TAG, "onConfigurationChanged");
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setFullScreenState(true);
    } else {
      setFullScreenState(false);
    }

    dismissPopups();
  }

  /**
   * Turns the display rotation into an ActivityInfo orientation, taking the device's natural
   * orientation into account. With no activity, or one that is finishing, it returns portrait.
   */
  final int getScreenOrientation() {
    int rotation;
    if (getActivity() != null && !getActivity().isFinishing()) {
      rotation = this.getActivity().getWindowManager().getDefaultDisplay().getRotation();
      DisplayMetrics dm = new DisplayMetrics();
      this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
      int width = dm.widthPixels;
      int height = dm.heightPixels;
      int orientation;
      // Rotation 0 or 180 with a tall screen, or 90 or 270 with a wide one, means a naturally
      // portrait device. For example, a phone at 90 degrees with 1920 by 1080 maps to LANDSCAPE. A
      // tablet at 0 degrees with 1280 by 800 takes the other branch and also maps to LANDSCAPE.
      if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) && height > width
          || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) && width > height) {
        switch (rotation) {
          case Surface.ROTATION_0:
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
          case Surface.ROTATION_90:
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
          case Surface.ROTATION_180:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            break;
          case Surface.ROTATION_270:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            break;
          default:
            Log.e(TAG, "Unknown screen orientation. Defaulting to portrait.");
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
        }
      } else {
        switch (rotation) {
          case Surface.ROTATION_0:
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
          case Surface.ROTATION_90:
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
          case Surface.ROTATION_180:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            break;
          case Surface.ROTATION_270:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            break;
          default:
            Log.e(TAG, "Unknown screen orientation. Defaulting to landscape.");
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
        }
      }

      return orientation;
    } else {
      QZoneLog.error(TAG, "getScreenOrientation failed: no activity");
      return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }
  }

  /**
   * Runs only while the full detail is showing. The guide highlights the title area of the header
   * row, and the shown flag is saved per account once the list has any child, even if that child
   * is not the header.
   */
  final void showGuideIfNeeded() {
    if (detailLayout.isCollapsed()) {
      SharedPreferences prefs = AppContext.getPreferencesManager().getPreferences("" +
          AppContext.getAccountManager().getUid());
      if (prefs == null) {
        QZoneLog.warn(TAG, "show360GuideIfNeeded(): SharedPreferences == null, can not show noob guide!!");
      } else {
        boolean isShowed = prefs.getBoolean("360VideoGuide", false);
        // get first child of contentList
        if (!isShowed && contentList.getChildCount() > 0) {
          View firstChild = contentList.getChildAt(0);
          if (firstChild instanceof DetailHeaderView) {
            guideLayer360 = GuideLayerFactory.createHollowLayer(getActivity(), 3);

            View title = firstChild.findViewById(R.id.mv_title);
            int[] titlePos = new int[2];
            title.getLocationOnScreen(titlePos);
            int[] listPos = new int[2];
            contentList.getLocationOnScreen(listPos);
            int left = titlePos[0];
            int top = listPos[1];
            // right is the title's parent width plus left, minus 15 dp. bottom is the title height
            // plus top plus twice the title's offset below the list. For example, with density 2,
            // title at x 40 and y 300, list at y 200, parent width 600 and title height 50, right
            // is 610 and bottom is 450.
            int width = (int) (((View) title.getParent()).getWidth() +
                left - 15.0F * getResources().getDisplayMetrics().density);
            int height = title.getHeight() + top + ((titlePos[1] - listPos[1]) << 1);
            guideLayer360.setHighlightRect(new Rect(left, top, width,
                height));

            guideLayer360.show();
          }
          // commit writes the flag at once, so the guide is not shown again for this account.
          SharedPreferences.Editor editor = prefs.edit();
          editor.putBoolean("360VideoGuide", true);
          editor.commit();
        }
      }
    }
  }

  /**
   * Portrait videos never show the lock. Each call shows the lock with the matching hint and
   * restarts the 2.5-second auto-hide, because the earlier posting is removed first.
   */
  final void updateOrientationLock(boolean landscapeLocked) {
    if (portraitVideo) {
      return;
    }
    orientationLockView.bringToFront();
    orientationLockView.setVisibility(View.VISIBLE);
    if (landscapeLocked) {
      orientationLockTip.setText("点此解锁");
    } else {
      orientationLockTip.setText("点此锁定");
    }
    orientationLockTip.setSelected(landscapeLocked);
    removeRunnable(autoHideRunnable);
    postRunnableDelayed(autoHideRunnable, 2500L);
  }

  /**
   * An owned count above zero opens the star picker. Zero shows a tips dialog that is dismissed
   * after 3.5 seconds. -1 shows an account error. Other negative values do nothing.
   */
  void showStarPanel(View v) {
    statsParams.clear();
    statsParams.put(24, "0");
    ReportUtils.reportClick("201", "109", "109016", statsParams);
    int owned = AppContext.getAccountManager().getStarCount(AppContext.getAccountManager().getUid());
    if (owned > 0) {
      if (starSelectPopup == null) {
        starSelectPopup = new StarSelectPopup(getContext());
        starSelectPopup.setSelectListener(new PopupItemListener(this));
        starSelectPopup.setOnStarClickListener(new StarClickListener(this));
        starSelectPopup.setDismissCallback(new PopupReportListener(this));
      }
      if (!starSelectPopup.isShowing()) {
        starSelectPopup.setOwnStarCount(owned);
        starSelectPopup.showAtLocation(v, Gravity.BOTTOM, 0, 0);
      }
    } else if (owned == 0) {
      if (starTipsDialog == null) {
        starTipsDialog = new TipsDialog(getContext());
        starTipsDialog.setCanceledOnTouchOutside(true);
        starTipsDialog.setTips(getContext().getString(R.string.tips_star_not_enough),
            getContext().getString(R.string.tips_to_get));
        starTipsDialog.setClickListener(new StarAccountClickListener(this));
      }
      starTipsDialog.show();
      // The count for this showing goes to the delayed runnable, so a dismiss scheduled for an
      // earlier showing can be told apart from the latest one.
      dialogRequestCount++;
      final int currentRequestCount = dialogRequestCount;
      postRunnableDelayed(new DismissPopupRunnable(this, currentRequestCount), 3500L);
    } else if (owned == -1) {
      ToastUtils.show(getActivity(), getContext().getString(R.string.tips_account_exception));
    }
  }

  /**
   * Like playStarAnimation, but the stars fly from the given origin to starPosition, and the
   * listener receives the star count.
   */
  void playStarAnimationAt(final int starCount, int[] srcOrigin) {
    BitmapDrawable starDrawable = (BitmapDrawable) ContextCompat.getDrawable(getActivity(),
        R.drawable.icon_send_stars);
    if (starAnimator != null) {
      starAnimator.cancel();
    }
    starAnimator = new FlyAnimationController(starCount, starDrawable, (ViewGroup)
        detailLayout.findViewById(R.id.animationLayout), null);
    starAnimator.buildPath(null, null, playerLayout, srcOrigin, starPosition, null, false);
    starAnimator.setSpeed(1.5f);
    starAnimator.setSpawnRate(5.0f);
    starAnimator.setListener(new BarrageSendListener(this, starCount));
    detailLayout.setFullscreenLayering(true);
    starAnimator.start();
  }

  // FragmentPlaybackControl names (as MVDetailFragment has them): startPlayback is the notification's pause,
  // pausePlayback its play.
  @Override
  public void startPlayback() {
    MvPlayerManager.getInstance().pause();
    mvView.pause();
    mvView.setPlaying(true);
    playbackPaused = true;
  }

  @Override
  public void pausePlayback() {
    MvPlayerManager.getInstance().resume();
    // The barrage resumes only if it is enabled, the page is not minimized and the player really
    // is playing after resume; its time is synced to the player first.
    if (barrageEnabled && !isMinimized() && MvPlayerManager.getInstance().isPlaying()) {
      mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
      mvView.resume();
      mvView.setPlaying(false);
    }
    playbackPaused = false;
  }

  /**
   * Locks the control listener, if one exists.
   */
  @Override
  public void stopPlayback() {
    if (playerControlListener != null) {
      playerControlListener.setLocked(true);
    }
  }

  /**
   * Adds stars to the signed-in user's contributor entry, creating one if needed, and re-inserts
   * it into the list, which is kept in descending order of gift count. For example, with counts
   * [30, 10, 5] where the user has the 10 and adds 25, the entry becomes 35 and lands first: [35,
   * 30, 5]. No detail or a zero count returns at once.
   */
  private void addGiftCount(int number) {
    if (detailRsp == null) {
      return;
    }
    if (number == 0) {
      return;
    }
    Contributor oldContributor = null;
    if (detailRsp.conttributorList != null) {
      for (int i = 0; i < detailRsp.conttributorList.size(); i++) {
        Contributor contributor = detailRsp.conttributorList.get(i);
        if (contributor.user.uid == AppContext.getAccountManager().getUid()) {
          oldContributor = contributor;
          contributor.giftCount += number;
          // The entry is removed here so that the insertion loop below can put it back at its new
          // rank.
          detailRsp.conttributorList.remove(i);
          break;
        }
      }
    } else {
      detailRsp.conttributorList = new ArrayList<>();
    }
    if (oldContributor == null) {
      oldContributor = new Contributor();
      oldContributor.user = new Profile();
      oldContributor.user.uid = AppContext.getAccountManager().getUid();
      oldContributor.user.logo = AppContext.getAccountManager().getLogo();
      oldContributor.giftCount = number;
    }
    boolean added = false;
    // The entry goes before the first entry with a count equal or lower, so ties rank the newest
    // sender first; if there is none, it is appended.
    for (int i = 0; i < detailRsp.conttributorList.size(); i++) {
      if (detailRsp.conttributorList.get(i).giftCount <= oldContributor.giftCount) {
        detailRsp.conttributorList.add(i, oldContributor);
        added = true;
        break;
      }
    }
    if (!added) {
      detailRsp.conttributorList.add(oldContributor);
    }
    detailRsp.video.giftCount += number;
    contentAdapter.notifyDataSetChanged();
  }

  /**
   * Does nothing for a null share and shows a toast when no network is connected. It creates the
   * menu on first use, binds the share, the target and the report fields, sets which operation
   * items are visible, and then toggles the menu open or closed.
   */
  void showShareMenu(Share share, Object shareTarget) {
    if (share != null) {
      NetworkInfo activeInfo = NetworkUtils.getActiveNetworkInfo(AppContext.getApplication());
      if (activeInfo == null || !activeInfo.isConnected()) {
        ToastUtils.show(getActivity(), "当前网络不可用");
        return;
      }
      if (moreMenu == null) {
        initMoreMenu();
      }
      moreMenu.setShare(share);
      moreMenu.bindTarget(shareTarget);

      statsParams.clear();
      statsParams.put(3, "109");
      if (shareTarget instanceof Video) {
        statsParams.put(27, "MV");
        statsParams.put(28, "" + ((Video) shareTarget).videoId);
        statsParams.put(29, ((Video) shareTarget).title);
      } else if (shareTarget instanceof VideoSet) {
        statsParams.put(27, "歌单");
        statsParams.put(28, "" + ((VideoSet) shareTarget).videoSetId);
        statsParams.put(29, ((VideoSet) shareTarget).title);
      }
      moreMenu.setExtraParams(statsParams);

      // The current video's own share hides operations 6 and 7 and shows item 9. Any other share
      // hides item 9, shows 6 only for a Video target, gives the set's video list to non-video
      // targets, and shows 7.
      if (video != null && share == video.videoShare) {
        moreMenu.setItemVisibility(6, View.GONE);
        moreMenu.setItemVisibility(7, View.GONE);
        moreMenu.setItemVisibility(9, View.VISIBLE);
      } else {
        moreMenu.setItemVisibility(9, View.INVISIBLE);
        if (shareTarget instanceof Video) {
          moreMenu.setItemVisibility(6, View.VISIBLE);
        } else {
          moreMenu.setItemVisibility(6, View.GONE);
          if (setDetailRsp != null && setDetailRsp.videoList != null) {
            moreMenu.setVideos(setDetailRsp.videoList);
          }
        }
        moreMenu.setItemVisibility(7, View.VISIBLE);
      }
      if (moreMenu.isShowing()) {
        moreMenu.dismiss();
      } else {
        moreMenu.show();
      }
    }
  }

  /**
   * Updates the like label, the mini bar singer and the player's like button from video.hasLiked,
   * where 1 means liked. It dereferences video, so it may only be called once a video is set.
   */
  private void updateLikeStatus() {
    QZoneLog.debug(TAG, "update like status: " + (int) video.hasLiked);
    TextView likeCountView = (TextView) detailLayout.getBottomBar().findViewById(R.id.like_btn_text);
    likeCountView.setSelected(video.hasLiked == 1);
    if (video.hasLiked == 1) {
      likeCountView.setText("已收藏");
      likeCountView.setTextColor(-720813);
    } else {
      likeCountView.setText("收藏");
      likeCountView.setTextColor(-1);
    }

    // The singer line is rewritten only when lyrics are not taking its place, that is, when
    // playback is stopped or the lyric switch is off.
    if (!MvPlayerManager.getInstance().isPlaying() || !VideoDetailManager.getInstance().getLycSwitch()) {
      Video current = miniInfoAdapter.getVideo(miniInfoAdapter.getPreviousPosition(miniInfoPager.getCurrentItem()));
      if (current != null && current.artistList != null) {
        String artistName = ArtistNames.joinArtistNames(current.artistList);
        artistName = artistName.replaceAll("<em>", "").replaceAll("</em>", "");
        // The mini pager has no item views between a data change and its next layout.
        TextView singer = (TextView) detailLayout.findViewById(R.id.mini_singer);
        if (singer != null) singer.setText(artistName);
      }
    }

    playerLayout.getTopBar().findViewById(R.id.player_like_btn).setSelected(video.hasLiked == 1);
  }

  /**
   * Selects the button optimistically as the opposite of the current liked state. It then sends an
   * add or remove request, with type 0 for a video and type 1 for a set, and shows a message
   * chosen by the current state. The video branch takes priority when both arguments are given.
   */
  void toggleLike(Video video, VideoSet set, View likeButton) {
    if (video != null || set != null) {
      if (video != null) {
        ArrayList<Long> videoIds = new ArrayList<>();
        videoIds.add(this.video.videoId);
        ArrayList<Video> videos = new ArrayList<>();
        videos.add(this.video);
        if (likeButton != null) {
          likeButton.setSelected(video.hasLiked == 0);
        }

        String reportPath = isLandscape() ? "110" : "109";
        ProfileProxyInterface.getInstance().openSongList(videoIds, null, video.hasLiked == 0,
            0, ReportSource.DETAIL, videos, reportPath);
        String content = video.hasLiked == 0 ? AppContext.getApplication().getString(R.string.errcode_unlike_mv) :
            AppContext.getApplication().getString(R.string.errcode_like_mv);
        int status = video.hasLiked == 0 ? 4 : 3;
        ShareProxyInterface.getInstance().onShareResult(content, status);
      } else {
        ArrayList<String> albumIds = new ArrayList<>();
        albumIds.add(set.videoSetId);
        ArrayList<VideoSet> sets = new ArrayList<>();
        sets.add(set);
        if (likeButton != null) {
          likeButton.setSelected(set.hasLiked == 0);
        }
        String reportPath = isLandscape() ? "110" : "109";
        ProfileProxyInterface.getInstance().openSongList(null, albumIds, set.hasLiked == 0, 1,
            ReportSource.DETAIL, sets, reportPath);
        String content = set.hasLiked == 0 ? AppContext.getApplication().getString(R.string.errcode_unlike_album) :
            AppContext.getApplication().getString(R.string.errcode_like_album);
        int status = set.hasLiked == 0 ? 4 : 3;
        ShareProxyInterface.getInstance().onShareResult(content, status);
        ReportUtils.reportClick("201", "112", "112001");
      }
    }
  }

  /**
   * Creates the input popup once, with this fragment handling its editor action. In portrait, the
   * bottom bar is hidden 50 ms later. The draft is restored with the cursor at its end.
   */
  final void showCommentInput() {
    if (commentInputPopup == null) {
      commentInputPopup = new CommentInputWindow(getContext());
      ((TextView) commentInputPopup.getContentView().findViewById(R.id.input))
          .setOnEditorActionListener(this);
      commentInputPopup.setOnDismissListener(new CommentPopupDismissListener(this));
    }
    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
      postRunnableDelayed(new HideBottomBarRunnable(this), 50L);
    }

    if (commentDraft != null) {
      ((TextView) commentInputPopup.getContentView().findViewById(R.id.input))
          .setText(commentDraft);
      ((CommentEditText) commentInputPopup.getContentView().findViewById(R.id.input))
          .setSelection(commentDraft.length());
    } else {
      ((TextView) commentInputPopup.getContentView().findViewById(R.id.input))
          .setText("");
    }
    commentInputPopup.showAtLocation(detailLayout, Gravity.BOTTOM, 0, 0);
  }

  /**
   * Binds the surface to the player, then decides whether to play. With no spec or while paused it
   * stops after binding. A non-local spec on mobile data, unless the player is suspended, gets the
   * cover and play button when the full detail is showing. Otherwise, in order: a started but
   * stopped player resumes, an idle player plays, and a prepared one starts.
   */
  void startPlayerOnSurface(SurfaceTexture surfaceTexture) {
    if (surfaceTexture == null || video == null) {
      return;
    }

    MvPlayerManager.getInstance().setSurfaceTexture(surfaceTexture, this.surfaceWidth, this.surfaceHeight, false);
    MvPlayerManager.getInstance().setRenderReady(true);
    MvPlayerManager.getInstance().setSurfaceEnabled(false);
    if (currentSpec == null || playbackPaused) {
      return;
    }

    if (!MvPlayerManager.getInstance().isSuspended() && !VideoDetailManager.getInstance().isLocalSpec(video, currentSpec)
        && NetworkUtils.isMobileNetwork(AppContext.getApplication())) {
      if (detailLayout.isCollapsed()) {
        playerLayout.setLoading(false);
        if (!MvPlayerManager.getInstance().isStarted()) {
          playerLayout.updateCover(true, video.cover.urls.get(Integer.valueOf(11)).url, 0);
        }
        playerLayout.setPlayControls(true);
      }
    } else if (MvPlayerManager.getInstance().isStarted() && !MvPlayerManager.getInstance().isPlaying()) {
      // The barrage resumes with the player only when enabled, not minimized and actually playing.
      MvPlayerManager.getInstance().resume();
      if (barrageEnabled && !isMinimized() && MvPlayerManager.getInstance().isPlaying()) {
        mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
        mvViewController.toggleComment(true);
        mvView.resume();
        mvView.setPlaying(false);
      }
    } else if (!MvPlayerManager.getInstance().hasDataSource() && !MvPlayerManager.getInstance().isPrepared()) {
      // No data source and not prepared: shows a black loading cover and requests the video.
      playerLayout.setLoading(true);
      playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
      MvPlayerManager.getInstance().play(video, currentSpec.specIndex, forcePlay, true);
    } else if (MvPlayerManager.getInstance().isPrepared()) {
      MvPlayerManager.getInstance().start();
    }
  }

  /**
   * Remembers the surface and its size, and starts playback at once if a video is already known;
   * otherwise a later load picks up the stored surface.
   */
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
    QZoneLog.debug(TAG, "onSurfaceTextureAvailable");
    MvPlayerManager.getInstance().setPlaybackListener(playerCallback);

    this.surfaceTexture = surfaceTexture;
    this.surfaceWidth = width;
    this.surfaceHeight = height;
    if (video != null) {
      startPlayerOnSurface(this.surfaceTexture);
    }
  }

  /**
   * Keeps the stored size current for the next setSurfaceTexture call and resizes the renderer's
   * surface now.
   */
  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    this.surfaceWidth = width;
    this.surfaceHeight = height;
    MvPlayerManager.getInstance().getRenderer().updateSurfaceSize(surface, width, height);
  }

  /**
   * Returning true tells the TextureView it may release the SurfaceTexture, so the stored
   * reference is cleared first.
   */
  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
    QZoneLog.debug(TAG, "onSurfaceDestroyed");
    MvPlayerManager.getInstance().destroySurfaceTexture(surfaceTexture);
    this.surfaceTexture = null;
    return true;
  }

  /**
   * Called each frame. The first frame after resetMaskPending removes the loading mask, and
   * playing frames keep the controls enabled while the full detail is showing.
   */
  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    if (MvPlayerManager.getInstance().isPlaying()) {
      if (resetMaskPending) {
        resetMaskPending = false;
        playerLayout.setLoading(false);
        playerLayout.updateCover(false, null, getResources().getColor(R.color.player_mask_color));
      }
      if (this.detailLayout.isCollapsed()) {
        playerLayout.setControlsEnabled(true);
      }
    }
    MvPlayerManager.getInstance().onFrameUpdated();
  }

  /**
   * slideOffset 0 means the full detail is showing, and 1 means the minimized bar. Any slide
   * clears detailClosed.
   */
  @Override
  public void onSlide(float slideOffset) {
    detailClosed = false;
    // Reaching the full detail sets orientation by video shape and lock: portrait videos and
    // locked ones get portrait, others get the sensor.
    if (slideOffset == 0.0f) {
      playerLayout.getSubTitleVew().setVisibility(VideoDetailManager.getInstance().getLycSwitch() ? View.VISIBLE
          : View.INVISIBLE);
      if (!portraitVideo) {
        if (landscapeLocked) {
          if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
          }
        } else if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_SENSOR) {
          getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
      } else {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      DetailProxy.getInstance().setDetailState(3);
      playerLayout.setOnClickListener(this);

      // With a pending refresh or pending background playback, only the adapter, the load-failed
      // state and the bottom bar are updated, and the normal resume steps are skipped.
      if (needsRefresh || playingBackground) {
        if (needsRefresh) {
          contentAdapter.setState(2);
          contentAdapter.notifyDataSetChanged();
        }
        if (playingBackground) {
          playerLayout.showLoadFailed();
        }
        if (detailRsp == null) {
          detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
        } else {
          detailLayout.getBottomBar().setVisibility(View.VISIBLE);
        }
        return;
      }
      orientationListener.enable();

      if (MvPlayerManager.getInstance().isPlaying()) {
        playerLayout.setControlsEnabled(true);
      }
      // The barrage resumes only if its button is not selected, which means it is on.
      if (!playerLayout.getControlPanel().findViewById(R.id.barrage).isSelected()) {
        mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
        mvViewController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition());
        mvViewController.toggleComment(true);
        if (barrageEnabled && MvPlayerManager.getInstance().isPlaying()) {
          mvView.resume();
          mvView.setPlaying(false);
        }
      }
      if (detailRsp != null) {
        if (!MvPlayerManager.getInstance().isStarted() && !playerLayout.isLoading()) {
          playerLayout.setLoading(false);
          playerLayout.updateCover(true, video.cover.urls.get(Integer.valueOf(11)).url, 0);
          playerLayout.setPlayControls(true);
        }
        detailLayout.getBottomBar().setVisibility(View.VISIBLE);
        if (video.videoType == 1) {
          postRunnableDelayed(new RefreshTaskRunnable(this), 500L);
        }
      } else {
        detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
      }
      playerLayout.setProgressVisible(true);
    } else {
      // Any offset other than 0 forces portrait, hides the lock and popups, and strips the player
      // down to the mini state.
      if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      }
      orientationLockView.setVisibility(View.GONE);
      dismissPopups();
      if (slideOffset == 1.0f) {
        DetailProxy.getInstance().setDetailState(1);
        playerLayout.setClickable(false);
        if (MvPlayerManager.getInstance().isPendingStart()) {
          miniPlayButton.setVisibility(View.VISIBLE);
        }
        // The report is sent only on arrival at 1, not on repeated calls that stay at 1.
        if (lastSlideOffset != 1.0f) {
          ReportUtils.reportClick("201", "108", "108210");
        }
      }
      playerLayout.setControlsEnabled(false);
      mvView.stop();
      detailLayout.getBottomBar().setVisibility(View.INVISIBLE);
      detailLayout.getNextTipsView().setVisibility(View.INVISIBLE);
      playerLayout.setFinishPanel(false, null);
      playerLayout.setProgressVisible(false);
      playerLayout.setTopBarVisible(false);
      playerLayout.setProgressVisible(false);
      playerLayout.setPlayControls(false);
      playerLayout.getSubTitleVew().setVisibility(View.INVISIBLE);
      if (!playerLayout.isLoading() && !playingBackground && MvPlayerManager.getInstance().isStarted()) {
        playerLayout.updateCover(false, null, getResources().getColor(R.color.player_mask_color));
      }
    }
    if (detailLayout.getCommentInputPanel().getVisibility() != View.GONE) {
    }
    lastSlideOffset = slideOffset;
  }

  /**
   * Closes every popup, dialog and guide that might be open, plus the share panel; used on
   * rotation, sliding and each new load.
   */
  private void dismissPopups() {
    if (starSelectPopup != null && starSelectPopup.isShowing()) {
      starSelectPopup.dismiss();
    }
    if (moreMenu != null && moreMenu.isShowing()) {
      moreMenu.dismiss();
    }
    if (commentInputPopup != null && commentInputPopup.isShowing()) {
      commentInputPopup.dismiss();
    }
    if (downloadDialog != null && downloadDialog.isShowing()) {
      downloadDialog.dismiss();
    }
    if (shareDialog != null && shareDialog.isShowing()) {
      shareDialog.dismiss();
    }
    if (guideLayer360 != null) {
      guideLayer360.dismiss();
    }
    if (guideLayer != null) {
      guideLayer.dismiss();
    }
    sharePanel.setVisibility(View.INVISIBLE);
    if (networkAlert != null) {
      networkAlert.dismiss();
    }
  }

  /**
   * Skips the update until the popup has been created, and converts the 1-based index to the
   * popup's 0-based position.
   */
  private void updateMiniListData() {
    if (miniPlaylistPopup != null) {
      miniPlaylistPopup.setVideos(VideoDetailManager.getInstance().getPlayListByMode(false));
      miniPlaylistPopup.selectPosition(getCurrentVideoIndex(false) - 1);
      miniPlaylistPopup.setTitle(getPlaylistTitle());
      miniPlaylistPopup.setPlayMode(VideoDetailManager.getInstance().getPlayMode());
    }
  }

  /**
   * Returns the 1-based position of currentVideoId in the playlist for the mode. For example, ids
   * [5, 7, 9] with current 7 give 2. An empty list gives 1, and an id not in the list gives the
   * size plus 1.
   */
  private int getCurrentVideoIndex(boolean isReload) {
    ArrayList<Video> videoList = VideoDetailManager.getInstance().getPlayListByMode(isReload);
    int index = 0;
    if (videoList.size() > 0) {
      Iterator<Video> iterator = videoList.iterator();
      while (iterator.hasNext() && iterator.next().videoId != currentVideoId) {
        index++;
      }
    }
    return index + 1;
  }

  /**
   * Closes the page: saves progress and reports play time while video is still set, clears all
   * detail state, redraws the empty page, which releases the player, and marks the page closed.
   */
  @Override
  public void onPanelCollapsed() {
    MvPlayerManager.getInstance().saveProgress();
    reportPlayTime(false, 3);
    NotificationHelper.getInstance().cancelPushNotification();
    detailRsp = null;
    video = null;
    setDetailRsp = null;
    isLocal = false;
    resumePosition = -1;
    lastBundle = null;

    // Must run after the fields are nulled, because refreshDetailPage clears the lists and stops
    // the player only for null detail and video.
    refreshDetailPage(false);
    refreshVideoSetHeader();

    detailClosed = true;
    DetailProxy.getInstance().setDetailState(2);
    MvPlayerManager.getInstance().setPlaybackListener((PlayReporter) null);
    MvPlayerManager.getInstance().bindActivity((Activity) null);

    QzonePlayerHelper.getInstance().stopAll();
    detailLayout.setVisibility(View.INVISIBLE);
    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    orientationListener.disable();
    VideoDetailManager.getInstance().clearPlayList();

    if (appLifecycleListener != null) {
      ActivityTracker.getInstance().removeAppCallback(appLifecycleListener);
      appLifecycleListener = null;
    }
  }

  /**
   * With no detail, replays lastBundle, which does nothing after the page was closed because
   * lastBundle is then null. Otherwise, a player awaiting a start is reset, and any other state
   * just shows the controls.
   */
  public void playOrResume() {
    if (detailRsp == null) {
      load(lastBundle);
    } else if (playerControlListener != null) {
      if (MvPlayerManager.getInstance().isPendingStart()) {
        playerControlListener.reset();
      } else {
        playerControlListener.showControls(true);
      }
    }
  }

  /**
   * Showing the comment panel shows the bottom bar and comment input at once; hiding it shows the
   * bar again through a posted runnable.
   */
  @Override
  public void onExpandChanged(boolean expanded) {
    CommentLogger.logCall(TAG, "onCommentPanelChanged", "" + expanded);
    if (!expanded) {
      postRunnable(new ShowBottomBarRunnable(this));
    } else {
      detailLayout.getBottomBar().setVisibility(View.VISIBLE);
      setCommentPanelVisibility(View.VISIBLE);
    }
  }

  /**
   * True when minimized, when there is no video, when the video type is not 1, or when the control
   * panel is showing.
   */
  @Override
  public boolean isExpanded() {
    return detailLayout.isExpanded() || video == null || video.videoType != 1
        || playerLayout.getControlPanel().getVisibility() == View.VISIBLE;
  }

  /**
   * Request code 101 is consumed here without action; all others go to the superclass.
   */
  @Override
  public void onActivityResult(int reqCode, int resultCode, Intent data) {
    switch (reqCode) {
      case 101:
        break;
      default:
        super.onActivityResult(reqCode, resultCode, data);
        break;
    }
  }

  /**
   * Takes over a video from a floating player. Unlike the other loaders, it does not save progress
   * or stop the player, so playback continues, and it then starts playback on the stored surface.
   * For the same video it only shows the full detail.
   */
  private void loadFromFloat(Bundle bundle) {
    QZoneLog.debug(TAG, "load from float");
    if (!bundle.getBoolean(DetailKeys.IN_FLOAT, false)) {
      QZoneLog.warn(TAG, "not from float");
      return;
    }

    lastBundle = bundle;
    reportSource = lastBundle.getString(DetailKeys.IN_PATH, "109");
    Video oldVideo = (Video) bundle.getSerializable(DetailKeys.VIDEO);
    if (oldVideo != null && (detailRsp == null || video == null || video.videoId != oldVideo.videoId)) {
      resumePosition = lastBundle.getInt(DetailKeys.ERROR_POS, -1);
      fromFloat = true;
      isLocal = false;
      video = oldVideo;

      // The spec is tried in order: from the bundle, then the saved spec for the video, then a
      // fresh selection if the saved index is -1. If none is found, the load is abandoned.
      VideoSpec spec = (VideoSpec) lastBundle.getSerializable(DetailKeys.VIDEO_SPEC);
      if (spec == null) {
        spec = VideoDetailManager.getInstance().getSavedPlaySpec(video);
      }
      if (spec.specIndex == -1) {
        spec = VideoDetailManager.getInstance().selectPlaySpec(video);
      }
      if (spec == null) {
        QZoneLog.warn(TAG, "can not get spec");
        return;
      }
      initialSpec = (VideoSpec) lastBundle.getSerializable(DetailKeys.IN_DISPLAY_VIDEO_SPEC);
      if (initialSpec == null) {
        initialSpec = spec;
      }
      this.currentSpec = spec;
      currentUrl = this.currentSpec.url;
      detailRsp = null;
      contentAdapter.setState(1);
      // An expanded layout means the minimized bar, so it is collapsed to show the full detail.
      if (detailLayout != null && detailLayout.isExpanded()) {
        detailLayout.collapseLayout();
      }
      playbackPaused = false;
      nextTipsShown = false;
      MvPlayerManager.getInstance().setPlaybackListener(playerCallback);
      // The black loading cover is used only if the player has not already started.
      if (!MvPlayerManager.getInstance().isStarted()) {
        playerLayout.setLoading(true);
        playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
      }
      mvView.stop();
      loadVideo(video.videoId, "");
      if (currentSpec != null) {
        currentUrl = currentSpec.url;
        portraitVideo = currentSpec.height > currentSpec.width;
      } else {
        currentUrl = null;
      }

      refreshDetailPage(false);
      startPlayerOnSurface(surfaceTexture);
    } else {
      detailLayout.collapseLayout();
    }
  }

  /**
   * Reports only when the player returns a positive play time and a video is set. The start time
   * is the current time minus playtime, formatted as yyyy:MM:dd:HH:mm:ss.
   */
  void reportPlayTime(boolean stopped, int reason) {
    int playtime = MvPlayerManager.getInstance().reportStatusAt(stopped, reason);
    if (playtime > 0 && video != null) {
      statsParams.clear();
      statsParams.put(20, "" + video.videoId);
      statsParams.put(21, reportSource);
      statsParams.put(24, "" + playtime);
      ReportUtils.reportClick("400", "109", "", statsParams);

      HashMap<String, String> params = new HashMap<>();
      params.put("path", "2_" + (TextUtils.isEmpty(fromSource) ? "" : fromSource));
      Date date = new Date(System.currentTimeMillis() - playtime);
      SimpleDateFormat formatter = new SimpleDateFormat("yyyy:MM:dd:HH:mm:ss");
      params.put("starttime", formatter.format(date));
      params.put("playtime", "" + playtime);
      ReportUtils.reportVideoShown(video, params);
    }
  }

  /**
   * Loads a local video: the previous one's progress is saved, its play time reported and the
   * player released. The spec whose index matches the bundle's SPEC_INDEX becomes current, falling
   * back to selectPlaySpec. Any set detail is dropped.
   */
  private void loadFromLocal(Bundle bundle) {
    QZoneLog.debug(TAG, "load from local");
    if (!bundle.getBoolean(DetailKeys.LOCAL, false)) {
      QZoneLog.warn(TAG, "not local video");
      return;
    }

    lastBundle = bundle;
    if (lastBundle.getBoolean(DetailKeys.IN_KEEP_PLAY_MODE, false)) {
      VideoDetailManager.getInstance().keepPlayModeOnce();
    }
    ArrayList videoList = (ArrayList) lastBundle.getSerializable(DetailKeys.PLAY_LIST);
    if (videoList != null && !videoList.isEmpty()) {
      VideoDetailManager.getInstance().setPlayListVideos((List) videoList);
    }
    Video oldVideo = (Video) bundle.getSerializable(DetailKeys.VIDEO);
    // Runs only for a new video or when no detail is shown; otherwise it just shows the full
    // detail.
    if (oldVideo != null && (detailRsp == null || video == null || video.videoId != oldVideo.videoId)) {
      MvPlayerManager.getInstance().saveProgress();
      reportPlayTime(true, bundle.getInt(DetailKeys.EXIT_TYPE, 2));
      MvPlayerManager.getInstance().stopAndRelease();
      playlistTitle = lastBundle.getString(DetailKeys.PLAY_LIST_TITLE);

      resumePosition = -1;
      isLocal = true;
      fromFloat = false;
      video = oldVideo;

      // localSpec stays null unless a spec with the bundle's index is found.
      localSpec = null;
      currentSpec = VideoDetailManager.getInstance().selectPlaySpec(video);
      int specId = lastBundle.getInt(DetailKeys.SPEC_INDEX);
      for (VideoSpec videoSpec : video.videoSpecList) {
        if (videoSpec.specIndex == specId) {
          localSpec = videoSpec;
          currentSpec = localSpec;
          break;
        }
      }

      if (setDetailRsp != null) {
        setDetailRsp = null;
        refreshVideoSetHeader();
      }
      detailRsp = null;
      contentAdapter.setState(1);
      if (detailLayout != null && detailLayout.isExpanded()) {
        detailLayout.collapseLayout();
      }
      playbackPaused = false;
      nextTipsShown = false;
      MvPlayerManager.getInstance().setPlaybackListener(playerCallback);
      playerLayout.setLoading(true);
      playerLayout.updateCover(true, null, getResources().getColor(R.color.black));
      mvView.stop();

      reportSource = lastBundle.getString(DetailKeys.IN_PATH, "109");
      loadVideo(video.videoId, "");
      if (currentSpec != null) {
        currentUrl = currentSpec.url;
        portraitVideo = currentSpec.height > currentSpec.width;
      } else {
        currentUrl = null;
      }
      this.initialSpec = currentSpec;
      refreshDetailPage(false);
    } else {
      detailLayout.collapseLayout();
    }
  }

  /**
   * Main entry for showing a video. A null bundle is ignored. Local and floating bundles go to
   * their own loaders. Otherwise, the same video only shows the full detail, and a new one resets
   * state and calls loadVideo.
   */
  public void load(Bundle bundle) {
    QZoneLog.debug(TAG, "load " + bundle);
    if (bundle == null) {
      return;
    }

    // A copy is kept so that onSaveInstanceState can save exactly what was loaded.
    savedBundle = new Bundle(bundle);
    MvPlayerManager.getInstance().bindActivity(getActivity());
    if (bundle.getBoolean(DetailKeys.LOCAL, false)) {
      loadFromLocal(bundle);
      return;
    } else if (bundle.getBoolean(DetailKeys.IN_FLOAT, false)) {
      loadFromFloat(bundle);
      return;
    }

    long videoId = bundle.getLong(DetailKeys.VID, 0L);
    String sid = bundle.getString(DetailKeys.SID, "");

    QZoneLog.logQt4a("Start to load, vid=" + videoId);
    QZoneLog.logQt4a("Start to load, sid=" + sid);
    QZoneLog.logQt4a("Start to load, timestamp=" + System.currentTimeMillis());

    // A bundle can ask to like the video or set on open. A set id takes priority over the video
    // id, and for a video the like buttons are selected at once.
    if (bundle.getInt(DetailKeys.AUTOLIKE, 0) == 1) {
      if (SignProxy.getInstance().signWithCallback(getContext(), loginCallback)) {
        if (!sid.equals("")) {
          ArrayList<String> albumIds = new ArrayList<String>();
          albumIds.add(sid);
          String reportPath = isLandscape() ? "110" : "109";
          ProfileProxyInterface.getInstance().openSongList(null, albumIds, true,
              1, ReportSource.DETAIL, null, reportPath);
          ShareProxyInterface.getInstance().onShareResult(
              AppContext.getApplication().getString(R.string.errcode_like_album), 3);
        } else {
          ArrayList<Long> vid = new ArrayList<Long>();
          vid.add(videoId);
          String reportPath = isLandscape() ? "110" : "109";
          ProfileProxyInterface.getInstance().openSongList(vid, null, true,
              0, ReportSource.DETAIL, null, reportPath);
          ShareProxyInterface.getInstance().onShareResult(
              AppContext.getApplication().getString(R.string.errcode_like_mv), 3);

          View likeButton = playerLayout.findViewById(R.id.player_like_btn);
          likeButton.setSelected(true);
          detailLayout.getOptPanel().findViewById(R.id.like_btn).setSelected(likeButton.isSelected());
          TextView likeCountView = (TextView) detailLayout.getBottomBar().findViewById(R.id.like_btn_text);
          if (likeButton.isSelected()) {
            likeCountView.setText("已收藏");
            likeCountView.setTextColor(-720813);
          }
        }
      } else {
        // When signing in is not done here, the flag is cleared in the bundle, so replaying it
        // later does not retry the like.
        bundle.putInt(DetailKeys.AUTOLIKE, 0);
      }
    }

    commentDraft = "";
    fromSource = bundle.getString(DetailKeys.SOURCEID, "");

    // Computed before anything is reset, because it compares against the current detailRsp.
    boolean sameVideo = isSameVideo(videoId, sid);
    if (bundle.getBoolean(DetailKeys.IN_KEEP_PLAY_MODE, false)) {
      VideoDetailManager.getInstance().keepPlayModeOnce();
    }
    ArrayList videoList = (ArrayList) bundle.getSerializable(DetailKeys.PLAY_LIST);
    if (videoList != null && !videoList.isEmpty()) {
      VideoDetailManager.getInstance().setPlayListVideos((List) videoList);
    }
    if (sameVideo) {
      if (!detailLayout.isCollapsed()) {
        detailLayout.collapseLayout();
      }
    } else {
      MvPlayerManager.getInstance().saveProgress();
      reportPlayTime(true, bundle.getInt(DetailKeys.EXIT_TYPE, 2));
      nextTipsShown = false;
      lastBundle = bundle;
      isLocal = false;
      fromFloat = false;
      localSpec = null;
      detailRsp = null;
      video = null;
      resumePosition = -1;
      contentAdapter.setState(1);

      reportSource = lastBundle.getString(DetailKeys.IN_PATH, "109");
      playlistTitle = lastBundle.getString(DetailKeys.PLAY_LIST_TITLE);

      // The set header survives only when the bundle says it came from the set or the playlist.
      if (setDetailRsp != null && !lastBundle.getBoolean(DetailKeys.FROM_SET, false)
          && !lastBundle.getBoolean(DetailKeys.FROM_PLAY_LIST, false)) {
        setDetailRsp = null;
        refreshVideoSetHeader();
      }
      isLocal = lastBundle.getBoolean(DetailKeys.LOCAL, false);
      // The page is shown in full when it was closed, or when it is minimized and the bundle does
      // not ask to keep its state.
      if (detailLayout != null && (detailClosed || (!lastBundle.getBoolean(DetailKeys.KEEP_STATE, false) &&
          detailLayout.isExpanded()))) {
        detailLayout.setVisibility(View.VISIBLE);
        detailLayout.collapseLayout();
      }
      MvPlayerManager.getInstance().setPlaybackListener(playerCallback);
      loadVideo(videoId, sid);
      refreshDetailPage(false);
    }
  }

  /**
   * If a set id is given and the current detail has a set and a video list, only the set ids are
   * compared. Otherwise the video ids are compared. With no detail, it always returns false.
   */
  public boolean isSameVideo(long vid, String sid) {
    if (detailRsp != null) {
      if (!sid.isEmpty() && detailRsp.videoSetRsp != null && detailRsp.videoList != null) {
        boolean equal = TextUtils.equals(sid, detailRsp.videoSetRsp.videoSet.videoSetId);
        if (equal) {
          QZoneLog.debug(TAG, "got same sid, old.sid, sid: " + detailRsp.videoSetRsp.videoSet.videoSetId +
              ", " + sid);
          return true;
        }
      } else {
        boolean equal = (vid == detailRsp.video.videoId);
        if (equal) {
          QZoneLog.debug(TAG, "got same id, old.vid, vid: " + detailRsp.video.videoId +
              ", " + vid);
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Resets every per-video flag and subtitle, requests the detail from VideoDetailManager, closes
   * popups and re-adds the app callback. Its callers set video, spec and URL around this call.
   */
  final void loadVideo(long id, String setId) {
    QZoneLog.info(TAG, "load id:" + id + ", sid:" + setId);
    currentVideoId = id;
    needsRefresh = false;
    loading = true;
    detailClosed = false;
    forcePlay = false;
    playCount = 0;
    pendingDetail = null;
    nextTipsShown = false;
    lyricsText = "";
    backgroundSubtitleText = "";
    portraitVideo = false;
    playerLayout.getSubTitleVew().setText("");
    VideoDetailManager.getInstance().pullVideoDetail(id, setId);
    dismissPopups();
    registerAppCallback();
  }

  /**
   * Runs on every player status event: it updates the mini play button and title, hides the
   * progress bar unless the full detail is showing, and checks for the next-video tip.
   */
  private void onPlayerEvent(Event event) {
    int bufferEnd = MvPlayerManager.getInstance().getBufferPercent();
    int currentTime = MvPlayerManager.getInstance().getCurrentPosition();

    if (MvPlayerManager.getInstance().isPlaying()) {
      miniPlayButton.setVisibility(View.INVISIBLE);
    } else {
      miniPlayButton.setVisibility(View.VISIBLE);
    }
    refreshMiniTitle();
    if (!detailLayout.isCollapsed()) {
      playerLayout.setProgressVisible(false);
    }

    showNextTips(bufferEnd, currentTime);
  }

  /**
   * Events are routed by source name, matching the subscriptions in registerEvents; unknown
   * sources go to the superclass.
   */
  @Override
  public void onEventMainThread(Event event) {
    if (TextUtils.equals(event.source.getName(), MvPlayerManager.STATUS_UPDATE_ACTION)) {
      onPlayerEvent(event);
    } else if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
      onNetworkEvent(event);
    } else if (event.source.getName().equals("MvDownload")) {
      updateDownloadButton();
    } else if (event.source.getName().equals("WifiSwitch")) {
      onWifiSwitch();
    } else if (TextUtils.equals(event.source.getName(), "COMMON_LIKE_VIDEO")) {
      onLikeEvent(event);
    } else if (TextUtils.equals(event.source.getName(), "COMMON_SEND_STAR")) {
      onStarEvent(event);
    } else if (TextUtils.equals(event.source.getName(), "COMMON_FOLLOW")) {
      onFollowEvent(event);
    } else {
      super.onEventMainThread(event);
    }
  }

  /**
   * Shows the next-video tip once per video, while prepared and maximized, when a next video
   * exists and the value from getBufferPercent minus the position is below 10000.
   */
  private void showNextTips(int bufferEnd, int currentTime) {
    if (!nextTipsShown && MvPlayerManager.getInstance().isPrepared() && VideoDetailManager
        .getInstance().hasNextVideo(currentVideoId) && isMaximized() && bufferEnd - currentTime
        < 10000) {
      Video nextVideo;
      // In play mode 3 the candidate is the current video, so the id check below keeps the tip
      // hidden.
      if (VideoDetailManager.getInstance().getPlayMode() == 3) {
        nextVideo = video;
      } else {
        nextVideo = VideoDetailManager.getInstance().getNextVideo(currentVideoId);
      }
      if (nextVideo != null && nextVideo.videoId != video.videoId) {
        String title = new String(nextVideo.title).replaceAll("<em>", "").replaceAll
            ("</em>", "");
        SpannableString tips = new SpannableString("下一首：" + title);
        // Colors the first three characters of the tip gray.
        tips.setSpan(new ForegroundColorSpan(Color.parseColor("#808080")), 0, 3,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        detailLayout.setNextTips(tips);
        detailLayout.showNextTips();
        nextTipsShown = true;
      }
    }
  }

  /**
   * Only the first artist of the video is compared, and only events of type 1 carry an artist.
   */
  private void onFollowEvent(Event event) {
    if (detailRsp != null) {
      FollowObject param = (FollowObject) event.params;
      if (param.type == 1) {
        Artist artist = (Artist) param.object;
        if (video.artistList.get(0).artistId == artist.artistId) {
          video.artistList.get(0).hasFollow = (byte) (param.isFollow ? 1 : 0);
          contentAdapter.notifyDataSetChanged();
        }
      }
    }
  }

  /**
   * Only stars sent to the video on screen are added to its contributor list.
   */
  private void onStarEvent(Event event) {
    if (detailRsp != null) {
      SendStarObject param = (SendStarObject) event.params;
      if (video.videoId == param.vid) {
        QZoneLog.debug(TAG, "process star event: " + param.number);
        // 加入到送星列表中
        addGiftCount(param.number);
      }
    }
  }

  /**
   * Updates the liked flag on every playlist copy of the first liked id, on the current video and
   * on the set if its id is listed, then refreshes the like views.
   */
  private void onLikeEvent(Event event) {
    if (detailRsp != null) {
      LikeVideoObject likeObject = (LikeVideoObject) event.params;
      if (likeObject.mvIDs != null) {
        long id = likeObject.mvIDs.get(0).longValue();
        QZoneLog.debug(TAG, "process like event: " + id + ", " + likeObject.isLike);
        for (Video checkVideo : VideoDetailManager.getInstance().getPlayListByMode(false)) {
          if (checkVideo.videoId == id) {
            checkVideo.hasLiked = (byte) (likeObject.isLike ? 1 : 0);
          }
        }
        if (video.videoId == id) {
          video.hasLiked = (byte) (likeObject.isLike ? 1 : 0);
        }
      }
      if (likeObject.mvSetIDs != null && setDetailRsp != null && setDetailRsp.videoSet != null
          && likeObject.mvSetIDs.contains(setDetailRsp.videoSet.videoSetId)) {
        setDetailRsp.videoSet.hasLiked = (byte) (likeObject.isLike ? 1 : 0);
      }
      updateLikeStatus();
      mvSetAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Under video setting 1, switching Wi-Fi lifts the player's suspension.
   */
  private void onWifiSwitch() {
    if (TinAppConfig.getVideoSetting() == 1) {
      MvPlayerManager.getInstance().setSuspended(false);
    }
  }

  /**
   * Sets the download label's icon, text and color from the video's download state: none,
   * downloading or waiting, or complete. It also refreshes the spec icons.
   */
  private void updateDownloadButton() {
    if (video != null) {
      Log.d(TAG, "process download event");
      final TextView downloadButton = (TextView) detailLayout.getBottomBar().findViewById(R.id.download_label);
      // Every state's icon is drawn at the plain icon's size, so the label does not jump between
      // states.
      final int iconWidth = getResources().getDrawable(R.drawable.icon_download_white_m).getIntrinsicWidth();
      final int iconHeight = getResources().getDrawable(R.drawable.icon_download_white_m).getIntrinsicHeight();
      MvDownloadTask.DownloadState videoState = MvDownloadManager.getInstance().getVideoState(video);
      Drawable label = null;
      if (videoState == MvDownloadTask.DownloadState.ENUM_NONE) {
        label = getResources().getDrawable(R.drawable.icon_download_white_m);
        downloadButton.setText("下载");
        downloadButton.setTextColor(-1);
      } else if (videoState == MvDownloadTask.DownloadState.ENUM_DOWNLOADING ||
          videoState == MvDownloadTask.DownloadState.ENUM_WAITING) {
        label = getResources().getDrawable(R.drawable.animation_detail_download);
        downloadButton.setText("下载中");
        downloadButton.setTextColor(-1);
      } else if (videoState == MvDownloadTask.DownloadState.ENUM_COMPLETE) {
        label = getResources().getDrawable(R.drawable.icon_download_white_m_selected);
        downloadButton.setText("已下载");
        downloadButton.setTextColor(-720813);
      }

      refreshSpecIcons();
      if (label != null) {
        label.setBounds(0, 0, iconWidth, iconHeight);
        downloadButton.setCompoundDrawables(null, label, null, null);
        // The downloading state uses an animation drawable, which must be started explicitly to
        // animate.
        if (label instanceof AnimationDrawable) {
          ((AnimationDrawable) label).start();
        }
      }
    }
  }

  /**
   * Acts only on event 14 with two non-null params and a connected status. With no current spec,
   * nothing changes, including wifiConnected.
   */
  private void onNetworkEvent(Event event) {
    QZoneLog.info(TAG, "process network event");
    int protectMode = TinAppConfig.getVideoSetting();
    Object[] params = (Object[]) event.params;
    if (14 != event.what || params == null || params[0] == null || params[1] == null) {
      return;
    }
    NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) params[0];
    if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
      boolean isWifi = NetworkUtils.isWifi(AppContext.getApplication());
      if (this.currentSpec == null) {
        return;
      }
      QZoneLog.info(TAG, "Network connected!");
      if (protectMode == 1) {
        // Under setting 1, being on Wi-Fi or playing a local spec is enough to dismiss the alert.
        if (VideoDetailManager.getInstance().isLocalSpec(video, this.currentSpec) || isWifi) {
          networkAlert.dismiss();
        } else if (MvPlayerManager.getInstance().isSuspended()) {
          // A suspended player keeps playing on mobile data and only warns when the connection
          // just moved from Wi-Fi.
          if (wifiConnected && !isWifi) {
            showToast("当前播放使用流量");
          }
        } else {
          // An active player on mobile data remembers its position, stops, shows the alert and
          // redraws with allowAutoPlay true, so the cover waits for a choice.
          if (MvPlayerManager.getInstance().isPlaying() || MvPlayerManager.getInstance().hasDataSource()) {
            if (MvPlayerManager.getInstance().isPlaying()) {
              resumePosition = MvPlayerManager.getInstance().getCurrentPosition();
              mvView.stop();
              mvView.setPlaying(true);
            }
            networkAlert.show();
            ReportUtils.reportClick("202", "109", "109048");
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().stopAndRelease();
            refreshDetailPage(true);
            playerLayout.setControlsVisible(false);
            QzonePlayerHelper.getInstance().stopAll();
          } else {
            QzonePlayerHelper.getInstance().stopAll();
          }
        }
      } else {
        networkAlert.dismiss();
      }
      wifiConnected = isWifi;
    } else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
      QZoneLog.info(TAG, "Network disconnected!");
    }
  }

  /**
   * Trimmed input that is empty is consumed silently, and input over 200 characters is rejected
   * with a toast. Otherwise the comment is posted, the input is cleared and the popup is closed.
   * Returns false after posting, so default editor handling still runs.
   */
  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (v.getId() == R.id.input) {
      String content = v.getText().toString().trim();
      if (content.isEmpty()) {
        return true;
      } else if (content.length() > 200) {
        ToastUtils.show(getActivity(), "您输入的评论太长，最大200字");
        return true;
      }
      postComment(v.getText().toString());
      v.setText("");
      detailLayout.getCommentInputPanel().setVisibility(View.VISIBLE);
      commentInputPopup.dismiss();

      statsParams.clear();
      statsParams.put(24, isLandscape() ? "1" : "0");
      ReportUtils.reportClick("201", "109", "109047", statsParams);
    }
    return false;
  }

  /**
   * Builds a local Comment for display, sends the text to the server and to the barrage, and
   * appends a matching Barrage to the detail. It dereferences detailRsp, so it needs a loaded
   * detail.
   */
  private void postComment(String comment) {
    if (video == null || comment == null) {
      return;
    }

    comment = comment.trim();
    if (comment.isEmpty()) {
      return;
    }
    commentSent = true;
    pendingComment = new Comment();
    pendingComment.commentContent = comment.trim();
    pendingComment.commentUser = new Profile();
    pendingComment.commentUser.nickname = AppContext.getAccountManager().getNickname();
    pendingComment.commentUser.logo = AppContext.getAccountManager().getLogo();
    // Whole seconds for the comment, but fractional seconds for the barrage: 83450 ms gives 83 and
    // 83.45.
    pendingComment.curVideoTime = MvPlayerManager.getInstance().getCurrentPosition() / 1000;
    pendingComment.commentTime = (int) (System.currentTimeMillis() / 1000L);

    statsParams.clear();
    statsParams.put(20, "" + video.videoId);
    HashMap<Integer, String> params = ReportUtils.buildClickFields("401", isLandscape()
        ? "110" : "109", "", statsParams);

    VideoDetailManager.getInstance().sendComment(video.videoId, comment, params);
    mvViewController.sendComment(comment, MvPlayerManager.getInstance().getCurrentPosition());

    if (detailRsp.barrageList == null) {
      detailRsp.barrageList = new ArrayList<>();
    }
    Barrage newBarrage = new Barrage();
    newBarrage.content = comment.trim();
    newBarrage.time = MvPlayerManager.getInstance().getCurrentPosition() / 1000.0F;
    newBarrage.user = new Profile();
    newBarrage.user.uid = AppContext.getAccountManager().getUid();
    detailRsp.barrageList.add(newBarrage);

    ShareProxyInterface.getInstance().onShareResult("评论发表成功", 1);
  }

  /**
   * Clears the selected state of whichever view anchored the menu when a dialog closes.
   */
  @Override
  public void onDismiss(DialogInterface dialog) {
    if (menuAnchor != null) {
      menuAnchor.setSelected(false);
      menuAnchor = null;
    }
  }

  void setCommentPanelVisibility(int visibility) {
    detailLayout.getCommentInputPanel().setVisibility(visibility);
  }

  /**
   * Prefers the set's title, then the title from the bundle, then a fixed default.
   */
  private String getPlaylistTitle() {
    if (setDetailRsp != null && setDetailRsp.videoSet != null && setDetailRsp.videoSet.title != null
        && !setDetailRsp.videoSet.title.isEmpty()) {
      return setDetailRsp.videoSet.title;
    } else if (playlistTitle != null && !playlistTitle.isEmpty()) {
      return playlistTitle;
    } else {
      return "播放列表";
    }
  }

  /**
   * Called by VideoDetailManager's refresh listener; the mini pager reloads the playlist.
   */
  @Override
  public void onRefresh() {
    refreshMiniPager(true);
  }
}
