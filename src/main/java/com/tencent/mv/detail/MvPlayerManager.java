/*
 * Singleton that owns video playback. play() resolves a URL through the download manager, creates
 * the selected back end (system MediaPlayer or an ijkplayer wrapped in TextureMediaPlayer) and
 * drives it through MediaPlayerController, while TextureRenderer supplies the output surface.
 * State lives in a BitSet that start, pause, resume, seekTo and release read and update, so
 * callers must play() and wait for the prepared flag before start() succeeds. A 300 ms timer,
 * broadcast receivers and the event center feed position, notification buttons and network changes
 * back in, and PlayerReporter collects statistics. The media notification is rebuilt from
 * currentVideo on each start, pause and resume.
 */
package com.tencent.mv.detail;

import GARNERIX.Video;

import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.RemoteViews;

import com.tencent.app.resources.DrawableRes;
import com.tencent.app.resources.LayoutIds;
import com.tencent.app.resources.ResourceIds;
import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mobileqq.qzoneplayer.PlayerConfig;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.artist.ArtistNames;
import com.tencent.mv.history.VideoHistory;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.detail.lrcparser.parser.Sentence;
import com.tencent.mv.detail.renderer.SurfaceTextureCallback;
import com.tencent.mv.detail.renderer.TextureRenderer;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.IOException;
import java.util.BitSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.TextureMediaPlayer;

public class MvPlayerManager implements AudioManager.OnAudioFocusChangeListener, ApplicationCallbacks, Observer {
    static final String TAG = MvPlayerManager.class.getSimpleName();

    /**
     * Source name of the status events. ProgressTimerTask posts them with params 1 while playing,
     * and updateNotification() posts them with params 2 whenever the player is not playing.
     */
    public static final String STATUS_UPDATE_ACTION = TAG + ".status_update";

    /**
     * Built eagerly with the application context. Its output callback is attached in init(), so a
     * renderer surface only reaches the player after getInstance() has run.
     */
    private TextureRenderer renderer = new TextureRenderer(AppContext.getApplication());

    /* package */ MediaPlayer mediaPlayer;
    /* package */ TextureMediaPlayer textureMediaPlayer;

    // 0: system player 1: ijkplayer
    int playerType = 1;

    /**
     * The video last passed to a successful play(). release() does not clear it, so notification
     * rebuilds and getVideoType() still work after release.
     */
    Video currentVideo;
    int videoQuality;

    String playUrl;
    String cacheKey;
    String subtitlePath;

    private Activity activity;

    private boolean suspended = false;
    long playStartTime;
    boolean useProxy;
    /**
     * Written only by reportStatusAt(): the current time when a vkey report is requested,
     * otherwise -1.
     */
    long seekTimestamp;

    // state bits: 1 data source set, 2 prepared, 3 started, 4 paused, 6 seeking,
    // 8 rendering start handled, 9 waiting for the first rendered frame
    BitSet stateFlags = new BitSet(10);
    int bufferPercent;
    /**
     * Position in ms returned by getCurrentPosition() while not playing. pause() writes it, and
     * ProgressTimerTask writes it every 300 ms during playback; play() and release() reset it to
     * 0.
     */
    int savedPosition;
    long cacheDuration = 0;
    /**
     * -1 means unset. play() assigns it after resetTimestamps() has set it back to -1, so the
     * order of those two steps matters.
     */
    long prepareStartTime = -1;
    long pendingSeekTime = -1;

    MediaPlayerController mediaEventHandler;
    PlayReporter playbackListener;
    /**
     * Cached notification cover. When it is null, updateNotification() starts an async load.
     * play() nulls it only when the new video has a different id, so replaying the same video
     * reuses it.
     */
    Drawable cover;
    PlayerReporter statistics = new PlayerReporter(this);

    /* system interfaces */
    AudioManager audioManager;

    /* surface */
    private Surface surface;
    private SurfaceTextureCallback surfaceListener;
    private SurfaceTexture surfaceTexture;
    private int surfaceWidth;
    private int surfaceHeight;
    private VolumeChangeReceiver volumeReceiver;

    /* subtitle */
    private TreeSet<Sentence> sentences;
    private Sentence currentSentence;
    /**
     * A reused probe for TreeSet.floor in onFrameUpdated(), so no Sentence is allocated on every
     * frame.
     */
    private Sentence lookupSentence = new Sentence(0);

    private Timer progressTimer;
    private TimerTask progressTask;

    private static MvPlayerManager instance;

    /**
     * Not synchronized. The first caller creates the instance and runs init() on it, and later
     * calls return that same object.
     */
    public static MvPlayerManager getInstance() {
        if (instance == null) {
            instance = new MvPlayerManager();
            instance.init();
        }

        return instance;
    }

    private MvPlayerManager() {
        // reference for the dalvik verify hack
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    private void init() {
        // The controller must exist before anything else, because the receivers, timer task and
        // surface listener created below all call into it.
        mediaEventHandler = new MediaPlayerController(this);

        audioManager = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);
        // Registers for system volume broadcasts. onAppBackground() unregisters and
        // onAppForeground() registers a fresh receiver.
        registerVolumeReceiver();

        // Hooks this object into app foreground/background transitions, which toggle the volume
        // receiver and notify statistics.
        ActivityTracker.getInstance().addAppCallback(this);

        // The player library's stats and log output are routed through StatsForwarder and
        // PlayerLogBridge, both holding this manager.
        PlayerConfig.getInstance()
                .setStatsListener(new StatsForwarder(this));
        PlayerConfig.getInstance().setLogger(new PlayerLogBridge(this));

        surfaceListener = new RendererSurfaceListener(this);
        renderer.setOutputCallback(surfaceListener);

        // A daemon timer, so it never keeps the process alive. ProgressTimerTask runs immediately
        // and then every 300 ms for the life of the singleton.
        progressTimer = new Timer(true);
        progressTask = new ProgressTimerTask(this);
        progressTimer.schedule(progressTask, 0L, 300L);

        // register media notification receiver
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MediaNotification_media_play");
        intentFilter.addAction("MediaNotification_media_next");
        intentFilter.addAction("MediaNotification_media_previous");
        intentFilter.addAction("MediaNotification_media_cancel");

        AppContext.getApplication().registerReceiver(new MediaNotificationReceiver(this), intentFilter);

        // Subscribes to network engine events with id 14, delivered on a background thread to
        // onEventBackgroundThread().
        EventCenter.instance
                .addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName,
                        NetworkEngine.getInstance()), ThreadMode.BackgroundThread, new int[]{14});
    }

    public void bindActivity(Activity activity) {
        QZoneLog.debug(TAG, "bind activity: " + activity + " current: " + this.activity);
        // The keep-screen-on flag is cleared before the activity reference is dropped, because
        // setKeepScreenOn() needs the window of the old activity.
        if (activity == null) {
            setKeepScreenOn(false);
            this.activity = null;
        } else {
            this.activity = activity;
            // A newly bound activity keeps the screen on only if playback or a seek (flag 6) is in
            // progress.
            if (isPlaying() || stateFlags.get(6)) {
                setKeepScreenOn(true);
            }
        }
    }

    private void setKeepScreenOn(boolean screenOn) {
        QZoneLog.debug(TAG, "keep screen on: " + screenOn);
        // Without a bound activity there is no window to flag, so the request is just logged and
        // ignored.
        if (activity == null) {
            QZoneLog.debug(TAG, "activity is null, return");
        } else {
            if (screenOn) {
                activity.getWindow()
                        .addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            } else {
                activity.getWindow()
                        .clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            }
        }
    }


    private void unregisterVolumeReceiver() {
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The exception is caught so a background transition never crashes.
            AppContext.getApplication().unregisterReceiver(volumeReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initSystemPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            // A fresh player starts with no state, so flags left by an earlier player must not
            // carry over.
            stateFlags.clear();
            mediaPlayer.setOnPreparedListener(mediaEventHandler);
            mediaPlayer.setOnCompletionListener(mediaEventHandler);
            mediaPlayer.setOnErrorListener(mediaEventHandler);
            mediaPlayer.setOnInfoListener(mediaEventHandler);
            mediaPlayer.setOnSeekCompleteListener(mediaEventHandler);
            mediaPlayer.setOnBufferingUpdateListener(mediaEventHandler);
        }
    }

    private void initIjkPlayer() {
        if (textureMediaPlayer == null) {
            IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();

            // Options must be set before the IjkMediaPlayer is prepared. They apply to every video
            // played while textureMediaPlayer stays non-null, because this block runs only when it
            // is null.
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "opensles", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "start-on-prepared", 0);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "http-detect-range-support", 0);

            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_CODEC, "skip_loop_filter", 48);
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "safe", 0);

            textureMediaPlayer = new TextureMediaPlayer(ijkMediaPlayer);
            stateFlags.clear();
            textureMediaPlayer.setOnPreparedListener(mediaEventHandler);
            textureMediaPlayer.setOnCompletionListener(mediaEventHandler);
            textureMediaPlayer.setOnErrorListener(mediaEventHandler);
            textureMediaPlayer.setOnInfoListener(mediaEventHandler);
            textureMediaPlayer.setOnSeekCompleteListener(mediaEventHandler);
            textureMediaPlayer.setOnBufferingUpdateListener(mediaEventHandler);
        }
    }

    /**
     * Creates a player only for the current playerType and only if one of that type does not exist
     * yet. Any playerType other than 0 or 1 creates nothing.
     */
    private void ensurePlayerCreated() {
        switch (playerType) {
            case 0:
                initSystemPlayer();
                break;
            case 1:
                initIjkPlayer();
                break;
        }
    }

    public void setSentences(TreeSet<Sentence> sentences) {
        this.sentences = sentences;
    }

    public boolean play(Video video, int videoWidth, boolean useProxy, boolean needReportPlayStart) {
        if (video == null) {
            return false;
        }

        // Stops the download and drops the handlers registered for the previous cache key before
        // the new URL replaces it.
        if (!TextUtils.isEmpty(cacheKey)) {
            QzonePlayerHelper.getInstance().stopDownload(cacheKey);
            QzonePlayerHelper.getInstance().clearHandlers(cacheKey);
        }

        bufferPercent = 0;
        savedPosition = 0;

        // A local that shadows the field. The field is updated only further down, once the data
        // source has been set, so a failed play leaves the old key in place.
        String cacheKey = MvDownloadManager.getInstance().getVideoUrl(video, videoWidth);
        String url;

        if (useProxy) {
            QZoneLog.debug(TAG, "prepare with no proxy");
            url = MvDownloadManager.getInstance().getPlayUrlDirect(video, videoWidth);
        } else {
            url = MvDownloadManager.getInstance().getPlayUrl(video, videoWidth);
        }

        // Stored before the URL null check, so it changes even when play() returns false.
        this.useProxy = useProxy;

        if (url == null) {
            return false;
        }

        QZoneLog.debug(TAG, "prepare " + video.title + ": " + url);

        ensurePlayerCreated();

        try {
            QzonePlayerHelper.getInstance().reset();
            // Flag 1 is set only after setDataSource returns. If it throws, the catch blocks
            // return false and the flag stays cleared.
            mediaEventHandler.setDataSource(url);

            stateFlags.set(1);
            // Sets prepareStartTime and pendingSeekTime to -1 and arms first-frame detection (flag
            // 9 set, flag 8 cleared) for the new video.
            resetTimestamps();
            statistics.reset();

            prepareStartTime = System.currentTimeMillis();
            // Reads how much of this video is already cached under the new key, for use in the
            // start statistics.
            cacheDuration = QzonePlayerHelper.getInstance().getCacheDuration(cacheKey);

            // The retry and error handlers are keyed by the cache key and carry the video id and
            // width, so a URL refresh or error report targets this video.
            QzonePlayerHelper.getInstance().setVKeyRetryHandler(cacheKey, new VKeyRetryHandler(video.videoId, videoWidth));
            QzonePlayerHelper.getInstance().setUrlErrorReporter(cacheKey, new UrlErrorReporter(video.videoId, videoWidth));

            playUrl = url;
            videoQuality = videoWidth;
            // The cover is dropped only when switching to a different video id, so replaying the
            // same video keeps its cached notification image.
            if (currentVideo != null && currentVideo.videoId != video.videoId) {
                cover = null;
            }
            currentVideo = video;

            if (currentVideo != null) {
                QZoneLog.logQt4a("MV time=" + currentVideo.durationTime / 1000);
            }

            MvPlayerManager.this.cacheKey = cacheKey;
            this.subtitlePath = MvDownloadManager.getInstance().getCurrentIp();

            // Panoramic rendering is on only for videoType 1; every other type renders flat.
            renderer.setPanoramic(video.videoType == 1);

            playStartTime = System.currentTimeMillis();
            statistics.reportSessionStart(playStartTime);

            if (needReportPlayStart) {
                statistics.reportPlayStart();
            }

            // Prepare runs last, so every field above is already set when the prepared callback
            // arrives through MediaPlayerController.
            mediaEventHandler.prepare();

            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setSurfaceEnabled(boolean enabled) {
        renderer.setTouchEnabled(enabled);
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public void setSurfaceTexture(SurfaceTexture texture, int width, int height, boolean needReplay) {
        // Passing the texture already in use is a no-op. This avoids rebinding the renderer on
        // repeated surface callbacks.
        if (this.surfaceTexture != texture) {
            if (!needReplay) {
                surfaceTexture = texture;
                surfaceWidth = width;
                surfaceHeight = height;
                ensurePlayerCreated();

                renderer.setOutputSurface(surfaceTexture, surfaceWidth, surfaceHeight);
            } else {
                ensurePlayerCreated();
                surfaceTexture = texture;
                surfaceWidth = width;
                surfaceHeight = height;
                // On replay the renderer's input is released before the new output is attached, so
                // the renderer recreates its input for the new surface.
                renderer.releaseInput();

                renderer.setOutputSurface(surfaceTexture, surfaceWidth, surfaceHeight);
            }
        }
    }

    public boolean start() {
        // Fails until the controller is ready and flag 2 (prepared) is set. A start() right after
        // play() therefore returns false until preparation completes.
        if (!mediaEventHandler.isReady() || !stateFlags.get(2)) {
            return false;
        }

        // The statistics clock restarts only when the player is not already playing, so a repeated
        // start() does not lose elapsed time.
        if (!mediaEventHandler.isPlaying()) {
            statistics.startTime = System.currentTimeMillis();
            statistics.playing = true;
            statistics.startSpeedTimer(2);
        }

        if (stateFlags.get(4)) {
            statistics.onResume();
        }

        mediaEventHandler.start();
        requestAudioFocus();

        // Clears flag 5, which isPendingStart() reports, and marks the player as started.
        stateFlags.clear(5);
        stateFlags.set(3);
        updateNotification();

        setKeepScreenOn(true);

        return true;
    }

    final void updateNotification() {
        if (currentVideo == null) {
            QZoneLog.error(TAG, "mCurrentVideo == null");
            return;
        }

        // The RemoteViews is rebuilt on every call rather than updated in place, so each field
        // below must be set again each time.
        RemoteViews notificationView = new RemoteViews(AppContext.getApplication().getPackageName(), LayoutIds.mv_media_notification_normal);
        if (currentVideo.title != null) {
            notificationView.setTextViewText(ResourceIds.mv_notification_name, currentVideo.title);
        }
        notificationView.setTextViewText(ResourceIds.mv_notification_singer,
                ArtistNames.joinArtistNames(currentVideo.artistList));

        // While playing, the button shows the stop icon. Otherwise it shows the play icon and a
        // status event with params 2 is posted so listeners can refresh.
        if (MvPlayerManager.getInstance().isPlaying()) {
            notificationView.setImageViewResource(ResourceIds.mv_notification_play_or_pause,
                    DrawableRes.mv_notification_stop_selector);
        } else {
            notificationView.setImageViewResource(ResourceIds.mv_notification_play_or_pause,
                    DrawableRes.mv_notification_play_selector);
            Event stat = Event.obtain(0, new EventSource(STATUS_UPDATE_ACTION));
            stat.eventRank = Event.EventRank.NORMAL;
            stat.params = 2;
            EventCenter.instance.post(stat);
        }

        long videoId = currentVideo.videoId;
        // No cover object means no image is set. If a cover exists but is not cached, the
        // notification is shown first without it, and CoverImageRunnable shows it again once the
        // load finishes.
        if (currentVideo.cover != null) {
            String url = currentVideo.cover.urls.get(11).url;

            if (cover == null) {
                CoverImageCallback imageLoadListener = new CoverImageCallback(this, videoId, notificationView);

                AppContext.getHttpCache().loadImage(url, imageLoadListener, null);
            } else {
                Bitmap coverBitmap = ((BitmapDrawable) cover).getBitmap();
                notificationView.setImageViewBitmap(ResourceIds.mv_notification_cover, coverBitmap);
            }
        }

        // The request codes 2, 5 and 4 and the actions differ per button, so each button gets its
        // own PendingIntent. FLAG_UPDATE_CURRENT reuses an existing matching one.
        bindNotificationButton(notificationView, ResourceIds.mv_notification_play_or_pause, "MediaNotification_media_play", 2);
        bindNotificationButton(notificationView, ResourceIds.mv_notification_cancel, "MediaNotification_media_cancel", 5);
        bindNotificationButton(notificationView, ResourceIds.mv_notification_next, "MediaNotification_media_next", 4);
        NotificationHelper.getInstance().showNotification(currentVideo.title, currentVideo.videoId, notificationView);
    }

    private void bindNotificationButton(RemoteViews views, int resId, String action, int requestId) {
        Intent intent = new Intent(action);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(AppContext.getApplication(), requestId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(resId, pendingIntent);
    }

    public TextureRenderer getRenderer() {
        return renderer;
    }

    public void release() {
        QZoneLog.debug(TAG, "release");
        // All flags are cleared first, so isPrepared(), isStarted() and the guards in
        // seekTo/pause/resume fail immediately after release.
        stateFlags.clear();
        savedPosition = 0;
        bufferPercent = 0;

        // Time played since the last start is added before the controller is released, because
        // afterwards isPlaying() can no longer be asked.
        if (mediaEventHandler.isReady()) {
            if (mediaEventHandler.isPlaying()) {
                statistics.playDuration += (int) (System.currentTimeMillis() - statistics.startTime);
                QZoneLog.logQt4a("MV play duration=" + statistics.playDuration / 1000);
            }
            statistics.stopSpeedTimer();
            mediaEventHandler.release();
        }

        QzonePlayerHelper.getInstance().reset();

        // currentVideo and cover are left intact, unlike the playback fields cleared here.
        playUrl = null;
        cacheKey = null;
        sentences = null;
        currentSentence = null;
        surfaceTexture = null;
        surface = null;

        renderer.releaseInput();
        renderer.stopSensor();

        // stopAndRelease() calls this again after release(). With no bound activity, both calls
        // only log.
        setKeepScreenOn(false);
    }

    public void stopAndRelease() {
        // The download is stopped before release(), because release() nulls cacheKey and the key
        // would be lost.
        if (!TextUtils.isEmpty(cacheKey)) {
            QzonePlayerHelper.getInstance().stopDownload(cacheKey);
            QzonePlayerHelper.getInstance().clearHandlers(cacheKey);
        }

        release();
        setKeepScreenOn(false);
    }

    public boolean isPlaying() {
        // Reports false instead of querying a controller that is not ready.
        return !mediaEventHandler.isReady() ? false : mediaEventHandler.isPlaying();
    }

    public void seekTo(int ms) {
        // && binds tighter than ||. The seek is ignored when the controller is not ready, when
        // paused without having started (flag 4 set, flag 3 clear), or while a seek is already in
        // progress (flag 6).
        if (!mediaEventHandler.isReady() || stateFlags.get(4) && !stateFlags.get(3)
                || stateFlags.get(6)) {
            return;
        }

        Log.d(TAG, "seekTo " + ms);

        // A started player is paused through the controller for the seek. Flag 4 is not set here.
        if (stateFlags.get(3)) {
            mediaEventHandler.pause();
        }

        statistics.stopSpeedTimer();
        // While flag 6 is set, further seekTo calls return early, and bindActivity() keeps the
        // screen on.
        stateFlags.set(6);
        // The position is read before seeking, so the report gets both the old and the new
        // position in ms.
        statistics.reportSeek(getCurrentPosition(), ms);
        mediaEventHandler.seekTo(ms);
    }

    public boolean isStarted() {
        return stateFlags.get(3);
    }

    public void pause() {
        // Pausing before start() is ignored.
        if (!mediaEventHandler.isReady() || !stateFlags.get(3)) {
            return;
        }

        // Play time is added only if actually playing. Flag 4 is set either way, so resume()
        // becomes possible even after pausing a started but stalled player.
        if (mediaEventHandler.isPlaying()) {
            savedPosition = mediaEventHandler.getCurrentPosition();
            mediaEventHandler.pause();

            statistics.playDuration += (int) (System.currentTimeMillis() - statistics.startTime);
            statistics.stopSpeedTimer();
            statistics.onPause();

            QZoneLog.debug(TAG, "play duration: " + statistics.playDuration);
        }
        stateFlags.set(4);

        updateNotification();

        setKeepScreenOn(false);
    }

    public void resume() {
        // Resume works only after pause() has set flag 4.
        if (!mediaEventHandler.isReady() || !stateFlags.get(4)) {
            return;
        }

        // As in start(), the statistics clock restarts only when the player is not already
        // playing.
        if (!mediaEventHandler.isPlaying()) {
            statistics.startTime = System.currentTimeMillis();
            statistics.playing = true;
            statistics.startSpeedTimer(2);
        }

        statistics.onResume();
        stateFlags.clear(4);
        mediaEventHandler.start();
        requestAudioFocus();

        setKeepScreenOn(true);

        updateNotification();
    }

    private void requestAudioFocus() {
        // The AudioManager is fetched again on each request and replaces the one stored by init().
        audioManager = (AudioManager) AppContext.getApplication().getSystemService(Context.AUDIO_SERVICE);

        // Requests lasting focus for the music stream with this object as listener, so later
        // losses arrive in onAudioFocusChange().
        audioManager.requestAudioFocus(MvPlayerManager.this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
    }

    public int getCurrentPosition() {
        if (!mediaEventHandler.isReady()) {
            return 0;
        } else {
            // When not playing, the cached position is returned. Example: paused at 42000 ms gives
            // 42000 without querying the player.
            return mediaEventHandler.isPlaying() ? mediaEventHandler.getCurrentPosition() : savedPosition;
        }
    }

    public int getBufferPercent() {
        if (!mediaEventHandler.isReady()) {
            return 0;
        }

        // Reports 0 until flag 2 is set, whatever the last buffering update stored.
        return stateFlags.get(2) ? bufferPercent : 0;
    }

    public int getVolume() {
        // audioManager is set in init(), so after getInstance() these return the music stream
        // values.
        return audioManager == null ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMaxVolume() {
        return audioManager == null ? 0 : audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    public void setVolume(int volume) {
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        }
    }

    private void registerVolumeReceiver() {
        // A new receiver object is created on each registration, and it replaces the field that
        // unregisterVolumeReceiver() uses.
        volumeReceiver = new VolumeChangeReceiver(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");

        AppContext.getApplication().registerReceiver(volumeReceiver, filter);
    }

    public void setPlaybackListener(PlayReporter listener) {
        QZoneLog.debug(TAG, "setListener: " + listener);
        playbackListener = listener;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // Transient and permanent focus loss are handled the same way. Other focus changes,
        // including regaining focus, do not resume playback here.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            handleFocusLoss();
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            handleFocusLoss();
        }
    }

    private void handleFocusLoss() {
        // The listener is notified only when a playing video was actually paused.
        if (isPlaying()) {
            pause();
            if (playbackListener != null) {
                playbackListener.reportResume();
            }
        }
    }

    @Override
    public void onAppForeground(Application application) {
        // Each foreground transition registers a new volume receiver, and each background
        // transition unregisters the current one.
        registerVolumeReceiver();
        statistics.onForeground();
    }

    @Override
    public void onAppBackground(Application application) {
        unregisterVolumeReceiver();
        statistics.onBackground();
    }

    public boolean isPrepared() {
        return stateFlags.get(2);
    }

    public boolean hasDataSource() {
        return stateFlags.get(1);
    }

    public boolean isPendingStart() {
        // Reports false while the controller is not ready, whatever flag 5 holds.
        return !mediaEventHandler.isReady() ? false : stateFlags.get(5);
    }

    private void resetTimestamps() {
        prepareStartTime = -1;
        pendingSeekTime = -1;

        // Re-arms the first-rendered-frame check in onFrameUpdated() for the next start.
        setRenderReady(true);

        stateFlags.clear(7);
    }

    public void saveProgress() {
        // Only time since the last start while still playing is added here. Time up to a pause was
        // already added by pause(), so it is not counted twice.
        if (mediaEventHandler.isReady() && mediaEventHandler.isPlaying()) {
            statistics.playDuration += (int) (System.currentTimeMillis() - statistics.startTime);
            QZoneLog.debug(TAG, "play duration: " + statistics.playDuration);
        }

        // The duration is reported and the statistics reset, so the next session starts from zero.
        statistics.reportPlayDuration();
        statistics.reset();
    }

    public void flushReport() {
        statistics.reportPlayStart();
    }

    public void setRenderReady(boolean renderReady) {
        // Flag 8 is always cleared, so enabling makes onFrameUpdated() handle the next frame as
        // the first one. Disabling suppresses that handling entirely.
        stateFlags.clear(8);

        if (renderReady) {
            stateFlags.set(9);
        } else {
            stateFlags.clear(9);
        }
    }

    public boolean isSeeking() {
        return stateFlags.get(6);
    }

    private long lastLogTime = 0;

    public void onFrameUpdated() {
        long curTime = System.currentTimeMillis();
        // The state is logged at most once every 10000 ms, even though this runs on each frame.
        if (curTime - lastLogTime >= 10 * 1000) {
            QZoneLog.debug(
                    TAG,
                    "onSurfaceTextureUpdated: " + stateFlags.get(3) + stateFlags.get(9)
                            + !stateFlags.get(8));
            lastLogTime = curTime;
        }

        // First-frame detection runs once per arming: started (flag 3), armed (flag 9), not yet
        // handled (flag 8).
        if (stateFlags.get(3)
                && stateFlags.get(9)
                && !stateFlags.get(8)) {
            Log.d(TAG, "onInfo: MEDIA_INFO_VIDEO_RENDERING_START2");

            // Set before the listener is called, so later frames skip this block until
            // setRenderReady() or play() re-arms it.
            stateFlags.set(8);

            // The video is added to history only when a playback listener is set and a current
            // video exists.
            if (playbackListener != null) {
                playbackListener.reportClose();

                if (currentVideo != null) {
                    VideoHistory.getInstance().addVideo(currentVideo);
                }
            }
        }

        if (sentences != null) {
            // The probe's start time becomes the current playback position in ms.
            lookupSentence.setFromTime(mediaEventHandler.getCurrentPosition());

            // A lookup runs only when there is no current sentence or the current one ended before
            // the position. While a sentence is still running, no TreeSet search is done.
            if (currentSentence == null || currentSentence.getToTime() < lookupSentence.getFromTime()) {
                // floor returns the greatest sentence not above the probe in the set's ordering.
                // Example: starts at 0, 5000 and 9000 ms with position 6200 yield the sentence
                // starting at 5000.
                Sentence nextSentence = sentences.floor(lookupSentence);
                // If there is no playback listener, currentSentence is not advanced, so the lookup
                // repeats on each frame.
                if (nextSentence != null && nextSentence != currentSentence && playbackListener != null) {
                    currentSentence = nextSentence;
                    playbackListener.reportUrl(currentSentence.getContent());
                }
            }
        }
    }

    /**
     * destroy surface texture. <br/>
     * Call this method instead of {@link SurfaceTexture#release()}
     */
    public void destroySurfaceTexture(SurfaceTexture texture) {
        QZoneLog.debug(TAG, "destroy surface texture: " + texture);

        // The field is cleared only if it refers to this texture. A texture passed in that was
        // never set leaves the field unchanged.
        if (texture == surfaceTexture) {
            surfaceTexture = null;
        }

        // The renderer's output is released before the texture itself, so it stops drawing into a
        // released texture.
        renderer.releaseOutput();
        texture.release();
    }

    public int getVideoType() {
        // Maps videoType 1 to 1 and every other type to 0. Requires currentVideo to be set, that
        // is, play() must have succeeded once.
        return currentVideo.videoType != 1 ? 0 : 1;
    }

    public void reportBackground() {
        statistics.reportSafeMode();
    }

    public void reportPlayError(String key, int code, String des) {
        statistics.postDownloadError(key, code, des);
    }

    public void reportPlayStatistics(String vkey, String downloadIp, String connectIp, String yyVkeyUrl, String serverIp,
                                     long connectTime, long downloadTime) {
        statistics.reportVkeyUpdate(vkey, downloadIp, connectIp, yyVkeyUrl, serverIp, connectTime, downloadTime);
    }

    public void setStatPosition(int position) {
        // The int is forwarded as a decimal string to the same statistics hook that network
        // changes use.
        statistics.onNetworkChange("" + position);
    }

    public boolean hasSubtitle() {
        // False for a null or empty subtitle as well as for no current video.
        return currentVideo != null && currentVideo.subtitle != null && !currentVideo.subtitle.isEmpty();
    }

    @Override
    public void onEventMainThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventBackgroundThread(Event event) {
        // Only events whose source name is the network engine's reach onNetworkEvent(); any other
        // source is ignored.
        if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            onNetworkEvent(event);
        }
    }

    private void onNetworkEvent(Event event) {
        QZoneLog.info(TAG, "process net work event");
        // The current network type is forwarded as a decimal string, so the statistics log each
        // connectivity change.
        int networkType = NetworkUtils.getNetworkType(AppContext.getApplication());
        statistics.onNetworkChange("" + networkType);
    }


    // 此方法有副作用
    public int reportStatusAt(boolean shouldReportVkey, int position) {
        // -1 means no vkey timestamp. It is passed to the new session and also stored in
        // seekTimestamp.
        long after = -1;
        if (shouldReportVkey) {
            after = System.currentTimeMillis();
        }

        // Opens a new statistics session tagged with position and returns the play mode that
        // PlayerReporter reports for it.
        int currentPlayMode = statistics.startNewSession(after, position);
        seekTimestamp = after;
        return currentPlayMode;
    }

    public void setSuspended(boolean flag) {
        suspended = flag;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void switchPlayerType() {
        // Maps 1 to 0 and every other value to 1. The new type takes effect at the next
        // ensurePlayerCreated(), and only if no player of that type exists yet.
        playerType = playerType == 1 ? 0 : 1;
    }
}
