/*
 * Manages a queue of video downloads that runs one download at a time, and builds playback URLs
 * that prefer a finished local file, then a direct-IP URL carrying the latest vkey and guid. Most
 * public calls check the initialized flag, then either act directly or hand work to a
 * single-thread executor that runs the queued runnables in submission order. When downloader
 * progress reaches 1.0, the finished task moves from the doing list and map to the done list and
 * map, the next runnable task starts and the queue is persisted. Network and like events arrive on
 * a background thread, and vkey responses return through onTaskResponse, which routes them by the
 * task type set when the request was submitted. State shared across these paths lives in
 * downloadState, taskQueue, keyByUrl and vKeyRsp.
 */
package com.tencent.mv.service.downloader;

import GARNERIX.UpdateVKeyRsp;
import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.component.app.ActivityTracker;
import com.tencent.component.app.ApplicationCallbacks;
import com.tencent.component.network.DownloaderFactory;
import com.tencent.component.network.downloader.DownloadListener;
import com.tencent.component.network.downloader.DownloadResult;
import com.tencent.component.network.downloader.Downloader;
import com.tencent.component.network.module.common.NetworkState;
import com.tencent.component.network.utils.thread.BackgroundExecutor;
import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.StorageUtils;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.Event.EventRank;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.base.business.ITinServiceListener;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.NetworkEngineNames;
import com.tencent.mv.common.TinAppConfig;
import com.tencent.mv.common.init.BackupIpConfigStrategy;
import com.tencent.mv.common.init.DirectIpConfigStrategy;
import com.tencent.mv.common.init.KeepAliveConfigStrategy;
import com.tencent.mv.common.util.DateFormat;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.media.proxy.MediaProxyCache;
import com.tencent.mv.protocol.business.UpdateVKeyRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.proxy.fakefeed.LikeVideoObject;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.service.reddot.RedDotManager;
import com.tencent.mv.widget.GlobalActivityDialog;
import com.tencent.mv.wns.NetworkAgent.ConnectionStatus;
import com.tencent.mv.wns.NetworkEngine;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Registers itself as the app foreground callback, as listener for the main downloader, as
 * observer of network and like events, and as receiver of vkey request responses.
 */
public class MvDownloadManager implements ApplicationCallbacks, DownloadListener, Observer, ITinServiceListener
{
    /**
     * Source for the events this class posts: code 2 after task states change, code 1 with a task
     * while progress advances, and code 4 with the video id key when a download completes.
     */
    public static final EventSource EVENT_SOURCE = new EventSource("MvDownload");
    static final String TAG = MvDownloadManager.class.getSimpleName();
    /**
     * Volatile so the unsynchronized first read in getInstance sees a fully constructed instance.
     */
    private static volatile MvDownloadManager sInstance = null;
    /**
     * Time of the last progress event post, used to throttle those posts to one per 150 ms.
     */
    long lastNotifyTimeMillis;
    /**
     * Maps a download URL to the video id key of its task, so downloader callbacks that carry only
     * a URL can find the task. Entries are added when a download starts or its URL gets a new
     * vkey, and removed on completion; the synchronized wrapper makes each single get, put or
     * remove atomic.
     */
    Map<String, String> keyByUrl = Collections.synchronizedMap(new HashMap<String, String>());
    /**
     * Timestamp of the previous progress sample or download start, used as the time base for the
     * speed calculation.
     */
    long lastTimeMillis;
    long lastRetryTime;
    long lastRemoveTime;
    /**
     * A single worker thread, so queue-changing runnables submitted here run one after another in
     * submission order.
     */
    private Executor executor;
    /**
     * Keyed by the direct IP that getPlayUrl or getPlayUrlDirect put in place of a host, with that
     * original host as the value.
     */
    private HashMap<String, String> ipByHost;
    private boolean released = false;
    /**
     * Last rate computed in onDownloadProgress: the fraction of the file gained times the total
     * size, divided by elapsed milliseconds.
     */
    private int speed;
    /**
     * Latest vkey response; only a non-null value replaces it, and it is appended to play URLs
     * when present.
     */
    private UpdateVKeyRsp vKeyRsp;
    Downloader downloader;
    private Downloader extraDownloader;
    /**
     * The direct IP chosen by the last play URL build, or the host itself when no direct IP
     * resolved.
     */
    private String currentIp;
    boolean initialized;
    /**
     * Scheduler state: set to 0 when a download starts, 1 when resumeNextTask looks for work, 2 by
     * pauseAllTask and 3 by stopAllTask. startDownloadTask only starts a download when the state
     * is 1, 2 or 3.
     */
    int downloadState = 1;
    /**
     * Holds the doing and done lists and their maps, keyed by the video id as a string.
     */
    MvDownloadQueue taskQueue = new MvDownloadQueue();

    public MvDownloadManager()
    {
        // Must be created before initObservers, because that call queues DownloadStarter on this
        // executor.
        this.executor = Executors.newSingleThreadExecutor();
        this.ipByHost = new HashMap();
        initObservers();
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    public void release()
    {
        // Only flips the flag read by isActive; downloads and observers stay in place.
        this.released = true;
    }

    public boolean isActive()
    {
        return !this.released;
    }

    @Override
    public void onAppForeground(Application app)
    {
        UpdateVKeyRequest req = new UpdateVKeyRequest();

        // Task type 2 routes the response in onTaskResponse to processVKeyRspOnReady, which stores
        // the vkey for later play URLs.
        TinTask task = new TinTask(req, this, null, 2);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }

    @Override
    public void onAppBackground(Application app)
    {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet, and the second
     * check inside it stops two racing threads from each building a manager.
     */
    public static MvDownloadManager getInstance() {
        if (sInstance != null)
            return sInstance;
        synchronized (MvDownloadManager.class) {
            if (sInstance != null)
                return sInstance;
            MvDownloadManager instance = new MvDownloadManager();
            sInstance = instance;
            return sInstance;
        }
    }

    public void setVKeyRsp(UpdateVKeyRsp vkeyRsp)
    {
        // A null response is ignored, so the last good vkey stays in use.
        if (vkeyRsp != null)
            this.vKeyRsp = vkeyRsp;
    }

    /**
     * Finds the first occurrence of the key followed by '=' and returns the text up to the next
     * '&' or the end of the URL. Returns null when either argument is empty or the pair is absent.
     * For example, url 'x?vkey=abc&guid=9' with key 'vkey' gives 'abc'.
     */
    public String getQueryParam(String url, String key)
    {
        String vkey = null;

        if ((TextUtils.isEmpty(url)) || (TextUtils.isEmpty(key))) {
            return vkey;
        }
        String query = key + "=";
        int vkeyIndex = url.indexOf(query);
        if (vkeyIndex != -1) {
            int endIndex = url.indexOf('&', vkeyIndex);
            if (endIndex != -1)
                vkey = url.substring(vkeyIndex + query.length(), endIndex);
            else {
                vkey = url.substring(vkeyIndex + query.length());
            }
        }
        return vkey;
    }

    // Drops any existing vkey/guid parameters and appends the ones from the response.
    public String appendVKey(String baseUrl, UpdateVKeyRsp rsp)
    {
        String real = baseUrl;

        if ((real == null) || (rsp == null))
            return real;
        String[] strings = real.split("\\?|&");
        String tmp = "";
        for (String str : strings) {
            if ((str.indexOf("vkey") >= 0) || (str.indexOf("guid") >= 0))
                continue;
            tmp = tmp + str;
            if (str.startsWith("http")) {
                tmp = tmp + "?";
                continue;
            }
            tmp = tmp + "&";
        }

        // tmp is empty only when every part was dropped; then the original URL is kept and the
        // pair is appended straight onto it.
        if (!tmp.isEmpty())
            real = tmp;
        real = real + "vkey" + "=" + rsp.vkey + "&" + "guid" + "=" + rsp.guid;

        return real;
    }

    /**
     * Returns the URL of the spec whose specIndex matches, or the first spec's URL when none
     * matches. It returns null only for a missing or empty list or when the chosen spec's URL is
     * null.
     */
    public String getVideoUrl(Video info, int videoSpec)
    {
        if ((info == null) || (info.videoSpecList == null) || (info.videoSpecList.size() == 0))
        {
            return null;
        }
        Iterator iterator = info.videoSpecList.iterator();
        while (iterator.hasNext())
        {
            VideoSpec spec = (VideoSpec)iterator.next();
            if (spec.specIndex == videoSpec) {
                return spec.url;
            }
        }
        return info.videoSpecList.get(0).url;
    }

    /**
     * Overwrites only the matching spec's URL; unlike getVideoUrl, it does nothing when no spec
     * matches.
     */
    private void setVideoUrl(Video info, int videoSpec, String url)
    {
        if ((info == null) || (info.videoSpecList == null))
        {
            return;
        }
        for (VideoSpec spec : info.videoSpecList) {
            if (spec.specIndex == videoSpec) {
                spec.url = url;
                return;
            }
        }
    }

    /**
     * Returns 0 when nothing matches, and hasEnoughStorage treats 0 as fitting.
     */
    private long getVideoSize(Video info, int videoSpec)
    {
        if ((info == null) || (info.videoSpecList == null))
        {
            return 0L;
        }
        for (VideoSpec spec : info.videoSpecList) {
            if (spec.specIndex == videoSpec) {
                return spec.size;
            }
        }
        return 0L;
    }

    /**
     * Registers for network engine events with code 14 and like events with code 1, both delivered
     * on a background thread, then adds the app foreground callback. DownloadStarter is queued as
     * the executor's first job, so it runs before any runnable submitted by later calls.
     */
    private void initObservers()
    {
        if (this.initialized) {
            return;
        }
        EventSource networkSource = new EventSource(NetworkEngineNames.networkEngineClassName, NetworkEngine.getInstance());
        EventCenter.instance.addObserver(this, networkSource, ThreadMode.BackgroundThread, new int[] { 14 });

        EventSource FAKEFEED_SOURCE = new EventSource("COMMON_LIKE_VIDEO");
        EventCenter.instance.addObserver(this, FAKEFEED_SOURCE, ThreadMode.BackgroundThread, new int[] { 1 });

        ActivityTracker.getInstance().addAppCallback(this);

        this.executor.execute(new DownloadStarter(this));
    }

    // Returns 0 when queued, 1 for a repeated task, 2 when storage is short and 3 on invalid input.
    public int downloadMV(Video video_info, int specId, Map<Integer, String> extras) {
        // 3 is the default, so every early validation failure returns it.
        int result = 3;

        if (!this.initialized) {
            QZoneLog.error(TAG, "downloadMV,but not init yet");
            return result;
        }

        if (video_info == null) {
            QZoneLog.error(TAG, "downloadMV,but videoInfo == null");
            return result;
        }

        if (video_info.videoSpecList == null) {
            QZoneLog.error(TAG, "downloadMV,but videoInfo.videoUrls == null");
            return result;
        }

        if (getVideoUrl(video_info, specId) == null) {
            QZoneLog.error(TAG, "downloadMV,but videoInfo.videoUrls.get(videoSpec) == null,videoSpec=" + specId);
            return result;
        }

        // Tasks are keyed by video id alone, so a video already done or queued counts as repeated
        // even when a different spec is requested.
        String hash_key = "" + video_info.videoId;

        if ((this.taskQueue.doneByVideoId.get(hash_key) != null) || (this.taskQueue.doingByVideoId.get(hash_key) != null)) {
            QZoneLog.info(TAG, "repeat task,hash_key:" + hash_key);
            return 1;
        }

        MvDownloadTask task = new MvDownloadTask(video_info, specId, extras);

        // The spec's size is checked against free space on the volume holding the task's file path
        // before anything is queued.
        long size = getVideoSize(video_info, specId);
        if (!hasEnoughStorage(task.filePath, size)) {
            return 2;
        }
        ReportUtils.reportVideoDownload(video_info);

        // The queue itself is updated later on the executor, so a return of 0 means the task was
        // handed off, not that it is already in the doing list.
        this.executor.execute(new AddTaskRunnable(this, task, video_info, specId, hash_key));
        result = 0;
        return result;
    }

    public void downloadMVList(ArrayList<Video> videoList, int videoSpec, Map<Integer, String> extras)
    {
        if (videoList == null) {
            return;
        }
        for (Video info : videoList)
            downloadMV(info, videoSpec, extras);
    }

    /**
     * Marks each unfinished doing task paused and cancels its URL on the downloader; tasks with
     * progress 1.0 or more are skipped. State 2 stops processNetworkEvent from restarting
     * downloads on reconnect.
     */
    public void pauseAllTask()
    {
        if (!this.initialized) {
            QZoneLog.error(TAG, "pauseAllTask but not init yet");
            return;
        }

        this.downloadState = 2;

        for (MvDownloadTask task : this.taskQueue.doingList) {
            if (task.progress >= 1.0D) {
                continue;
            }

            task.state = MvDownloadTask.DownloadState.ENUM_PAUSE;
            this.downloader.cancel(getVideoUrl(task.video, task.specIndex), this);
        }

        EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(2), EventRank.NORMAL, null);
    }
    /**
     * Same as pauseAllTask except it sets state 3, which processNetworkEvent still acts on, so a
     * later CONNECTED event starts the tasks again.
     */
    public void stopAllTask() {
        if (!this.initialized) {
            QZoneLog.error(TAG, "pauseAllTask but not init yet");
            return;
        }

        this.downloadState = 3;

        for (MvDownloadTask task : this.taskQueue.doingList) {
            if (task.progress >= 1.0D) {
                continue;
            }

            task.state = MvDownloadTask.DownloadState.ENUM_PAUSE;
            this.downloader.cancel(getVideoUrl(task.video, task.specIndex), this);
        }

        EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(2), EventRank.NORMAL, null);
    }
    public void startAllTask(boolean wifi_only) {
        if (!this.initialized) {
            QZoneLog.error(TAG, "startAllTask but not init yet");
            return;
        }
        // The restart runs on the executor, after any queue changes already submitted there.
        this.executor.execute(new StartDownloadRunnable(this, wifi_only));
    }

    public void delDownloadMV(ArrayList<MvDownloadTask> tasks) {
        if (!this.initialized) {
            QZoneLog.error(TAG, "delDownloadMV but not init yet");
            return;
        }

        // Removal runs on the executor, so it is ordered after pending additions of the same
        // tasks.
        this.executor.execute(new RemoveTasksRunnable(this, tasks));
    }

    public void pauseTask(MvDownloadTask task) {
        if (!this.initialized) {
            QZoneLog.error(TAG, "pauseAllTask but not init yet");
            return;
        }

        // Only a downloading or waiting task below full progress is paused. The change event below
        // is posted in every case, even when the input is ignored.
        if ((task != null) && ((MvDownloadTask.DownloadState.ENUM_DOWNLOADING == task.state) || (MvDownloadTask.DownloadState.ENUM_WAITING == task.state)) && (task.progress < 1.0D)) {
            boolean wasDownloading = MvDownloadTask.DownloadState.ENUM_DOWNLOADING == task.state;
            task.state = MvDownloadTask.DownloadState.ENUM_PAUSE;
            // The passed task and the one stored under its video id are both marked, so the state
            // holds even when the caller passes a different instance.
            String hash_key = "" + task.video.videoId;
            MvDownloadTask real_task = this.taskQueue.doingByVideoId.get(hash_key);
            real_task.state = MvDownloadTask.DownloadState.ENUM_PAUSE;
            this.downloader.cancel(getVideoUrl(task.video, task.specIndex), this);
            // Hands the single download slot to the next waiting task when this one held it.
            if (wasDownloading)
                resumeNextTask();
        }

        EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(2), EventRank.NORMAL, null);
    }

    public void startTaskById(String key) {
        if (!this.initialized) {
            QZoneLog.error(TAG, "startTask but not init yet");
            return;
        }
        // An unknown key does nothing.
        MvDownloadTask task = this.taskQueue.doingByVideoId.get(key);
        if (task != null)
            startDownloadTask(task);
    }

    public void startDownloadTask(MvDownloadTask task)
    {
        if (!this.initialized) {
            QZoneLog.error(TAG, "startTask but not init yet");
            return;
        }

        String hash_key = "" + task.video.videoId;

        // The task starts only when no download is marked running (state 1, 2 or 3). With state 0
        // it is set to waiting, and resumeNextTask picks it up once the running download finishes
        // or is paused.
        if ((1 != this.downloadState) && (2 != this.downloadState) && (3 != this.downloadState))
        {
            this.taskQueue.doingByVideoId.get(hash_key).state = MvDownloadTask.DownloadState.ENUM_WAITING;
            task.state = MvDownloadTask.DownloadState.ENUM_WAITING;
        } else {
            // Setting the state to 0 before startDownload claims the single download slot.
            this.downloadState = 0;
            task.state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
            this.taskQueue.doingByVideoId.get(hash_key).state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;

            startDownload(task);

            this.lastTimeMillis = System.currentTimeMillis();
            task.setStartTime(this.lastTimeMillis);

            // Registering the URL lets onDownloadProgress find this task from the downloader
            // callback.
            this.keyByUrl.put(getVideoUrl(task.video, task.specIndex), "" + task.video.videoId);
        }

        EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(2), EventRank.NORMAL, null);
    }

    /**
     * Starts the first doing task in list order that is neither paused nor complete, and leaves
     * the state at 1 when there is none. For example, with tasks paused, waiting, waiting, only
     * the second one starts.
     */
    final void resumeNextTask() {
        this.downloadState = 1;

        for (MvDownloadTask task : this.taskQueue.doingList) {
            if ((MvDownloadTask.DownloadState.ENUM_PAUSE == task.state) || (MvDownloadTask.DownloadState.ENUM_COMPLETE == task.state)) {
                continue;
            }
            this.downloadState = 0;
            task.state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
            startDownload(task);
            this.lastTimeMillis = System.currentTimeMillis();
            task.setStartTime(this.lastTimeMillis);
            this.keyByUrl.put(getVideoUrl(task.video, task.specIndex), "" + task.video.videoId);
            break;
        }
    }

    public ArrayList<Video> getDownloadedVideos()
    {
        if (!this.initialized) {
            QZoneLog.error(TAG, "getDownloadedList but not init yet");
            return null;
        }

        // Returns null rather than an empty list when nothing is done.
        if ((this.taskQueue.doneList == null) || (this.taskQueue.doneList.size() == 0)) {
            return null;
        }
        ArrayList list = new ArrayList();
        for (MvDownloadTask task : this.taskQueue.doneList) {
            // Each returned video is tagged with the spec index it was downloaded at.
            task.video.setTag(Integer.valueOf(task.specIndex));
            list.add(task.video);
        }

        return list;
    }

    public ArrayList<MvDownloadTask> getDownloadedTasks() {
        if (!this.initialized) {
            QZoneLog.error(TAG, "getDownloadedList but not init yet");
            return null;
        }
        // Returns a new list holding the done tasks, so changes to the returned list leave the
        // queue's list alone.
        return new ArrayList(this.taskQueue.doneList);
    }

    public ArrayList<MvDownloadTask> getDownloadingTasks()
    {
        if (!this.initialized) {
            QZoneLog.error(TAG, "getDownloadingList but not init yet");
            return null;
        }
        return new ArrayList(this.taskQueue.doingList);
    }

    /**
     * Creates the main downloader once, with keep-alive, direct-IP and backup-IP strategies, a
     * fixed host list and fast mode; later calls return at once.
     */
    final void initDownloader()
    {
        if (this.downloader != null) {
            return;
        }
        this.downloader = DownloaderFactory.createDownloader("MvDownloader");
        if (this.downloader == null) {
            QZoneLog.error(TAG, "create downloader fail");
        }

        this.downloader.setKeepAliveStrategy(new KeepAliveConfigStrategy());

        String[] hosts = { "media-cdn-a.example", "media-cdn-b.example", "media-cdn-c.example" };

        this.downloader.setDirectIpStrategy(DirectIpConfigStrategy.getInstance());
        this.downloader.setBackupIpStrategy(BackupIpConfigStrategy.getInstance());

        this.downloader.configureHosts(true, hosts, true);
        this.downloader.setDownloadMode(Downloader.DownloadMode.FastMode);
        this.downloader.setMediaCache(new MediaProxyCache());
    }

    /**
     * A separate downloader used only by downloadFile. It uses strict mode and has no direct-IP or
     * backup-IP strategy.
     */
    private void initExtraDownloader()
    {
        if (this.extraDownloader != null) {
            return;
        }
        this.extraDownloader = DownloaderFactory.createDownloader("MvDownloaderExtra");
        if (this.extraDownloader == null) {
            QZoneLog.error(TAG, "create MvDownloaderExtra fail");
        }
        this.extraDownloader.setKeepAliveStrategy(new KeepAliveConfigStrategy());

        String[] hosts = { "media-cdn-a.example", "media-cdn-b.example", "assets-cdn.example" };

        this.extraDownloader.configureHosts(true, hosts, true);
        this.extraDownloader.setDownloadMode(Downloader.DownloadMode.StrictMode);
        this.extraDownloader.setMediaCache(new MediaProxyCache());
    }

    private void persistTasks()
    {
        if (!this.initialized) {
            QZoneLog.error(TAG, "persistence but not init yet");
            return;
        }

        // Saving runs on the executor, so it is ordered after pending queue changes.
        this.executor.execute(new RefreshQueueRunnable(this));
    }

    final void updateVKey(String url)
    {
        UpdateVKeyRequest req = new UpdateVKeyRequest();

        // Task type 1 routes the response to processUpdateVkey. The video id key and the URL
        // travel along as extras, so the response can find the task and rebuild its URL.
        TinTask task = new TinTask(req, this, null, 1);
        task.putExtra("task_param_key", this.keyByUrl.get(url));
        task.putExtra("task_param_url", url);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }

    /**
     * Returns null, after printing the stack trace, for a URL that java.net.URL cannot parse.
     */
    private String getHost(String url)
    {
        URL url_p = null;
        String host = null;
        try {
            url_p = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        if (url_p != null)
            host = url_p.getHost();
        return host;
    }

    public final String getCurrentIp()
    {
        return this.currentIp;
    }

    /**
     * Reverses the direct-IP rewrite: the URL's host is looked up in ipByHost, the host stored
     * there is passed to the backup IP strategy, and the result replaces the first match. A null
     * at any step returns null instead of a URL.
     */
    public String replaceHostWithIp(String url)
    {
        String host = getHost(url);
        if (host == null) {
            return null;
        }
        String ip = this.ipByHost.get(host);
        if (ip == null) {
            return null;
        }
        ip = BackupIpConfigStrategy.getInstance().resolveIp(ip);
        if ((ip == null) || (ip.isEmpty())) {
            return null;
        }
        return url.replaceFirst(host, ip);
    }

    /**
     * Picks a source in this order: a finished local file for the same spec that still exists,
     * then the direct-IP URL with the current vkey and guid, then the direct-IP URL alone. Network
     * URLs are wrapped by the player proxy.
     */
    public String getPlayUrl(Video video, int videoSpec)
    {
        if (video == null) {
            QZoneLog.error(TAG, "getPlayUrl,video empty");
            return null;
        }

        if ((video.videoSpecList == null) || (video.videoSpecList.size() == 0)) {
            QZoneLog.error(TAG, "getPlayUrl,video.videoSpecList empty");
            return null;
        }

        if (getVideoUrl(video, videoSpec) == null) {
            QZoneLog.error(TAG, "getPlayUrl,getVideoUrl return null");
            return null;
        }

        String url = getVideoUrl(video, videoSpec);
        QZoneLog.info(TAG, "FFFF orignalUrl="+ url);

        QZoneLog.logQt4a("videoSpec="+ videoSpec);

        boolean ipDirected = false;
        String host = getHost(url);
        if (host != null) {
            // currentIp falls back to the host name when no direct IP resolves, so after this
            // block it names the address the URL points at.
            this.currentIp = DirectIpConfigStrategy.getInstance().resolveIp(host);
            if ((this.currentIp != null) && (!this.currentIp.isEmpty())) {
                url = url.replaceFirst(host, this.currentIp);
                // This mapping lets replaceHostWithIp work back from the IP to the host.
                this.ipByHost.put(this.currentIp, host);
                ipDirected = true;
            } else {
                this.currentIp = host;
            }
        }
        QZoneLog.logQt4a("ipDirect=" + ipDirected);

        // Before initialization the queue cannot be consulted, so the direct-IP URL goes to the
        // proxy without the local-file check or the vkey.
        if (!this.initialized) {
            QZoneLog.error(TAG, "getPlayUrl,but not init yet");

            QZoneLog.logQt4a("url="+ url);

            return QzonePlayerHelper.getInstance().getProxyUrl(url);
        }

        String hash_key = "" + video.videoId;

        MvDownloadTask doneTask = this.taskQueue.doneByVideoId.get(hash_key);
        // A done task at another spec, or one whose file has been deleted, falls through to
        // streaming.
        if ((doneTask != null) && (doneTask.filePath != null) && (!doneTask.filePath.isEmpty()) && (doneTask.specIndex == videoSpec) && (new File(doneTask.filePath).exists())) {
            QZoneLog.logQt4a("url=" + doneTask.filePath);

            return doneTask.filePath;
        }
        String new_url = null;
        if (this.vKeyRsp != null) {
            new_url = appendVKey(url, this.vKeyRsp);
        }
        QZoneLog.info(TAG, "FFFF newUrl="+ new_url);
        if ((new_url != null) && (!new_url.isEmpty())) {
            QZoneLog.logQt4a("url=" + new_url);

            return QzonePlayerHelper.getInstance().getProxyUrl(new_url);
        }

        QZoneLog.logQt4a("url=" + url);

        return QzonePlayerHelper.getInstance().getProxyUrl(url);
    }

    /**
     * Builds the URL the same way as getPlayUrl but skips the initialization check, the local file
     * and the proxy. It returns the direct-IP URL with vkey and guid when a vkey response exists.
     */
    public String getPlayUrlDirect(Video video, int videoSpec)
    {
        if (video == null) {
            QZoneLog.error(TAG, "getPlayUrl,video empty");
            return null;
        }

        if ((video.videoSpecList == null) || (video.videoSpecList.size() == 0)) {
            QZoneLog.error(TAG, "getPlayUrl,video.videoSpecList empty");
            return null;
        }

        if (getVideoUrl(video, videoSpec) == null) {
            QZoneLog.error(TAG, "getPlayUrl,getVideoUrl return null");
            return null;
        }

        String url = getVideoUrl(video, videoSpec);

        String host = getHost(url);
        if (host != null) {
            this.currentIp = DirectIpConfigStrategy.getInstance().resolveIp(host);
            if ((this.currentIp != null) && (!this.currentIp.isEmpty())) {
                url = url.replaceFirst(host, this.currentIp);
                this.ipByHost.put(this.currentIp, host);
            } else {
                this.currentIp = host;
            }
        }

        String new_url = null;
        if (this.vKeyRsp != null) {
            new_url = appendVKey(url, this.vKeyRsp);
        }
        if ((new_url != null) && (!new_url.isEmpty())) {
            return new_url;
        }

        return url;
    }

    @Override
    public void onDownloadCanceled(String url)
    {
        QZoneLog.error(TAG, "onDownloadCanceled");
    }

    @Override
    public void onDownloadFailed(String url, DownloadResult result)
    {
        // Failure handling runs on the executor, so it is ordered with other queue changes.
        this.executor.execute(new DownloadFailRunnable(this, url, result));
    }

    @Override
    public void onDownloadSucceed(String url, DownloadResult result)
    {
        // Only logs and marks the red dot; moving the task to the done side happens in
        // onDownloadProgress when progress reaches 1.0.
        QZoneLog.info(TAG, "Download url:" + url + ",success");

        RedDotManager.getInstance().markDownloadRequested();
    }

    @Override
    public void onDownloadProgress(String url, long totalSize, float progress)
    {
        // Ignores callbacks for URLs not in keyByUrl and for tasks that are no longer downloading,
        // such as ones paused while bytes were still arriving.
        String hashKey = this.keyByUrl.get(url);
        MvDownloadTask task = null;
        if (hashKey != null) {
            task = this.taskQueue.doingByVideoId.get(hashKey);
        }
        if ((task == null) || (task.state != MvDownloadTask.DownloadState.ENUM_DOWNLOADING)) {
            return;
        }
        // Progress lower than the value already recorded is dropped, so speed and stored progress
        // never go backwards.
        if (progress < task.progress) {
            return;
        }
        long timeNow = System.currentTimeMillis();
        if (timeNow - this.lastTimeMillis > 0L)
        {
            // Speed is bytes gained per elapsed millisecond. For example, progress rising from 0.2
            // to 0.3 of a 10,000,000-byte file over 1000 ms gives 0.1 × 10,000,000 / 1000 = 1000.
            this.speed = (int)((progress - task.progress) * totalSize / (timeNow - this.lastTimeMillis));
            this.lastTimeMillis = timeNow;
        }

        task.progress = progress;
        task.totalSize = totalSize;

        this.taskQueue.doingByVideoId.get(hashKey).progress = progress;
        this.taskQueue.doingByVideoId.get(hashKey).totalSize = totalSize;

        // On completion the task leaves the doing list and map before the next task starts, so
        // resumeNextTask cannot pick it again. It is added to the done side only when its key is
        // not there yet.
        if (progress >= 1.0F)
        {
            this.taskQueue.doingList.remove(task);
            this.taskQueue.doingByVideoId.remove(hashKey);
            task.state = MvDownloadTask.DownloadState.ENUM_COMPLETE;

            this.keyByUrl.remove(url);
            EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(4), EventRank.NORMAL, hashKey);

            if (this.taskQueue.doneByVideoId.get(hashKey) == null) {
                this.taskQueue.doneList.add(task);
                this.taskQueue.doneByVideoId.put(hashKey, task);
            }
            resumeNextTask();

            EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(2), EventRank.NORMAL, null);

            this.lastNotifyTimeMillis = timeNow;

            // Persisted directly on this callback's thread rather than through the executor.
            this.taskQueue.persist();

            Map params = new HashMap();
            params.put("date", DateFormat.format(System.currentTimeMillis() / 1000));
            params.put("2.networkType", "" + NetworkState.getInstance().getNetworkType());
            params.put("1.specIndex", "" + task.specIndex);
            params.put("0.videoID", "" + task.video.videoId);
            params.put("101.downloadSize", "" + task.totalSize);
            // Duration is reported in seconds from the difference between now and the task's
            // downloadedBytes field. Speed is totalSize divided by that same difference in
            // milliseconds.
            params.put("100.downloadDuration", "" + (timeNow - task.downloadedBytes) / 1000.0F);
            params.put("102.downloadSpeed", formatSpeed(task.totalSize / (timeNow - task.downloadedBytes)));

            ReportUtils.reportEvent("201", params);
            if (task.extras != null)
                ReportUtils.reportClick("405", task.extras.get(Integer.valueOf(3)), "");
        }
        else if (timeNow - this.lastNotifyTimeMillis > 150L)
        {
            // Between completions, progress events are posted at most once per 150 ms.
            EventCenter.instance.post(EVENT_SOURCE, Integer.valueOf(1), EventRank.NORMAL, task);

            this.lastNotifyTimeMillis = timeNow;
        }
    }

    /**
     * A null path or a size of 0 counts as enough space. Otherwise free space on the volume that
     * holds the path, data or external, must be strictly greater than the size.
     */
    private boolean hasEnoughStorage(String path, long needSize) {
        if ((path == null) || (needSize == 0L)) {
            return true;
        }
        if (StorageUtils.isDataPath(path)) {
            long max = StorageUtils.getDataAvailableBytes();
            return max > needSize;
        }
        long max = StorageUtils.getExternalAvailableBytes();
        return max > needSize;
    }

    private void processNetworkEvent(Event event) {
        QZoneLog.info(TAG, "processNetwork, stat:"+ this.downloadState +
                ",event.what:" + event.what);

        // Acts only while a download is running (state 0) or after stopAllTask (state 3), and only
        // when tasks remain; the paused (2) and idle (1) states ignore network changes.
        if ((0 != this.downloadState) && (3 != this.downloadState)) {
            return;
        }
        if (this.taskQueue.doingList.size() == 0) {
            return;
        }

        // Params must be an object array whose first item is the ConnectionStatus.
        Object[] objs = (Object[])event.params;

        if (14 != event.what) {
            return;
        }

        if ((objs == null) || (objs[0] == null)) {
            return;
        }

        ConnectionStatus status = (ConnectionStatus)objs[0];

        if (status.equals(ConnectionStatus.CONNECTED))
        {
            QZoneLog.info(TAG, "Network connected!");

            // On a non-Wi-Fi connection with download setting 1 and the manager still active, the
            // user is asked through a dialog instead of a restart; otherwise every task restarts
            // with wifi_only false.
            if ((isActive()) && (!NetworkUtils.isWifi(AppContext.getApplication())) && (TinAppConfig.getDownloadSetting() == 1))
                showGlobalDialog();
            else
                startAllTask(false);
        } else if (status.equals(ConnectionStatus.DISCONNECT))
        {
            QZoneLog.info(TAG, "Network disconnected!");

            stopAllTask();
        }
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
        // Dispatches by source name to the network or like handler; nothing runs until the manager
        // is initialized.
        if (!this.initialized) {
            return;
        }

        if (event.source.getName().equals(NetworkEngineNames.networkEngineClassName)) {
            processNetworkEvent(event);
        }
        else if (event.source.getName().equals("COMMON_LIKE_VIDEO")) {
            QZoneLog.info(TAG, "process like event");
            processLikeEvent(event);
        }
    }

    private void processLikeEvent(Event event) {
        // Sets hasLiked on each listed video found in the doing map, or failing that in the done
        // map. The queue is saved only when at least one video matched.
        if ((event.params instanceof LikeVideoObject)) {
            LikeVideoObject video_ids = (LikeVideoObject)event.params;

            boolean anyLike = false;
            if (video_ids.mvIDs != null) {
                for (Iterator iterator = video_ids.mvIDs.iterator(); iterator.hasNext(); ) { long videoId = ((Long)iterator.next()).longValue();
                    MvDownloadTask task = this.taskQueue.doingByVideoId.get("" + videoId);
                    if (task == null)
                        task = this.taskQueue.doneByVideoId.get("" + videoId);
                    if (task != null) {
                        task.video.hasLiked = (byte)(video_ids.isLike ? 1 : 0);
                        anyLike = true;
                    }
                }
            }

            if (anyLike)
                persistTasks();
        }
    }

    @Override
    public void onTaskResponse(TinTask task, ErrorInfo errInfo) {
        // Task type 2 comes from onAppForeground and type 1 from updateVKey; other types are
        // ignored.
        if (task.taskType == 2)
            processVKeyRspOnReady(task, errInfo);
        else if (task.taskType == 1)
            processUpdateVkey(task, errInfo);
    }

    private void processVKeyRspOnReady(TinTask task, ErrorInfo errInfo)
    {
        // Stores the vkey response on success; an error or an empty response keeps the previous
        // one.
        if (errInfo.getResultCode() != 0) {
            QZoneLog.error(TAG, "UpdateVKeyReq Failed,err " + errInfo.getResultCode());
            return;
        }

        if (errInfo.getBusiRsp() == null) {
            return;
        }

        UpdateVKeyRsp rsp = (UpdateVKeyRsp)errInfo.getBusiRsp();
        this.vKeyRsp = rsp;
    }

    private void processUpdateVkey(TinTask task, ErrorInfo errInfo)
    {
        QZoneLog.info(TAG, "processUpdateVkey");
        String hashKey = (String)task.getExtra("task_param_key");

        if (hashKey == null) {
            hashKey = "";
        }

        String url = (String)task.getExtra("task_param_url");
        // The task is looked up by the key attached in updateVKey; a task removed in the meantime
        // gives null, and the response then only updates vKeyRsp.
        MvDownloadTask downTask = this.taskQueue.doingByVideoId.get(hashKey);

        if (errInfo.getResultCode() != 0) {
            QZoneLog.error(TAG, "UpdateVKeyReq Failed,err " + errInfo.getResultCode());
            if (downTask == null) {
                return;
            }
            // Retries the vkey request before giving up and pausing the task.
            if (downTask.priority < 2) {
                // Starting from priority 0, the first and second failures each raise it and send a
                // new request; the third failure finds 2 and pauses the task, handing the slot to
                // the next one.
                downTask.priority++;
                updateVKey(getVideoUrl(downTask.video, downTask.specIndex));
            } else {
                downTask.state = MvDownloadTask.DownloadState.ENUM_PAUSE;
                resumeNextTask();
            }

            return;
        }

        if (errInfo.getBusiRsp() == null) {
            return;
        }

        UpdateVKeyRsp rsp = (UpdateVKeyRsp)errInfo.getBusiRsp();
        this.vKeyRsp = rsp;

        if (downTask == null) {
            return;
        }

        // The rewritten URL is stored in the spec, so later getVideoUrl calls and restarts use it.
        // keyByUrl gains the new URL, so progress callbacks for it find the task.
        String new_url = appendVKey(url, rsp);
        setVideoUrl(downTask.video, downTask.specIndex, new_url);
        this.keyByUrl.put(new_url, hashKey);

        persistTasks();

        // When all tasks are paused (state 2) the new URL is kept but the download does not
        // restart; a successful restart also raises priority.
        if (2 != this.downloadState) {
            downTask.state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
            downTask.priority++;
            this.downloader.download(new_url, downTask.filePath, this);
            this.lastTimeMillis = System.currentTimeMillis();
            downTask.setStartTime(this.lastTimeMillis);
        }
    }

    public void showGlobalDialog() {
        Intent intent = new Intent(AppContext.getApplication(), GlobalActivityDialog.class);
        intent.putExtra("dialog_type", 5);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        runOnMainThread(new StartActivityRunnable(this, intent));
    }

    // When called on the main thread the runnable is handed to a background thread, otherwise it runs directly.
    private static void runOnMainThread(Runnable runnable) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            BackgroundExecutor.getInstance().submit(new RunnableTask(runnable));
            return;
        }
        runnable.run();
    }

    /**
     * Downloads the URL of the task's spec. If no spec matches, it falls back to the first spec
     * and rewrites task.specIndex, so later lookups by spec agree with what is being downloaded.
     */
    private void startDownload(MvDownloadTask task)
    {
        if ((task == null) || (task.video == null) || (task.video.videoSpecList == null) || (task.video.videoSpecList.size() == 0))
        {
            return;
        }
        String url = null;
        for (VideoSpec spec : task.video.videoSpecList) {
            if (spec.specIndex != task.specIndex)
                continue;
            url = spec.url;
            break;
        }

        if (url == null)
        {
            url = task.video.videoSpecList.get(0).url;
            task.specIndex = task.video.videoSpecList.get(0).specIndex;
        }

        this.downloader.download(url, task.filePath, this);
    }

    public int getDownloadState() {
        return this.downloadState;
    }

    /**
     * Labels a rate as KB/s without scaling below 1024, divides by 1024 below 1,048,576, and
     * divides by 1,048,576 above that. For example, 512 gives '512KB/s' and 2048 gives '2.0MB/s'.
     */
    private String formatSpeed(long speed)
    {
        if (speed < 1024L) {
            return String.format("%dKB/s", new Object[] { Long.valueOf(speed) });
        }if (speed < 1048576L) {
            return String.format("%.1fMB/s", new Object[] { Double.valueOf(speed * 1.0D / 1024.0D) });
        }
        return String.format("%.1fGB/s", new Object[] { Double.valueOf(speed * 1.0D / 1048576.0D) });
    }

    public String getSpeedText()
    {
        return formatSpeed(this.speed);
    }

    public int getTaskCount() {
        // Counts doing and done tasks together, and 0 before initialization.
        return !this.initialized ? 0 : this.taskQueue.doingList.size() + this.taskQueue.doneList.size();
    }

    /**
     * Any task in the doing map reports DOWNLOADING whatever its own state, so paused and waiting
     * tasks show as downloading here; the done map is checked first.
     */
    public MvDownloadTask.DownloadState getVideoState(Video video) {
        MvDownloadTask.DownloadState state = MvDownloadTask.DownloadState.ENUM_NONE;
        if ((video == null) || (!this.initialized)) {
            return state;
        }
        String hash_key = "" + video.videoId;
        if (this.taskQueue.doneByVideoId.get(hash_key) != null)
            state = MvDownloadTask.DownloadState.ENUM_COMPLETE;
        else if (this.taskQueue.doingByVideoId.get(hash_key) != null)
            state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
        return state;
    }

    /**
     * Matches only at the given spec, so a video done or queued at another spec reports NONE.
     */
    public MvDownloadTask.DownloadState getSpecState(Video video, int videoSpec)
    {
        MvDownloadTask.DownloadState state = MvDownloadTask.DownloadState.ENUM_NONE;
        if ((video == null) || (!this.initialized)) {
            return state;
        }
        String hash_key = "" + video.videoId;
        MvDownloadTask doneTask = this.taskQueue.doneByVideoId.get(hash_key);
        MvDownloadTask doingTask = this.taskQueue.doingByVideoId.get(hash_key);

        if ((doneTask != null) && (doneTask.specIndex == videoSpec))
            state = MvDownloadTask.DownloadState.ENUM_COMPLETE;
        else if ((doingTask != null) && (doingTask.specIndex == videoSpec))
            state = MvDownloadTask.DownloadState.ENUM_DOWNLOADING;
        return state;
    }

    /**
     * True when every video is in either the done or the doing map, so an empty list also returns
     * true. False for a null list or before initialization.
     */
    public boolean isAllDownloaded(ArrayList<Video> videoList) {
        if ((videoList == null) || (!this.initialized)) {
            return false;
        }

        int toDown = 0;
        for (Iterator iterator = videoList.iterator(); iterator.hasNext(); ) { Video video = (Video)iterator.next();
            String hashKey = "" + video.videoId;
            if (this.taskQueue.doneByVideoId.get(hashKey) != null)
                continue;
            if (this.taskQueue.doingByVideoId.get(hashKey) == null) {
                toDown++;
            }
        }
        return toDown == 0;
    }

    /**
     * Downloads an arbitrary file through the extra downloader with the caller's listener, so
     * these downloads bypass the task queue and its events. Returns false only for null or empty
     * arguments.
     */
    public boolean downloadFile(String url, String path, DownloadListener callback)
    {
        if ((url == null) || (path == null) || (url.isEmpty()) || (path.isEmpty())) {
            QZoneLog.error(TAG, "downloadFile but argument error");
            return false;
        }
        initExtraDownloader();
        this.extraDownloader.download(url, path, callback);

        return true;
    }
}
