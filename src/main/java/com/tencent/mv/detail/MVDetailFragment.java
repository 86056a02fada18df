/*
 * Shows a scrolling list of recommend items and lends the shared MvPlayerManager player to one
 * item's MVPlayerLayout at a time. onPlayerActivated binds the player to a holder's view, and
 * onPlayerDeactivated releases it and resets that view to its cover. onCreate builds the listener
 * objects and event observers, and onCreateView builds the RecommendFloatLayer and hands it
 * helpers that each receive this fragment. saveHostState makes the layer visible and requests
 * recommend data; getResultTarget and refreshVisibility clear it again. Network events can stop
 * playback behind an alert dialog, and the FragmentPlaybackControl methods pause, resume or
 * advance playback from outside.
 */
package com.tencent.mv.detail;

import GARNERIX.Artist;
import GARNERIX.GetRecommendFeedDetailRsp;
import GARNERIX.VideoSpec;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.app.resources.R;
import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.base.ui.ClickableFragment;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.proxy.sign.SignProxy;
import com.tencent.mv.proxy.detail.DetailKeys;
import com.tencent.mv.proxy.detail.DetailListener;
import com.tencent.mv.proxy.detail.DetailProxy;
import com.tencent.mv.proxy.tab.TabLauncher;
import com.tencent.mv.proxy.profile.ProfileProxyInterface;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.mv.view.module.recommend.vm.RecommendItemHolder;
import com.tencent.mv.view.module.recommend.vm.RecommendFloatLayerView;
import com.tencent.mv.view.module.recommend.vm.impl.RecommendFloatLayer;
import com.tencent.mv.widget.AlertDialogBuilder;
import com.tencent.mv.widget.TinAlertDialog;
import com.tencent.mv.widget.mvView.MVView;
import com.tencent.mv.widget.mvView.PlayerDirector;
import com.tencent.mv.wns.NetworkAgent;
import com.tencent.mv.wns.NetworkEngine;

import java.util.HashMap;
import java.util.List;

/**
 * MV recommend detail page
 */
public class MVDetailFragment extends ClickableFragment implements FragmentPlaybackControl, DetailListener {

    static final String logTag = MVDetailFragment.class.getSimpleName();

    /**
     * Float layer built in onCreateView; onResume and refreshVisibility test whether its root view
     * is VISIBLE to decide whether the layer is live.
     */
    RecommendFloatLayerView feedAdapter;

    /**
     * Last bundle given to saveHostState.
     */
    Bundle detailArgs;
    GetRecommendFeedDetailRsp detailRsp;
    GetRecommendFeedDetailRsp recommendRsp;
    /**
     * Item whose player was last activated, null after getResultTarget; openDetailPage acts only
     * when passed this same instance.
     */
    RecommendItem currentItem;

    /**
     * Spec from VideoDetailManager.getSavedPlaySpec in onPlayerActivated; openDetailPage compares
     * it by reference with currentSpec.
     */
    VideoSpec savedSpec;

    /**
     * Starts true; onResume clears it the first time it finds no background play service, so
     * saveHostState(getArguments()) runs from there at most once.
     */
    boolean autoPlay = true;

    boolean paused = false;

    /**
     * Set when activation finds the TextureView not yet available, or when the player is playing
     * at onPause; cleared once onPlayerActivated finishes binding.
     */
    boolean pendingStart = false;

    int itemPosition = 0;

    /**
     * Set by startPlayback when it pauses, cleared by pausePlayback, and copied from the service's
     * pausedByService in onResume.
     */
    boolean notificationPaused = false;

    /**
     * Passed to MvPlayerManager.play; reset to false whenever a different player view is
     * activated.
     */
    boolean seekPending;

    /**
     * View currently bound to the shared player, or null when none is; most handlers return early
     * on null.
     */
    MVPlayerLayout playerLayout;
    /**
     * Built once in onTabUnselected; onNetworkEvent shows and dismisses it.
     */
    TinAlertDialog networkAlertDialog;

    RecommendItemHolder activeHolder;

    /**
     * Read once in onCreate; gates the barrage resume in pausePlayback and is shown inverted on
     * the barrage button in updateFloatPlayer.
     */
    boolean barrageEnabled;
    PlayerDirector barrageController;

    /**
     * -1 until a position is captured, either in onResume's background sync or just before a
     * network-triggered stop.
     */
    int savedPosition = -1;

    MVView mvView;

    boolean surfaceReady;

    MVPlayerCallback controlListener;

    /**
     * Installed on MvPlayerManager in onResume and removed again in getResultTarget.
     */
    PlayReporter playbackCallback;
    private TextureView.SurfaceTextureListener surfaceListener;
    private DialogInterface.OnClickListener alertClickListener;

    /**
     * Reused for each click report and cleared before being filled.
     */
    HashMap<Integer, String> reportParams = new HashMap<>();

    /**
     * Spec actually played: savedSpec when its specIndex isn't -1, otherwise selectPlaySpec's
     * choice; null after getResultTarget.
     */
    VideoSpec currentSpec;



    boolean syncedWithBackground;

    /**
     * Wi-Fi state last seen; onNetworkEvent compares the new state against it before overwriting
     * it.
     */
    private boolean wifiConnected;

    int retryCount;

    /**
     * Per-item name reported under key 27; HashMap.get yields null for an item without an entry,
     * and that null goes into the report.
     */
    HashMap<RecommendItem, String> itemSourceNames = new HashMap<>();

    /**
     * Registered with VideoDetailManager in applyNavigateVisible and removed in onDestroyView.
     */
    private RecommendFeedDetailCallback playerEventListener;
    /**
     * Null means not registered; each remover nulls it again, so registration and removal can each
     * run repeatedly without duplicates.
     */
    private ApplicationCallbacks activityCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds the playback, control and surface listeners and registers with VideoDetailManager
        // before any view exists.
        initCallbacks();
        // Subscribes to engine event 14 and COMMON_LIKE_VIDEO event 1, both delivered on the main
        // thread to onEventMainThread.
        onTabSelected();
        DetailProxy.getInstance().addListener(this);
        DetailProxy.getInstance().attachFragment(this);
        // Barrage and Wi-Fi state are snapshotted once here; onResume and onNetworkEvent refresh
        // wifiConnected later.
        barrageEnabled = VideoDetailManager.getInstance().getBarrageStatus();
        wifiConnected = NetworkUtils.isWifiConnected(AppContext.getApplication());

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new layer each time the view is created; every listener below gets this fragment so it
        // can call back into it.
        feedAdapter = new RecommendFloatLayer();
        feedAdapter.initView(inflater, null);
        feedAdapter.setHolderFactory(new RecommendViewFactory(this));
        feedAdapter.setActionListener(new RecommendItemActionListener(this));
        feedAdapter.setRetryListener(new RecommendRetryListener(this));
        feedAdapter.setVisibilityListener(new RecommendExposureListener(this));
        // Builds the network alert dialog; its three buttons share one DialogClickListener.
        onTabUnselected();
        return feedAdapter.getRootView();
    }



    /**
     * Adds an AppBackgroundListener to ActivityTracker; the null check stops a second call from
     * registering a duplicate.
     */
    private void unregisterListeners() {
        if (activityCallbacks == null) {
            activityCallbacks = new AppBackgroundListener(this);
            ActivityTracker.getInstance().addAppCallback(activityCallbacks);
        }
    }

    /**
     * Returns true only when there is a current item with at least one artist and
     * SignProxy.checkSign passes; the conditions short-circuit, so checkSign runs only once an
     * artist exists.
     */
    final boolean openArtistPlayer(boolean startPlayback) {
        boolean result = false;
        if (currentItem != null && currentItem.getFeedItem().video.artistList != null
                && !currentItem.getFeedItem().video.artistList.isEmpty()
                && SignProxy.getInstance().checkSign(getContext())) {
            Artist artist = currentItem.getFeedItem().video.artistList.get(0);
            ProfileProxyInterface.getInstance().openArtistProfile(artist, startPlayback,
                    "MVDetailAdapter", "129");
            result = true;
        }
        return result;
    }

    /**
     * Opens the profile of the item's first artist by id and object, then tears the layer down
     * through refreshVisibility; an item with no artists is ignored.
     */
    void openArtistPage(RecommendItem item) {
        if (item.getFeedItem().video.artistList != null && !item.getFeedItem().video.artistList
                .isEmpty()) {
            QZoneLog.debug(logTag, "go artist " + item.getFeedItem().video.artistList.get(0)
                    .nameCh);
            Bundle bundle = new Bundle();
            bundle.putLong("KEY_AID", item.getFeedItem().video.artistList.get(0).artistId);
            bundle.putSerializable("KEY_ARTIST", item.getFeedItem().video.artistList.get
                    (0));
            ProfileProxyInterface.getInstance().openProfile(getActivity(), bundle);
            refreshVisibility();
        }
    }

    /**
     * Only the active item can open the detail page; the player is paused and its surface detached
     * before the launch.
     */
    void openDetailPage(RecommendItem item) {
        if (currentItem == item) {
            QZoneLog.debug(logTag, "go detail " + item.getFeedItem().video.title);
            Bundle bundle = new Bundle();
            bundle.putBoolean(DetailKeys.KEY_FROM_RECOMMEND, true);
            bundle.putSerializable(DetailKeys.VIDEO, currentItem.getFeedItem().video);
            if (currentSpec != null) {
                bundle.putSerializable(DetailKeys.VIDEO_SPEC, currentSpec);
            }
            // Identity test: true when currentSpec came from selectPlaySpec rather than being
            // savedSpec itself, so the detail page receives both.
            if (currentSpec != savedSpec) {
                bundle.putSerializable(DetailKeys.KEY_SAVED_VIDEO_SPEC, savedSpec);
            }
            if (MvPlayerManager.getInstance().isPlaying()) {
                MvPlayerManager.getInstance().pause();
            }
            MvPlayerManager.getInstance().setSurfaceTexture(null, 0, 0, true);
            // Must come after the bundle is built, because it nulls currentItem and currentSpec
            // and hides the layer.
            getResultTarget();
            TabLauncher.getInstance().launch(bundle);
        }
    }

    private void onTabSelected() {
        EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames
                .networkEngineClassName, NetworkEngine.getInstance()), ThreadMode.MainThread, new
                int[]{14});
        EventCenter.instance.addObserver(this, "COMMON_LIKE_VIDEO", ThreadMode
                .MainThread, new int[]{1});

    }

    private void onTabUnselected() {
        alertClickListener = new DialogClickListener(this);
        networkAlertDialog = new AlertDialogBuilder(getContext())
                .setLayoutResId(R.layout.layout_detail_network_alert)
                .setMessage("当前已开启流量保护，是否允许使用流量播放？")
                .setNeutralButton("本次允许", alertClickListener)
                .setPositiveButton("总是允许", alertClickListener)
                .setNegativeButton("取消", alertClickListener)
                .create();
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        // Only a visible layer reacts; otherwise resuming just clears paused.
        if (feedAdapter.getRootView().getVisibility() == View.VISIBLE) {

            if (autoPlay) {
                MVBackgroundService service = (MVBackgroundService) DetailProxy.getInstance()
                        .getPlayService();
                if (service != null) {

                    // Background service playing another video: drop the player view, keep the
                    // player's position, and scroll to that video, or back to itemPosition when
                    // findPositionByVideoId returns -1.
                    if (currentItem != null && service.videoId != currentItem.getFeedItem().video
                            .videoId) {
                        playerLayout = null;
                        QZoneLog.info(logTag, "sync with background");
                        savedPosition = MvPlayerManager.getInstance().getCurrentPosition();
                        syncedWithBackground = service.pendingSwitch;
                        int position = feedAdapter.findPositionByVideoId(service.videoId);
                        QZoneLog.debug(logTag, "find pos " + position);
                        if (position != -1) {
                            feedAdapter.scrollToPosition(position);
                        } else {
                            feedAdapter.scrollToPosition(itemPosition);
                        }
                    }
                    notificationPaused = service.pausedByService;
                    wifiConnected = com.tencent.component.utils.NetworkUtils.isWifi
                            (AppContext.getApplication());
                } else {
                    // No service: load the host's arguments; getArguments() must be non-null here,
                    // since saveHostState reads from it directly.
                    saveHostState(getArguments());
                    autoPlay = false;
                }
            }
            // Runs on every visible resume, autoPlay or not; re-installs the render flag and
            // playback listener that getResultTarget removes.
            DetailProxy.getInstance().destroy();
            MvPlayerManager.getInstance().setRenderReady(true);
            MvPlayerManager.getInstance().setPlaybackListener(playbackCallback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Only records that playback was running; the player is not paused here, only unbound from
        // the activity.
        if (playerLayout != null) {
            if (MvPlayerManager.getInstance().isPlaying()) {
                pendingStart = true;
            }
        }
        MvPlayerManager.getInstance().bindActivity((Activity) null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // barrageController and mvView are assigned only in onPlayerActivated once the surface is
        // available, so they stay null if no player was activated.
        if (barrageController != null) {
            barrageController.finish();
        }
        if (mvView != null) {
            mvView.stop();
        }
        // otherwise playback goes on in the background
        if (ActivityTracker.getInstance().isForeground() || !VideoDetailManager.getInstance()
                .getBackgroundSwitch()) {
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().stopAndRelease();
        }
        // Drops both registrations so neither outlives the view.
        VideoDetailManager.getInstance().removeRecommendListener(playerEventListener);

        if (activityCallbacks != null) {
            ActivityTracker.getInstance().removeAppCallback(activityCallbacks);
            activityCallbacks = null;
        }
    }

    /**
     * Resets the layer to an empty, hidden state and unbinds the player from activity and
     * listener, but does not stop or release it; refreshVisibility releases first, and
     * openDetailPage only pauses.
     */
    final void getResultTarget() {
        itemSourceNames.clear();
        if (feedAdapter != null) {
            // The cast selects the setFeeds overload that takes a List.
            feedAdapter.setFeeds((List<RecommendItem>) null);
            feedAdapter.getRootView().setVisibility(View.INVISIBLE);
        }

        if (mvView != null) {
            mvView.stop();
        }

        if (playerLayout != null) {
            playerLayout.setControlListener(null);
        }
        playerLayout = null;
        currentItem = null;
        currentSpec = null;
        MvPlayerManager.getInstance().bindActivity((Activity) null);
        MvPlayerManager.getInstance().setPlaybackListener(null);
        if (activityCallbacks != null) {
            ActivityTracker.getInstance().removeAppCallback(activityCallbacks);
            activityCallbacks = null;
        }
    }

    /**
     * The video detail page took the player: this layer is torn down.
     */
    @Override
    public void onDetailResumed() {
        // Tears down only if the layer is still visible; the returned flag is ignored.
        refreshVisibility();
    }

    @Override
    public void onDetailPaused() {
    }

    @Override
    public void onFailure() {
    }

    /**
     * Returns true only when the root view was visible and the layer was torn down; progress is
     * saved and status reported before the player is stopped and released, then fragment state and
     * the push notification are cleared.
     */
    public boolean refreshVisibility() {
        boolean processed = false;
        if (feedAdapter.getRootView().getVisibility() == View.VISIBLE) {
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().reportStatusAt(false, 3);
            MvPlayerManager.getInstance().stopAndRelease();
            getResultTarget();
            NotificationHelper.getInstance().cancelPushNotification();
            processed = true;
        }
        return processed;
    }

    /**
     * Creates the listener objects used later; only the VideoDetailManager listener is registered
     * here, the rest are attached when a view or the player needs them.
     */
    private void initCallbacks() {
        applyNavigateVisible();
        initPlayerCallback();
        initControlListener();
        deliverResult();
    }

    private void initPlayerCallback() {
        playbackCallback = new MVDetailPlayerEventHandler(this);
    }

    private void initControlListener() {
        controlListener = new PlayerControlHandler(this);
    }

    /**
     * If the TextureView is not yet available, this only sets pendingStart; otherwise it picks a
     * spec, releases a player holding another URL, attaches the surface, then plays, resumes or
     * starts depending on Wi-Fi and player state.
     */
    void onPlayerActivated(RecommendItemHolder holder, RecommendItem item, int position) {
        QZoneLog.debug(logTag, "onPlayerActivated " + item.getFeedItem().video.title);

        currentItem = item;
        MVPlayerLayout player = (MVPlayerLayout) holder.getView();
        // seekPending survives only when the same view is activated again.
        if (player != playerLayout) {
            seekPending = false;
        }
        itemPosition = position;
        activeHolder = holder;
        playerLayout = player;
        playerLayout.getVideoView().setSurfaceTextureListener(surfaceListener);

        surfaceReady = false;
        if (playerLayout.getVideoView().isAvailable()) {
            QZoneLog.debug(logTag, "player is available");
            savedSpec = VideoDetailManager.getInstance().getSavedPlaySpec(item.getFeedItem().video);
            // Returns with playerLayout already switched but nothing bound, and skips the
            // setPrevNextEnabled call at the end.
            if (savedSpec == null) {
                return;
            }

            // E.g. a saved spec with specIndex 2 is reused as is; one with specIndex -1 is
            // replaced by selectPlaySpec's choice.
            currentSpec = savedSpec.specIndex != -1 ? savedSpec : VideoDetailManager.getInstance()
                    .selectPlaySpec(item.getFeedItem().video);

            if (currentSpec == null) {
                return;
            }

            // A player that has a data source or is prepared but whose cache key differs from the
            // chosen URL gets its progress saved and is released before the new surface is bound.
            if (!TextUtils.equals(currentSpec.url, MvPlayerManager.getInstance().getCacheKey())) {
                if (MvPlayerManager.getInstance().hasDataSource() || MvPlayerManager.getInstance
                        ().isPrepared()) {
                    MvPlayerManager.getInstance().saveProgress();
                    MvPlayerManager.getInstance().reportStatusAt(true, 2);
                    MvPlayerManager.getInstance().stopAndRelease();
                }
            }

            MvPlayerManager.getInstance().bindActivity(getActivity());
            // Float casts avoid integer division: a 1280x720 spec gives about 1.78, where int
            // division would give 1.
            playerLayout.setAspectRatio((float) currentSpec.width / (float) currentSpec.height);
            TextureView textureView = playerLayout.getVideoView();
            ViewGroup.LayoutParams params = textureView.getLayoutParams();
            MvPlayerManager.getInstance().setSurfaceTexture(textureView.getSurfaceTexture(), params
                    .width, params.height, true);
            ((MVPlayerLayout) holder.getView()).setProgressEnabled(true);

            // Off Wi-Fi nothing is played; only the cover, play controls and hidden progress are
            // shown.
            if (NetworkUtils.isWifiConnected(getActivity())) {
                // An empty player gets play() with a loading cover and a click report; one already
                // loaded is resumed if started, otherwise started and its pending report flushed.
                if (!MvPlayerManager.getInstance().hasDataSource() && !MvPlayerManager.getInstance
                        ().isPrepared()) {
                    MvPlayerManager.getInstance().play(item.getFeedItem().video, currentSpec
                            .specIndex, seekPending, true);
                    // Index 11 of the cover URL list must exist, or get throws
                    // IndexOutOfBoundsException.
                    playerLayout.updateCover(true, item.getFeedItem().video.cover.urls.get
                            (11).url, getResources().getColor(R.color
                            .player_mask_color));
                    playerLayout.setLoading(true);

                    reportParams.clear();
                    reportParams.put(20, "" + item.getFeedItem().video.videoId);
                    reportParams.put(27, itemSourceNames.get(item));
                    reportParams.put(24, "" + position);

                    ReportUtils.reportClick("202", "129",
                            "129002", reportParams);

                } else {
                    if (MvPlayerManager.getInstance().isStarted()) {
                        playerLayout.setLoading(false);
                        playerLayout.updateCover(false, "", getResources().getColor(R.color
                                .player_mask_color));
                        MvPlayerManager.getInstance().resume();
                    } else {
                        playerLayout.setLoading(false);
                        playerLayout.updateCover(false, "", getResources().getColor(R.color
                                .player_mask_color));
                        MvPlayerManager.getInstance().start();
                        MvPlayerManager.getInstance().flushReport();
                    }

                }
            } else {
                playerLayout.updateCover(true, item.getFeedItem().video.cover.urls.get(11).url, 0);
                playerLayout.setPlayControls(true);
                playerLayout.setProgressVisible(false);
            }

            // Binding is complete, so the deferred-start flag clears and the view takes controls,
            // with gestures off.
            pendingStart = false;
            playerLayout.setControlsEnabled(true);
            playerLayout.setGestureEnabled(false);
            playerLayout.setControlListener(controlListener);
            mvView = (MVView) playerLayout.findViewById(R.id.player_mvview);
            // One PlayerDirector per MVView, kept in its tag and reused on later activations; its
            // comments are replaced with this item's barrage list each time.
            if (mvView.getTag() == null) {
                mvView.setTag(new PlayerDirector(mvView, getActivity()));
                ((PlayerDirector) mvView.getTag()).init();
            }
            barrageController = (PlayerDirector) mvView.getTag();
            barrageController.clearComments();
            barrageController.setComments(item.getFeedItem().barrageList);

        } else {
            pendingStart = true;
        }
        // Runs on both branches, so prev/next stay disabled whether or not the surface was ready.
        playerLayout.setPrevNextEnabled(false);

    }

    /**
     * Releases the player only when this holder's view holds it, then resets the view to its cover
     * with controls, gestures, listener and progress off; its MVView is stopped only if a
     * PlayerDirector was ever attached.
     */
    final void onPlayerDeactivated(RecommendItemHolder holder, RecommendItem item,
                                   int position) {
        QZoneLog.debug(logTag, "onPlayerDeactivated " + item.getFeedItem().video.title);
        if (playerLayout == holder.getView()) {
            QZoneLog.debug(logTag, "release current");
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().reportStatusAt(true, 2);
            MvPlayerManager.getInstance().release();
            MvPlayerManager.getInstance().bindActivity((Activity) null);
            playerLayout = null;
        }

        MVPlayerLayout player = (MVPlayerLayout) holder.getView();
        player.updateCover(true, item.getFeedItem().video.cover.urls.get(11).url, 0);
        player.setControlsVisible(false);
        player.setTopBarVisible(false);
        player.setLoading(false);
        player.setControlsEnabled(false);
        player.setGestureEnabled(false);
        player.setControlListener(null);
        player.setProgressEnabled(false);
        MVView view = (MVView) player.findViewById(R.id.player_mvview);
        if (view.getTag() != null) {
            view.stop();
        }
    }

    /**
     * For a tap on the active float player: once playback has started, toggles controls and play
     * button and shows the mask exactly when the control panel ends up visible; the barrage button
     * state is set either way.
     */
    void updateFloatPlayer(RecommendItemHolder holder) {
        View item = holder.getView();
        if (item.getId() == R.id.recommend_float_player && playerLayout == item) {

            if (MvPlayerManager.getInstance().isStarted()) {
                playerLayout.toggleControls();
                playerLayout.togglePlayButton();
                playerLayout.updateCover(playerLayout.getControlPanel().getVisibility() ==
                        View.VISIBLE, null, getResources().getColor(R.color.player_mask_color));
            }
            playerLayout.findViewById(R.id.barrage).setSelected(!barrageEnabled);
        }
    }

    private void deliverResult() {
        // onPlayerActivated sets this listener on each TextureView it binds.
        surfaceListener = new SurfaceTextureHandler(this);
    }

    private void applyNavigateVisible() {
        playerEventListener = new RecommendDetailResultHandler(this);
        VideoDetailManager.getInstance().addRecommendListener(playerEventListener);
    }

    /**
     * Shows the layer: stores the arguments, requests recommend data by id and tab, reports status
     * and registers the app callback; a missing id reads as 0 and a missing tab as null.
     */
    public void saveHostState(Bundle bundle) {
        detailArgs = bundle;
        long aid = bundle.getLong(DetailKeys.KEY_AID);
        String tab = bundle.getString(DetailKeys.KEY_TAB);
        VideoDetailManager.getInstance().pullRecommendDetail(aid, tab);

        if (feedAdapter != null) {
            feedAdapter.getRootView().setVisibility(View.VISIBLE);
        }

        MvPlayerManager.getInstance().reportStatusAt(true, 3);
        unregisterListeners();
    }


    /**
     * Dispatches by source name: engine events to onNetworkEvent, like events to onLikeVideoEvent,
     * anything else to the superclass.
     */
    @Override
    public void onEventMainThread(Event event) {
        String name = event.source.getName();
        if (name.equals(NetworkEngineNames.networkEngineClassName)) {
            onNetworkEvent(event);
        } else if (TextUtils.equals(name, "COMMON_LIKE_VIDEO")) {
            onLikeVideoEvent(event);
        } else {
            super.onEventMainThread(event);
        }
    }

    private void onLikeVideoEvent(Event ev) {
    }

    /**
     * Acts only while a player view is active, and only on event 14 whose params hold non-null
     * first and second entries; the first is the connection status.
     */
    private void onNetworkEvent(Event event) {
        QZoneLog.info(logTag, "process net work event");
        if (currentItem == null || playerLayout == null) {
            return;
        }

        int mode = TinAppConfig.getVideoSetting();
        Object[] objs = (Object[]) event.params;
        if (14 == event.what && objs != null && objs[0] != null && objs[1] !=
                null) {

            NetworkAgent.ConnectionStatus status = (NetworkAgent.ConnectionStatus) objs[0];
            if (status.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                boolean isWifiConnected = com.tencent.component.utils.NetworkUtils.isWifi
                        (AppContext.getApplication());
                if (currentSpec != null) {
                    QZoneLog.info(logTag, "Network connected!");

                    // Mode 1: a local spec or Wi-Fi closes the alert; a non-suspended player that
                    // is playing or loaded is stopped behind the alert; a suspended player only
                    // gets a toast when Wi-Fi was just lost. Any other mode closes the alert.
                    if (1 == mode) {
                        if (VideoDetailManager.getInstance().isLocalSpec(currentItem.getFeedItem().video,
                                currentSpec) || isWifiConnected) {
                            networkAlertDialog.dismiss();
                        } else if (!MvPlayerManager.getInstance().isSuspended()) {
                            if (MvPlayerManager.getInstance().isPlaying() || MvPlayerManager
                                    .getInstance().hasDataSource()) {
                                // The position goes into savedPosition before the player is
                                // stopped and released; the barrage view is stopped but flagged as
                                // playing.
                                if (MvPlayerManager.getInstance().isPlaying()) {
                                    savedPosition = MvPlayerManager.getInstance()
                                            .getCurrentPosition();
                                    mvView.stop();
                                    mvView.setPlaying(true);
                                }
                                networkAlertDialog.show();
                                MvPlayerManager.getInstance().saveProgress();
                                MvPlayerManager.getInstance().stopAndRelease();
                                playerLayout.setLoading(false);
                                playerLayout.setProgressVisible(false);
                                playerLayout.updateCover(true, currentItem.getFeedItem().video
                                        .cover.urls.get(11).url, 0);
                                playerLayout.refreshDisplay();
                                QzonePlayerHelper.getInstance().stopPreload();
                            }
                        } else if (wifiConnected && !isWifiConnected) {
                            ToastUtils.show(getActivity(), "当前播放使用流量");
                        }
                    } else {
                        networkAlertDialog.dismiss();
                    }
                    // Updated only while a spec exists, so the next CONNECTED event compares
                    // against this state.
                    wifiConnected = isWifiConnected;
                }
            } else if (status.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                QZoneLog.info(logTag, "Network disconnected!");
            }
        }
    }

    @Override
    public void startPlayback() {
        QZoneLog.debug(logTag, "notification pause");
        if (playerLayout != null) {
            if (MvPlayerManager.getInstance().isPlaying()) {
                MvPlayerManager.getInstance().pause();
                mvView.pause();
                mvView.setPlaying(true);
                notificationPaused = true;
                playerLayout.setControlsVisible(true);
                playerLayout.setPlayControls(true);
                playerLayout.setProgressVisible(false);
                playerLayout.updateCover(true, null, getResources().getColor(R.color
                        .player_mask_color));
            }
        }
    }

    @Override
    public void pausePlayback() {
        QZoneLog.debug(logTag, "notification play");
        MvPlayerManager.getInstance().resume();
        if (barrageEnabled && MvPlayerManager.getInstance().isPlaying()) {
            barrageController.adjustCommentTime(MvPlayerManager.getInstance().getCurrentPosition
                    ());
            mvView.resume();
            mvView.setPlaying(false);
        }
        notificationPaused = false;
    }

    @Override
    public void stopPlayback() {
        QZoneLog.debug(logTag, "notification next");
        // Logs and stays on the current item once itemPosition is the last item; otherwise
        // scrolls to the next item.
        if (itemPosition + 1 >= feedAdapter.getItemCount()) {
            QZoneLog.debug(logTag, "reach the end");
        } else {
            feedAdapter.scrollToPosition(itemPosition + 1);
        }
    }
}
