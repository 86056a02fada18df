/*
 * Bound Android service that holds the state of the video now playing (id, video, set data,
 * quality spec) and drives MvPlayerManager from the background. When a client binds with the start
 * action, onBind reads that state from the intent extras, installs a playback listener and
 * subscribes to network engine events on the main thread. playNextVideo and start choose what to
 * play next and restart playback, keeping video and videoId in step with the player.
 * handleNetworkEvent reacts to reconnects by stopping playback or showing a toast. onUnbind
 * removes the event subscription and stops the service.
 */
package com.tencent.mv.detail;

import GARNERIX.GetVideoSetDetailRsp;
import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.ToastUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.notification.NotificationHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.wns.NetworkAgent;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MVBackgroundService extends Service implements Observer {

    public static final String TAG = MVBackgroundService.class.getSimpleName();

    private IBinder binder;
    /**
     * Set to true when resumePlayback pauses a player that is playing, and back to false when
     * pausePlayback resumes a prepared one.
     */
    public boolean pausedByService = false;
    public long videoId;
    public Video video;
    public GetVideoSetDetailRsp videoSet;
    public int savedPosition;
    /**
     * Quality spec whose specIndex is passed to every play call; while it is null, playNextVideo,
     * start and handleNetworkEvent do not touch the player.
     */
    public VideoSpec videoSpec;
    /**
     * Network type seen at the last handled connect event, compared with the current one to detect
     * a move from wifi to mobile data.
     */
    private boolean wasWifi;

    /**
     * When start runs with this flag set, it clears the flag and replays the current video from
     * scratch instead of resuming it.
     */
    public boolean pendingSwitch = false;
    private DialogInterface.OnClickListener mobileDataClickListener;

    public MVBackgroundService() {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onCreate() {
        QZoneLog.info(TAG, "onCreate");
        // Created here so that onBind, which the system calls after onCreate, always returns a
        // non-null binder.
        binder = new ServiceBinder(this);
        super.onCreate();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        QZoneLog.info(TAG, "onBind");
        // State is read only for intents carrying the start action; any other bind keeps the
        // fields from earlier binds.
        handleStartIntent(intent);
        return binder;
    }

    private void handleStartIntent(Intent intent) {
        if(intent != null && "com.tencent.mv.ACTION_START".equals(intent.getAction())){
            readIntentExtras(intent);
        }
    }

    private void readIntentExtras(Intent intent) {
        // A missing id reads as 0, and a missing serializable extra leaves its field null.
        videoId = intent.getLongExtra("com.tencent.mv.EXTRA_VIDEO_ID", 0);
        video = (Video) intent.getSerializableExtra("com.tencent.mv.EXTRA_VIDEO");
        videoSet = (GetVideoSetDetailRsp) intent.getSerializableExtra("com.tencent.mv.EXTRA_SET_DATA");
        videoSpec = (VideoSpec)intent.getSerializableExtra("com.tencent.mv.EXTRA_CURRENT_SPEC");
        QZoneLog.info(TAG, "id:" + videoId);
        if (video != null) {
            QZoneLog.info(TAG, "video.id" + video.videoId);
        }
        wasWifi = NetworkUtils.isWifi(AppContext.getApplication());
        mobileDataClickListener = new PlayOnClickListener(this);
        MvPlayerManager.getInstance().setPlaybackListener(new PlaybackListener(this));
        // Subscribes to event code 14 from the network engine on the main thread; onUnbind removes
        // it. Each bind with the start action registers again.
        EventCenter.instance.addObserver(this, new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance()), ThreadMode.MainThread, new int[]{14});
    }

    /**
     * isPlayClick true means the user asked for the next video, which always follows list order.
     * In automatic advance, play mode 3 replays the current video. When the chosen video is the
     * current one, playback is only restarted if the player is waiting to start. Otherwise
     * progress is saved, a status report is sent (2 for a click, 1 for automatic), the player is
     * released and the next video starts at the current spec.
     */
    public void playNextVideo(boolean isPlayClick) {
        //检测是否由用户手动播放下一首
        Video nextVideo;
        if (isPlayClick) {
            //若是用户手动切换播放下一首，按照列表播放顺序播放
            nextVideo = VideoDetailManager.getInstance(). getNextVideo(videoId);
        } else {
            //若是自动播放，单曲循环模式下重播当前视频
            if (VideoDetailManager.getInstance().getPlayMode() == 3) {
                nextVideo = video;
            } else {
                nextVideo = VideoDetailManager.getInstance().getNextVideo(videoId);
            }
        }
        if(nextVideo == null){
            QZoneLog.debug(TAG, "next video is null");
        }else if (video != null && nextVideo.videoId == video.videoId) {
            QZoneLog.debug(TAG, "next video is current video");
            if (MvPlayerManager.getInstance().isPendingStart()) {
                start();
            }
        } else {
            QZoneLog.debug(TAG, "next video is " + nextVideo.title);
            // Progress and the report are taken before stopAndRelease, while the player still
            // describes the outgoing video.
            MvPlayerManager.getInstance().saveProgress();
            MvPlayerManager.getInstance().reportStatusAt(true, isPlayClick ? 2 : 1);
            MvPlayerManager.getInstance().stopAndRelease();
            if (videoSpec != null) {
                MvPlayerManager.getInstance().play(nextVideo, videoSpec.specIndex, false, true);
            }
            // The state moves to the new video even when videoSpec is null and no play call was
            // made.
            video = nextVideo;
            videoId = nextVideo.videoId;
        }
    }

    /**
     * Has three outcomes. A pending switch replays the current video. A pending start on a
     * prepared player rewinds to 0, starts and flushes the report. A pending start on a player
     * that is not prepared plays the video again.
     */
    private void start() {
        if (videoSpec != null) {
            if (pendingSwitch) {
                pendingSwitch = false;
                MvPlayerManager.getInstance().play(video, videoSpec.specIndex, false, true);
            } else if (MvPlayerManager.getInstance().isPendingStart()) {
                if (MvPlayerManager.getInstance().isPrepared()) {
                    MvPlayerManager.getInstance().seekTo(0);
                    MvPlayerManager.getInstance().start();
                    MvPlayerManager.getInstance().flushReport();
                } else {
                    MvPlayerManager.getInstance().play(video, videoSpec.specIndex, false, true);
                }
            }
        }
    }

    public void pausePlayback() {
        if (MvPlayerManager.getInstance().isPrepared()) {
            MvPlayerManager.getInstance().resume();
            pausedByService = false;
        }
    }

    public void resumePlayback() {
        if (MvPlayerManager.getInstance().isPlaying()) {
            MvPlayerManager.getInstance().pause();
            pausedByService = true;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        QZoneLog.info(TAG, "onUnbind");
        EventCenter.instance.removeObserver(this);
        stopSelf();
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        QZoneLog.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        QZoneLog.info(TAG, "onTaskRemoved");
        NotificationHelper.getInstance().cancelPushNotification();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onEventAsync(Event event) {

    }

    @Override
    public void onEventMainThread(Event event) {
        if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            handleNetworkEvent(event);
        }
    }

    @Override
    public void onEventBackgroundThread(Event event) {

    }

    @Override
    public void onEventPostThread(Event event) {

    }

    /**
     * Acts only on event 14 when params[0] and params[1] are both non-null; params[0] holds the
     * connection status. With video setting 1 and a non-local spec on mobile data, a suspended
     * player just gets a toast on a wifi-to-mobile move. A player that is playing or has a data
     * source is stopped and its notifications cleared. In any other case the suspended flag is
     * cleared. Example: wasWifi true, now mobile, setting 1, playing a streamed spec, so the
     * position is saved and playback stops.
     */
    private void handleNetworkEvent(Event event) {
        QZoneLog.info(TAG, "process net work event");
        int networkSetting = TinAppConfig.getVideoSetting();
        Object[] params = (Object[]) event.params;
        int what = event.what;
        if (14 == what && params != null && params[0] != null && params[1] != null) {
            NetworkAgent.ConnectionStatus connectStatus = (NetworkAgent.ConnectionStatus) params[0];
            if(connectStatus.equals(NetworkAgent.ConnectionStatus.CONNECTED)) {
                boolean isWifi = NetworkUtils.isWifi(AppContext.getApplication());
                if (videoSpec != null) {
                    QZoneLog.info(TAG, "Network connected!");
                    if (networkSetting == 1) {
                        if(VideoDetailManager.getInstance().isLocalSpec(video, videoSpec) || isWifi) {
                            // 本地清晰度或wifi网络，直接播放
                        } else if(MvPlayerManager.getInstance().isSuspended()){

                            if(wasWifi && !isWifi){
                                ToastUtils.show(AppContext.getApplication(), "为您切换为手机流量播放");
                            }

                        } else if(MvPlayerManager.getInstance().isPlaying() || MvPlayerManager.getInstance().hasDataSource()) {
                            if(MvPlayerManager.getInstance().isPlaying()){
                                // Only a player that is actually playing has a position worth
                                // keeping; one that only has a data source leaves savedPosition
                                // unchanged.
                                savedPosition = MvPlayerManager.getInstance().getCurrentPosition();
                            }
                            ToastUtils.show(AppContext.getApplication(), "当前处于非wifi网络，暂停播放");
                            NotificationManager nm = (NotificationManager) AppContext.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
                            nm.cancelAll();
                            MvPlayerManager.getInstance().saveProgress();
                            MvPlayerManager.getInstance().stopAndRelease();
                            QzonePlayerHelper.getInstance().stopAll();
                        } else {
                            MvPlayerManager.getInstance().setSuspended(false);
                        }
                    } else {
                        //当前为允许mobile流量
                        if(wasWifi && !isWifi && !VideoDetailManager.getInstance().isLocalSpec(video, videoSpec)){
                            ToastUtils.show(AppContext.getApplication(), "为您切换为手机流量播放");
                        }
                    }
                    // Updated only after a connect event while videoSpec is set, so a disconnect
                    // never changes the baseline.
                    wasWifi = isWifi;
                }
            } else if(connectStatus.equals(NetworkAgent.ConnectionStatus.DISCONNECT)) {
                QZoneLog.info(TAG, "Network disconnected!");
            }
        }
    }
}
