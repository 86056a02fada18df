/*
 * Central singleton for the video detail screen. It keeps the play list and its shuffled copy with
 * the play-mode cycle, and it starts detail, recommend-detail and comment-list requests through
 * TinListService. It sends comments and stars through the Outbox, picks a VideoSpec from download
 * state, player cache, network type and saved settings, and keeps per-user switches in
 * SharedPreferences. Each request gets an event-source name such as "<prefix>.<videoId>", and the
 * manager observes that name. onEventMainThread routes results back by comparing the event's
 * source name with the stored names and notifies the registered listener lists. The request ids
 * act as in-flight guards and are reset to -1 when a final or failed event arrives.
 */
package com.tencent.mv.detail;

import GARNERIX.GetCommentListRsp;
import GARNERIX.GetRecommendFeedDetailRsp;
import GARNERIX.GetVideoDetailRsp;
import GARNERIX.SendGiftRsp;
import GARNERIX.Video;
import GARNERIX.VideoSpec;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tencent.component.utils.NetworkUtils;
import com.tencent.component.utils.collections.ListenerList;
import com.tencent.component.utils.event.Event;
import com.tencent.component.utils.event.EventCenter;
import com.tencent.component.utils.event.EventSource;
import com.tencent.component.utils.event.Observer;
import com.tencent.component.utils.event.ThreadMode;
import com.tencent.mv.common.AppContext;
import com.tencent.mv.common.ConfigStore;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.detail.lrcparser.Lyric;
import com.tencent.mv.detail.lrcparser.LyricParser;
import com.tencent.mv.detail.lrcparser.parser.Sentence;
import com.tencent.mv.detail.lrcparser.parser.SentenceComparator;
import com.tencent.mv.outbox.Outbox;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.protocol.request.outbox.TinRequestSession;
import com.tencent.mv.proxy.detail.SendStarObject;
import com.tencent.mv.service.BusinessData;
import com.tencent.mv.service.TinListService;
import com.tencent.mv.service.downloader.MvDownloadManager;
import com.tencent.mv.service.downloader.MvDownloadTask;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;

public class VideoDetailManager
        implements Observer
{
    /**
     * Created lazily by getInstance; getInstance has no synchronization, so the first call is
     * expected on a single thread (the main thread, where events are delivered).
     */
    private static VideoDetailManager instance;

    /**
     * Event-source name of the current detail request ("<VIDEO_DETAIL>.<videoId>");
     * onEventMainThread compares incoming source names against it.
     */
    private String detailSource;

    /**
     * Starts as "" so updateRecommendSource skips removeObserver on its first call.
     */
    private String recommendSource;

    /**
     * Set by pullCommentList and cleared by processCommentEvent, so only one comment-list request
     * runs at a time.
     */
    private boolean commentLoading;

    private String commentSource;

    private String giftSource;

    private static final String logTag = VideoDetailManager.class.getSimpleName();

    /**
     * Shuffled copy of playList, rebuilt by resetPlayMode; getNextVideo and getPreviousVideo read
     * it in play mode 2. clearPlayList does not empty it.
     */
    private ArrayList<Video> shuffledList;

    private Random random;

    private ListenerList<DetailDataCallback> detailListeners;

    private ListenerList<RecommendFeedDetailCallback> recommendListeners;

    /**
     * Video id of the detail request in flight, or -1 when none; pullVideoDetail skips a repeat
     * request for the same id while it is set.
     */
    private long currentVideoId;

    private boolean loadingFlag;

    /**
     * Public and mutable: callers can read or change it directly, which bypasses resetPlayMode and
     * leaves shuffledList stale until the next set or add call.
     */
    public ArrayList<Video> playList;

    /**
     * Play mode code: 1, 2 or 3, cycled by switchPlayMode. Only 2 changes the navigation order
     * here.
     */
    private int playMode;

    /**
     * One-shot flag from keepPlayModeOnce. The next resetPlayMode on a non-empty list keeps the
     * current mode instead of forcing 1, then clears the flag.
     */
    private boolean keepPlayMode;

    private HashMap<String, String> extraParams;

    /**
     * Same role as currentVideoId, for recommend-detail requests.
     */
    private long currentRecommendVideoId;

    /**
     * Notified by switchPlayMode after every mode change.
     */
    private ArrayList<RefreshListener> playModeListeners;

    private VideoDetailManager()
    {
        this.detailListeners = new ListenerList();
        this.recommendListeners = new ListenerList();

        this.currentVideoId = -1L;

        this.loadingFlag = false;
        this.playList = new ArrayList();
        this.shuffledList = new ArrayList();

        this.playMode = 1;
        this.keepPlayMode = false;

        this.extraParams = new HashMap();

        this.currentRecommendVideoId = -1L;

        this.recommendSource = "";

        this.playModeListeners = new ArrayList();

        // Registers decoders and processors with the shared TinListService and creates random. It
        // must run before any pull method, since those requests depend on the registered command
        // handlers.
        registerRequestHandlers();

        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public static VideoDetailManager getInstance() {
        if (instance == null) {
            instance = new VideoDetailManager();
        }

        return instance;
    }

    private void registerRequestHandlers()
    {
        TinListService.getInstance().registerDecoder("GetVideoDetail", new VideoDetailConverter());
        TinListService.getInstance().registerProcessor("GetVideoDetail", new VideoDetailCacheDecoder());
        TinListService.getInstance().registerDecoder("GetRecommendFeedDetail", new RecommendFeedDetailConverter());
        TinListService.getInstance().registerProcessor("GetRecommendFeedDetail", new RecommendFeedDetailHandler());
        TinListService.getInstance().registerDecoder("UpdateVKey", new UpdateVKeyParser());
        TinListService.getInstance().registerDecoder("GetCommentList", new CommentListConverter());
        TinListService.getInstance().registerDecoder("SendGift", new SendGiftParser());

        // Subscribes to the fixed DETAIL_MANAGER source for event code 2. Events are delivered
        // through onEventMainThread.
        EventCenter.instance.addObserver(this, ReportSource.DETAIL_MANAGER, ThreadMode.MainThread, new int[] { 2 });

        this.random = new Random();
    }

    public ArrayList<Video> getPlayListByMode(boolean isNext)
    {
        // Returns shuffledList only when moving forward in mode 2. Going backward, or any other
        // mode, returns playList.
        return (!isNext) || (this.playMode != 2) ? this.playList : this.shuffledList;
    }

    public void setPlayList(Video video)
    {
        // Replaces the whole list with one video, then resetPlayMode sets mode 1 (unless kept
        // once) and reshuffles.
        clearPlayList();
        this.playList.add(video);

        resetPlayMode();

        QZoneLog.info(logTag, "setlist single: " + video.title + "(" + video.videoId + ")");
    }

    public void setPlayListVideos(List<Video> datas)
    {
        // A null list leaves playList untouched, but resetPlayMode below still runs and reshuffles
        // the existing contents.
        if (datas != null)
        {
            clearPlayList();
            this.playList.addAll(datas);

            StringBuilder buffer = new StringBuilder();

            // Builds a log line only; videos with a null title are still added to playList, just
            // left out of the log.
            for (Video video : datas) {
                if (video.title == null) {
                    continue;
                }
                buffer.append(video.title + "(" + video.videoId + ") ");
            }

            QZoneLog.info(logTag, "setlist: " + buffer.toString());
        }

        resetPlayMode();
    }

    public void addPlayListVideos(List<Video> datas)
    {
        if (datas != null)
        {
            // Appends without clearing. Duplicates are kept, and navigation always matches the
            // first entry with a given videoId.
            this.playList.addAll(datas);

            StringBuilder buffer = new StringBuilder();

            for (Video video : datas) {
                if (video.title == null) {
                    continue;
                }
                buffer.append(video.title + "(" + video.videoId + ") ");
            }

            QZoneLog.info(logTag, "addlist: " + buffer.toString());
        }

        resetPlayMode();
    }

    public int getPlayMode()
    {
        return this.playMode;
    }

    public String getPlayModeName()
    {
        // Maps mode 1, 3 and 2 to their display labels; any other value gives an empty string.
        return this.playMode == 1 ? "顺序播放" : this.playMode == 3 ? "单曲循环" : this.playMode == 2 ? "随机播放" : "";
    }

    public void switchPlayMode()
    {
        // Cycles 1 -> 2 -> 3 -> 1. A value outside 1..3 is left unchanged, but listeners are still
        // notified.
        if (this.playMode == 1) {
            this.playMode = 2;
        }
        else if (this.playMode == 2) {
            this.playMode = 3;
        }
        else if (this.playMode == 3) {
            this.playMode = 1;
        }

        // Listeners are called synchronously; adding or removing a listener from onRefresh would
        // modify the list during iteration.
        for (RefreshListener listeners : this.playModeListeners)
            listeners.onRefresh();
    }

    private void resetPlayMode()
    {
        QZoneLog.info(logTag, "resetPlayMode, keep:" + this.keepPlayMode);

        // An empty list changes nothing, including the one-shot keep flag, which then stays armed
        // for the next non-empty reset.
        if (!this.playList.isEmpty()) {
            if (!this.keepPlayMode) {
                this.playMode = 1;
            }
            else {
                this.keepPlayMode = false;
            }

            this.shuffledList.clear();
            this.shuffledList.addAll(this.playList);
            // Uses the shared Random created in registerRequestHandlers, so the shuffled order
            // differs on each reset. Example: playList [A,B,C] may become shuffledList [C,A,B].
            Collections.shuffle(this.shuffledList, this.random);
        }
    }

    public void keepPlayModeOnce() {
        this.keepPlayMode = true;
    }

    public void clearPlayList()
    {
        QZoneLog.info(logTag, "clearPlayList, size:" + this.playList.size());

        this.playList.clear();
    }

    public boolean hasNextVideo(long currentPosition)
    {
        // Returns false for id 0, an empty list, or a single entry. getNextVideo still returns
        // that single entry, so this method is the one that says whether moving on makes sense.
        if ((currentPosition == 0L) || (this.playList.isEmpty()) || (this.playList.size() == 1))
        {
            if (currentPosition == 0L) {
                QZoneLog.debug(logTag, "current is 0");
            }

            return false;
        }

        return true;
    }

    /**
     * The argument is matched against Video.videoId, so callers pass the current video's id. Id 0
     * or an empty list gives null.
     */
    public Video getNextVideo(long currentPostion)
    {
        if ((currentPostion == 0L) || (this.playList.isEmpty()))
        {
            if (currentPostion == 0L) {
                QZoneLog.debug(logTag, "current is 0");
            }

            return null;
        }

        if (this.playList.size() == 1)
        {
            return this.playList.get(0);
        }


        // Only mode 2 uses shuffledList. Modes 1 and 3 both walk playList in insertion order here.
        if (this.playMode == 2)
        {
            int index = 0;
            // Finds the current id and steps one past it. If the id is absent, the loop ends at
            // size, and the modulo below wraps to 0, so the first entry is returned.
            for (; index < this.shuffledList.size(); index++) {
                if ((this.shuffledList.get(index)).videoId == currentPostion) {
                    index++;
                    break;
                }
            }

            // Example: shuffledList [B,C,A] with current C gives index 2 and returns A; current A
            // gives 3 % 3 = 0 and wraps to B.
            return this.shuffledList.get(index % this.shuffledList.size());
        }

        int i = 0;
        for (; i < this.playList.size(); i++) {
            if ((this.playList.get(i)).videoId == currentPostion) {
                i++;
                break;
            }
        }

        // Same wrap rule on playList: with [A,B,C], current C returns A, and an unknown id returns
        // A.
        return this.playList.get(i % this.playList.size());
    }

    /**
     * Mirror of getNextVideo: null for id 0 or an empty list, and the only entry for a one-element
     * list.
     */
    public Video getPreviousVideo(long currentPostion)
    {
        if ((currentPostion == 0L) || (this.playList.isEmpty()))
        {
            if (currentPostion == 0L) {
                QZoneLog.debug(logTag, "current is 0");
            }

            return null;
        }

        if (this.playList.size() == 1)
        {
            return this.playList.get(0);
        }

        if (this.playMode == 2)
        {
            int index = 0;
            for (; index < this.shuffledList.size(); index++) {
                if ((this.shuffledList.get(index)).videoId == currentPostion) {
                    // Adding size before subtracting one keeps the index non-negative. Example:
                    // size 3, match at 0 gives 3 + (0 - 1) = 2, the last entry; match at 2 gives 4
                    // % 3 = 1.
                    index = this.shuffledList.size() + (index - 1);
                    break;
                }
            }

            // When the id is not found, index ends at size, and size % size = 0 returns the first
            // shuffled entry.
            return this.shuffledList.get(index % this.shuffledList.size());
        }

        int i = 0;
        for (; i < this.playList.size(); i++) {
            if ((this.playList.get(i)).videoId == currentPostion) {
                // Same arithmetic on playList: with [A,B,C], current A returns C, current B
                // returns A.
                i = this.playList.size() + (i - 1);
                break;
            }
        }

        return this.playList.get(i % this.playList.size());
    }

    private void updateDetailSource(String source)
    {
        // The previous source's observer is removed before the field is replaced, so events from
        // an older request source no longer reach this manager.
        if (!TextUtils.isEmpty(this.detailSource)) {
            EventCenter.instance.removeObserver(this, new EventSource(this.detailSource));
        }
        this.detailSource = source;

        // Three registrations for codes 2, 1 and 0, which processDetailEvent treats as final
        // success, cached success and failure.
        EventCenter.instance.addObserver(this, this.detailSource, ThreadMode.MainThread, new int[] { 2 });
        EventCenter.instance.addObserver(this, this.detailSource, ThreadMode.MainThread, new int[] { 1 });
        EventCenter.instance.addObserver(this, this.detailSource, ThreadMode.MainThread, new int[] { 0 });
    }

    private void updateRecommendSource(String source)
    {
        if (!TextUtils.isEmpty(this.recommendSource)) {
            EventCenter.instance.removeObserver(this, new EventSource(this.recommendSource));
        }
        this.recommendSource = source;

        EventCenter.instance.addObserver(this, this.recommendSource, ThreadMode.MainThread, new int[] { 2 });
        EventCenter.instance.addObserver(this, this.recommendSource, ThreadMode.MainThread, new int[] { 1 });
        EventCenter.instance.addObserver(this, this.recommendSource, ThreadMode.MainThread, new int[] { 0 });
    }

    private void updateGiftSource(String source)
    {
        if (!TextUtils.isEmpty(this.giftSource)) {
            EventCenter.instance.removeObserver(this, new EventSource(this.giftSource));
        }
        this.giftSource = source;

        // Gift sources only listen for codes 2 (reply) and 0; handleGiftEvent acts only on 2.
        EventCenter.instance.addObserver(this, this.giftSource, ThreadMode.MainThread, new int[] { 2 });
        EventCenter.instance.addObserver(this, this.giftSource, ThreadMode.MainThread, new int[] { 0 });
    }

    private void updateCommentSource(String source)
    {
        if (!TextUtils.isEmpty(this.commentSource)) {
            EventCenter.instance.removeObserver(this, new EventSource(this.commentSource));
        }
        this.commentSource = source;

        // Comment sources use code 3 for success and 0 for failure, matching processCommentEvent.
        EventCenter.instance.addObserver(this, this.commentSource, ThreadMode.MainThread, new int[] { 3 });
        EventCenter.instance.addObserver(this, this.commentSource, ThreadMode.MainThread, new int[] { 0 });
    }

    public boolean pullVideoDetail(long videoId, String feedId)
    {
        QZoneLog.debug(logTag, "pull detail: " + videoId + ", sid: " + feedId);
        // The guard only blocks a second pull for the same id while one is in flight. Once a code
        // 2 or 0 event resets currentVideoId to -1, the same id can be pulled again.
        if (this.currentVideoId == videoId) {
            QZoneLog.warn(logTag, "current: " + this.currentVideoId + ", target: " + videoId + ", skip");
            return false;
        }

        this.currentVideoId = videoId;
        // Re-registers the observer under a per-video name before sending, so no early event on
        // that source is missed.
        updateDetailSource(ReportSource.VIDEO_DETAIL + "." + videoId);

        GetMVDetailRequest req = new GetMVDetailRequest(this.currentVideoId, feedId);

        // The cache-then-network policy can deliver a cached result (code 1) before the network
        // result (code 2). Both pass through handleDetailSucceed while currentVideoId is still
        // set.
        TinListService.getInstance().getFirstPageWithRefresh(req, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.detailSource);

        return true;
    }

    public boolean pullRecommendDetail(long videoId, String feedId) {
        QZoneLog.debug(logTag, "pull Recommend detail: " + videoId);
        // Same single-in-flight guard as pullVideoDetail, using currentRecommendVideoId.
        if (this.currentRecommendVideoId == videoId) {
            QZoneLog.warn(logTag, "current: " + this.currentRecommendVideoId + ", target: " + videoId + ", skip");

            return false;
        }

        this.currentRecommendVideoId = videoId;
        updateRecommendSource(ReportSource.RECOMMEND_DETAIL + "." + videoId);

        GetRecommendDetailRequest req = new GetRecommendDetailRequest(videoId, feedId);

        TinListService.getInstance().getFirstPageWithRefresh(req, TinListService.ERefreshPolicy.EnumGetCacheThenNetwork, this.recommendSource);

        return true;
    }

    public void addDetailListener(DetailDataCallback listener)
    {
        this.detailListeners.add(listener);
    }

    public void removeDetailListener(DetailDataCallback listener)
    {
        this.detailListeners.remove(listener);
    }

    public void addRecommendListener(RecommendFeedDetailCallback listener)
    {
        this.recommendListeners.add(listener);
    }

    public void removeRecommendListener(RecommendFeedDetailCallback listener)
    {
        this.recommendListeners.remove(listener);
    }

    private void processDetailEvent(Event event)
    {
        switch (event.what)
        {
            // Codes 1 and 2 share the success handler; code 1 is passed as isFromCache = true.
            case 2:
            case 1:
                handleDetailSucceed(event, event.what == 1);
                break;
            case 0:
                handleDetailFailed(event);
                break;
            default:
                break;
        }

        QZoneLog.debug(logTag, "processDetailEvent, what=" + event.what);

        // Only the final success (2) and failure (0) end the request. A cached result (1) keeps
        // the id set so the network reply still matches. The reset comes after dispatch, so
        // handlers still see the requested id.
        if ((event.what == 2) || (event.what == 0)) {
            QZoneLog.debug(logTag, "reset video id");
            this.currentVideoId = -1L;
        }
    }

    @SuppressWarnings("unchecked")
	private void handleDetailSucceed(Event event, boolean isFromCache)
    {
        // params is assumed to be a list of BusinessData for success codes; an empty list notifies
        // no listener at all.
        if (((ArrayList)event.params).isEmpty()) {
            QZoneLog.warn(logTag, "@handleDetailSucceed empty data, " + isFromCache);
            return;
        }

        Object resp = ((BusinessData)((ArrayList)event.params).get(0)).extra;
        GetVideoDetailRsp rsp = (GetVideoDetailRsp)resp;

	// Accepts the reply when no request is tracked, when it carries a videoSetRsp, or when its id
	// matches the request. Otherwise listeners get null so a stale response for another video is
	// not shown.
	if ((this.currentVideoId == -1L || rsp.videoSetRsp != null) || (rsp.video.videoId == this.currentVideoId)) {
            QZoneLog.debug(logTag, "@handleDetailSucceed, " + isFromCache);

            if ((rsp.video.subtitle != null) && (rsp.video.subtitle.size() > 0)) {
                // The first subtitle entry is the original text and the optional second is the
                // translation. The merged set is attached to the reply with setTag for the
                // listeners to read.
                TreeSet set = buildSubtitleSet(rsp.video.subtitle.get(0), rsp.video.subtitle.size() > 1 ? rsp.video.subtitle.get(1) : null, rsp.video.durationTime);

                rsp.setTag(set);
            }

            for (DetailDataCallback listener : this.detailListeners) {
                listener.onVideoDetailLoaded(rsp, isFromCache);
            }

            // Seeds the play list with the loaded video only when nothing has been queued yet; an
            // existing list is left as is.
            if ((this.playList.isEmpty()) && (rsp.video != null))
                setPlayList(rsp.video);
        }
        else
        {
            QZoneLog.warn(logTag, "@handleDetailSucceed rsp.videoId = " + rsp.video.videoId + ", currentVideoId = " + this.currentVideoId + " not match, skip..." + isFromCache);

            for (DetailDataCallback listener : this.detailListeners)
                listener.onVideoDetailLoaded(null, isFromCache);
        }
    }

    private void handleDetailFailed(Event event)
    {
        QZoneLog.warn(logTag, "@handleDetailFailed");

        // For code 0, params is an ErrorInfo, not the list used by success events.
        ErrorInfo errorInfo = (ErrorInfo)event.params;

        QZoneLog.logQt4a("pull detail info failed, errCode=" + errorInfo.getResultCode());
        QZoneLog.logQt4a("pull detail info failed, errMsg=" + errorInfo.getMessage());

        // Failure is reported as a null detail with isFromCache false, the same shape as a
        // mismatch from the network.
        for (DetailDataCallback listener : this.detailListeners)
            listener.onVideoDetailLoaded(null, false);
    }

    private void processRecommendDetailEvent(Event event)
    {
        switch (event.what)
        {
            case 2:
            case 1:
                handleRecommendDetailSucceed(event, event.what == 1);
                break;
            case 0:
                handleRecommendDetailFailed(event);
                break;
            default:
                break;
        }

        QZoneLog.debug(logTag, "processRecommendDetailEvent, what=" + event.what);

        // Same reset rule as processDetailEvent: codes 2 and 0 end the recommend request, code 1
        // does not.
        if ((event.what == 2) || (event.what == 0)) {
            QZoneLog.debug(logTag, "reset recommend video id");
            this.currentRecommendVideoId = -1L;
        }
    }

    @SuppressWarnings("unchecked")
	private void handleRecommendDetailSucceed(Event event, boolean isFromCache)
    {
        if (((ArrayList)event.params).isEmpty()) {
            QZoneLog.warn(logTag, "@handleRecommendDetailSucceed empty data, " + isFromCache);
            return;
        }

        Object resp = ((BusinessData)((ArrayList)event.params).get(0)).extra;
        GetRecommendFeedDetailRsp rsp = (GetRecommendFeedDetailRsp)resp;

	// Accepts when no recommend request is tracked or the feed item's video id matches; a mismatch
	// sends null to every recommend listener.
	if ((this.currentRecommendVideoId == -1L || rsp.feedItem.video.videoId == this.currentRecommendVideoId)) {
            QZoneLog.debug(logTag, "@handleRecommendDetailSucceed, " + isFromCache);

            if ((rsp.feedItem.video.subtitle != null) && (rsp.feedItem.video.subtitle.size() > 0))
            {
            }

            for (RecommendFeedDetailCallback listener : this.recommendListeners) {
                listener.onRecommendFeedDetailLoaded(rsp, isFromCache);
            }
        }
        else {
            QZoneLog.warn(logTag, "@handleRecommendDetailSucceed rsp.videoId = " + rsp.feedItem.video.videoId + ", currentRecommendVideoId = " + this.currentRecommendVideoId + " not match, skip..." + isFromCache);

            for (RecommendFeedDetailCallback listener : this.recommendListeners)
                listener.onRecommendFeedDetailLoaded(null, isFromCache);
        }
    }

    private void handleRecommendDetailFailed(Event event)
    {
        QZoneLog.warn(logTag, "@handleRecommendDetailFailed");

        ErrorInfo errorInfo = (ErrorInfo)event.params;

        QZoneLog.logQt4a("pull recommend detail info failed, errCode=" + errorInfo.getResultCode());
        QZoneLog.logQt4a("pull recommend detail info failed, errMsg=" + errorInfo.getMessage());

        for (RecommendFeedDetailCallback listener : this.recommendListeners)
            listener.onRecommendFeedDetailLoaded(null, false);
    }

    private void processCommentEvent(Event event)
    {
        switch (event.what)
        {
            case 3:
                handleCommentSucceed(event);
                break;
            case 0:
                handleCommentEmpty(event);
                break;
            // Codes 1 and 2 do nothing for comments, but they still fall through to clear
            // commentLoading.
            case 1:
            case 2:
        }

        // Cleared for every comment event, so a failure also allows the next pullCommentList.
        this.commentLoading = false;
    }

    @SuppressWarnings("unchecked")
	private void handleCommentSucceed(Event event)
    {
        // Only the first BusinessData entry is read; its extra holds the decoded comment list.
        GetCommentListRsp rsp = (GetCommentListRsp)((BusinessData)((ArrayList)event.params).get(0)).extra;

        for (DetailDataCallback listener : this.detailListeners)
            listener.onCommentListLoaded(rsp);
    }

    private void handleCommentEmpty(Event event)
    {
        // Failure is reported to the same detail listeners as a null comment list.
        for (DetailDataCallback listener : this.detailListeners)
            listener.onCommentListLoaded(null);
    }

    @SuppressWarnings("unchecked")
	private void handleGiftEvent(Event event)
    {
        switch (event.what)
        {
            case 2:
                // Code 2 carries the server's SendGiftRsp; code 0 does nothing, so the locally
                // reduced star count from sendStar stays.
                Object resp = ((BusinessData)((ArrayList)event.params).get(0)).extra;

                SendGiftRsp reply = (SendGiftRsp)resp;

                // Replaces the count sendStar deducted locally with the server's leftGiftCount for
                // the current uid.
                AppContext.getLoginHelper().setStarCount(AppContext.getLoginHelper().getUid(), reply.leftGiftCount);
                QZoneLog.debug(logTag, "save star cnt " + reply.leftGiftCount);
                break;
            case 0:
        }
    }

    @Override
    public void onEventMainThread(Event event)
    {
        // Sources are checked in order: detail, comment, gift, recommend. Names that match none,
        // such as the fixed DETAIL_MANAGER source, are ignored.
        String sourceName = event.source.getName();

        if (TextUtils.equals(sourceName, this.detailSource)) {
            processDetailEvent(event);
        }
        else if (TextUtils.equals(sourceName, this.commentSource)) {
            processCommentEvent(event);
        }
        else if (TextUtils.equals(sourceName, this.giftSource)) {
            handleGiftEvent(event);
        }
        else if (TextUtils.equals(sourceName, this.recommendSource))
            processRecommendDetailEvent(event);
    }

    @Override
    public void onEventPostThread(Event event)
    {
    }

    @Override
    public void onEventAsync(Event event)
    {
    }

    @Override
    public void onEventBackgroundThread(Event event)
    {
    }

    public void sendComment(long videoId, String commentContent, HashMap<Integer, String> extParams)
    {
        // The current player position is integer-divided by 1000 and attached to the comment.
        CommentVideoRequest request = new CommentVideoRequest(videoId, commentContent, 

                MvPlayerManager.getInstance().getCurrentPosition() / 1000, extParams);

        TinTask task = new TinTask(request, null, null, 0);
        TinRequestSession session = new TinRequestSession(ReportSource.SEND_COMMENT, task, request.getRequestCmd());

        // Sent through the Outbox with no observer registered here, so no success or failure
        // reaches this manager.
        Outbox.getInstance().startSession(session);
    }

    public void pullCommentList(long videoId, Map<String, String> extParams)
    {
        // A call made while a load is running is dropped, not queued.
        if (this.commentLoading) {
            return;
        }

        this.commentLoading = true;

        // Registers under "<COMMENT_LIST>.<videoId>" before sending so the result routes to
        // processCommentEvent.
        updateCommentSource(ReportSource.COMMENT_LIST + "." + videoId);

        GetCommentListRequest request = new GetCommentListRequest(videoId);

        // Pagination is continued by TinListService using extParams as cookies; this class keeps
        // no page state.
        TinListService.getInstance().getNextPageWithCookies(request, this.commentSource, extParams, 0);
    }

    /**
     * Returns the spec with the lowest specIndex below 3, or null when the list is empty or every
     * index is 3 or higher. Example: indexes [2,0,4] select 0.
     */
    public VideoSpec selectSpecByIndex(ArrayList<VideoSpec> videoSpecList)
    {
        VideoSpec preferredSpec = null;

        for (VideoSpec spec : videoSpecList)
        {
            if ((spec.specIndex < 3) && ((preferredSpec == null) || (spec.specIndex < preferredSpec.specIndex)))
            {
                preferredSpec = spec;
            }
        }
        return preferredSpec;
    }

    public VideoSpec selectPlaySpec(Video video)
    {
        // Checked only after the download check: a fully downloaded spec is chosen whatever the
        // network.
        int nettype = NetworkUtils.getNetworkType(AppContext.getApplication());

        HashMap hasMap = new HashMap();

        int preferSpecIndexIn2G3G = -1;
        int fullSpecIndex = -1;

        for (VideoSpec spec : video.videoSpecList)
        {
            // When several specs are downloaded, the last one in list order wins, not the highest
            // index.
            if (MvDownloadManager.getInstance().getSpecState(video, spec.specIndex) == MvDownloadTask.DownloadState.ENUM_COMPLETE)
            {
                fullSpecIndex = spec.specIndex;
            }

            // Tracks the highest-index spec whose URL is in the player cache. It is used only when
            // the network type is not 0.
            if ((QzonePlayerHelper.getInstance().isCached(spec.url)) && (spec.specIndex > preferSpecIndexIn2G3G)) {
                preferSpecIndexIn2G3G = spec.specIndex;
            }

            // Indexes specs by specIndex for the fallback search; a duplicate index keeps the
            // later spec.
            hasMap.put(Integer.valueOf(spec.specIndex), spec);
        }

        if (fullSpecIndex != -1) {
            return (VideoSpec)hasMap.get(Integer.valueOf(fullSpecIndex));
        }

        int preferSpecIndex = -1;
        if (nettype == 0)
        {
            // Network type 0 reads MVPlaySpecIndexInWifi from ConfigStore, default 2.
            preferSpecIndex = ConfigStore.getInstance().getInt("MVShowAppConfig", "MVPlaySpecIndexInWifi", 2);
        }
        else
        {
            // On other network types a cached spec beats the configured preference.
            if (preferSpecIndexIn2G3G != -1) {
                return (VideoSpec)hasMap.get(Integer.valueOf(preferSpecIndexIn2G3G));
            }

            preferSpecIndex = ConfigStore.getInstance().getInt("MVShowAppConfig", "MVPlaySpecIndexInCellularNetwork", 0);
        }

        // Fallback when the preferred index is absent: search downward to 0, then upward to 3.
        // Example: specs {0,1}, preferred 2 gives 1; specs {3}, preferred 1 gives 3.
        if (!hasMap.containsKey(Integer.valueOf(preferSpecIndex)))
        {
            for (int index = preferSpecIndex; index >= 0; index--) {
                if (!hasMap.containsKey(Integer.valueOf(index))) {
                    continue;
                }
                return (VideoSpec)hasMap.get(Integer.valueOf(index));
            }

            for (int index = preferSpecIndex; index <= 3; index++) {
                if (!hasMap.containsKey(Integer.valueOf(index))) {
                    continue;
                }
                return (VideoSpec)hasMap.get(Integer.valueOf(index));
            }

            // Reached only when no index in 0..3 exists. findNearestSpec repeats the same search
            // and returns null in that case, for example specs {5} with preferred 2.
            return findNearestSpec(preferSpecIndex, hasMap);
        }

        return (VideoSpec)hasMap.get(Integer.valueOf(preferSpecIndex));
    }

    /**
     * Returns the spec at preferSpecIndex, else the nearest lower index down to 0, else the
     * nearest higher index up to 3, else null. It never looks above 3.
     */
    private VideoSpec findNearestSpec(int preferSpecIndex, Map<Integer, VideoSpec> hashMap)
    {
        VideoSpec nearestSpec = null;

        if (!hashMap.containsKey(Integer.valueOf(preferSpecIndex))) {
            for (int index = preferSpecIndex; index >= 0; index--) {
                if (!hashMap.containsKey(Integer.valueOf(index))) {
                    continue;
                }
                return hashMap.get(Integer.valueOf(index));
            }

            for (int index = preferSpecIndex; index <= 3; index++) {
                if (!hashMap.containsKey(Integer.valueOf(index))) {
                    continue;
                }
                return hashMap.get(Integer.valueOf(index));
            }

            return nearestSpec;
        }

        return hashMap.get(Integer.valueOf(preferSpecIndex));
    }

    public VideoSpec getSavedPlaySpec(Video video)
    {
        if (video != null)
        {
            // Starts at 0, so when no preferences object is available the search below targets
            // index 0 instead of returning the automatic spec.
            int savedSpecIndex = 0;
            SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

            if (preference != null) {
                // Stored by setSavedVideoSpec per uid; -1 means nothing saved yet.
                savedSpecIndex = preference.getInt("VideoSpec", -1);
            }

            if (savedSpecIndex == -1) {
                // Without a saved choice, returns a synthetic VideoSpec with specIndex -1, empty
                // URL and the automatic label. Callers can tell it apart by that index.
                return new VideoSpec("", 0L, "自动", -1, 0, 0);
            }

            List<VideoSpec> videoSpecList = video.videoSpecList;

            if (videoSpecList == null) {
                return null;
            }

            HashMap hasMap = new HashMap();

            int preferSpecIndexId2G3G = -1;
            int fullSpecIndex = -1;

            for (VideoSpec spec : videoSpecList)
            {
                if (MvDownloadManager.getInstance().getSpecState(video, spec.specIndex) == MvDownloadTask.DownloadState.ENUM_COMPLETE)
                {
                    fullSpecIndex = spec.specIndex;
                }

                if ((QzonePlayerHelper.getInstance().isCached(spec.url)) && (spec.specIndex > preferSpecIndexId2G3G)) {
                    preferSpecIndexId2G3G = spec.specIndex;
                }

                hasMap.put(Integer.valueOf(spec.specIndex), spec);
            }

            // As in selectPlaySpec, a downloaded spec overrides the saved preference.
            if (fullSpecIndex != -1) {
                return (VideoSpec)hasMap.get(Integer.valueOf(fullSpecIndex));
            }

            int nettype = NetworkUtils.getNetworkType(AppContext.getApplication());
            // On network type 0, or when nothing is cached, it uses the saved index with
            // findNearestSpec's down-then-up fallback. On other types a cached spec wins.
            return nettype != 0 && preferSpecIndexId2G3G != -1 ? (VideoSpec)hasMap.get(Integer.valueOf(preferSpecIndexId2G3G)) : findNearestSpec(savedSpecIndex, hasMap);
        }

        return null;
    }

    public boolean isLocalSpec(Video video, VideoSpec spec)
    {
        String url = MvDownloadManager.getInstance().getPlayUrl(video, spec.specIndex);

        // A non-null URL not starting with "http" counts as local; a null URL counts as not local.
        return (url != null) && (!url.startsWith("http"));
    }

    public void setBarrageStatus(boolean open) {
        // All switches below are stored in a preferences file named after the current uid, so each
        // logged-in user has separate values.
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("BarrageStatus", open);
            // commit writes synchronously and returns after the write; when no preferences object
            // is available, the call does nothing.
            editor.commit();
        }
    }

    public boolean getBarrageStatus()
    {
        // Barrage defaults to on when unset or when no preferences object is available.
        boolean status = true;
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            status = preference.getBoolean("BarrageStatus", status);
        }

        return status;
    }

    public void setLycSwitch(boolean open)
    {
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("LycSwitch", open);
            editor.commit();
        }
    }

    public boolean getLycSwitch()
    {
        // Lyric display also defaults to on.
        boolean status = true;
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            status = preference.getBoolean("LycSwitch", status);
        }

        return status;
    }

    public void setBackgroundSwitch(boolean backgroundEnabled) {
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putBoolean("BackgroundSwitch", backgroundEnabled);
            editor.commit();
        }
    }

    public boolean getBackgroundSwitch()
    {
        // Background play defaults to on.
        boolean status = true;
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            status = preference.getBoolean("BackgroundSwitch", status);
        }

        return status;
    }

    public boolean isOrientationLocked() {
        // Unlike the other switches, orientation lock defaults to false.
        boolean result = false;
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            result = preference.getBoolean("OrientationLock", false);
        }

        return result;
    }

    public void setOrientationLock(boolean isAutoOrientation) {
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            // Stores the argument unchanged under OrientationLock, which isOrientationLock reads
            // back as is.
            editor.putBoolean("OrientationLock", isAutoOrientation);
            editor.commit();
        }
    }

    public void setSavedVideoSpec(int specIndex) {
        SharedPreferences preference = AppContext.getPreferencesManager().getPreferences(AppContext.getLoginHelper().getUid() + "");

        if (preference != null) {
            SharedPreferences.Editor editor = preference.edit();
            editor.putInt("VideoSpec", specIndex);
            editor.commit();
        }
    }

    public boolean sendStar(Video video, int count, HashMap<Integer, String> ext)
    {
        // Rejects a null video or a count larger than the locally stored star balance for the
        // current uid.
        if ((video == null) || (count > AppContext.getLoginHelper().getStarCount(AppContext.getLoginHelper().getUid()))) {
            return false;
        }

        // The source name includes video id and uid, so each video/user pair has its own gift
        // source that handleGiftEvent listens to.
        String sourceName = ReportSource.SEND_STAR + "." + video.videoId + "." + AppContext.getLoginHelper().getUid();
        updateGiftSource(sourceName);

        SendStarRequest request = new SendStarRequest(AppContext.getLoginHelper().getUid(), video.videoId, 

                MvPlayerManager.getInstance().getCurrentPosition() / 1000, count, ext);

        TinTask task = new TinTask(request, null, null, 0);
        // The write_op and write_parameter extras attach the star operation and a SendStarObject
        // to the task queued in the Outbox.
        task.putExtra("write_op", "COMMON_SEND_STAR");
        task.putExtra("write_parameter", new SendStarObject(video.videoId, count));
        TinRequestSession session = new TinRequestSession(sourceName, task, request.getRequestCmd());

        Outbox.getInstance().startSession(session);

        // Deducts the stars locally right after queuing, before any reply. Example: balance 10,
        // count 3 stores 7; a later code 2 event replaces it with the server's value.
        int originGift = AppContext.getLoginHelper().getStarCount(AppContext.getLoginHelper().getUid());
        AppContext.getLoginHelper().setStarCount(AppContext.getLoginHelper().getUid(), originGift - count);
        QZoneLog.debug(logTag, "save star cnt " + (originGift - count));

        return true;
    }

    public String formatTimeAgo(int updateTime)
    {
        String result = "";

        // Current time in whole seconds, cast to int to match updateTime.
        int sec = (int)(System.currentTimeMillis() / 1000L);

        sec -= updateTime;

        // Buckets the elapsed seconds into minutes, hours, days, weeks (7 days), months (30 days)
        // and years (365 days). A negative difference (updateTime in the future) falls into the
        // first bucket.
        if (sec < 60)
            result = "刚刚";
        else if ((sec >= 60) && (sec < 3600))
            result = sec / 60 + "分钟前";
        else if ((sec >= 3600) && (sec < 86400))
            result = sec / 3600 + "小时前";
        else if ((sec >= 86400) && (sec < 604800))
            result = sec / 86400 + "天前";
        else if ((sec >= 604800) && (sec < 2592000))
            result = sec / 604800 + "周前";
        else if ((sec >= 2592000) && (sec < 31536000))
            result = sec / 2592000 + "个月前";
        else
            result = sec / 31536000 + "年前";

        return result;
    }

    /**
     * Merges original and translated subtitle text into one time-ordered TreeSet, sorted by
     * SentenceComparator. Returns null when both inputs are empty or neither parses.
     */
    private TreeSet<Sentence> buildSubtitleSet(String subtitleOrigin, String subtitleCn, int videoDuration)
    {
        TreeSet result = new TreeSet(new SentenceComparator());

        if ((TextUtils.isEmpty(subtitleOrigin)) && (TextUtils.isEmpty(subtitleCn))) {
            return null;
        }

        Lyric ctt_origin = null;
        Lyric ctt_cn = null;

        if (!TextUtils.isEmpty(subtitleOrigin)) {
            try {
                // A parse failure only prints the stack trace and leaves that side null, so the
                // other language can still be used.
                ctt_origin = LyricParser.parse(new BufferedReader(new StringReader(subtitleOrigin)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(subtitleCn)) {
            try {
                ctt_cn = LyricParser.parse(new BufferedReader(new StringReader(subtitleCn)));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        if ((ctt_origin == null) && (ctt_cn == null)) {
            return null;
        }

        ArrayList lrc_origin = ctt_origin != null ? ctt_origin.getSentences(-1L, -1L) : null;
        ArrayList lrc_cn = ctt_cn != null ? ctt_cn.getSentences(-1L, -1L) : null;

        // Lines are paired by position, so different sentence counts cannot be aligned. Only the
        // original sentences are returned, unmerged.
        if ((lrc_origin != null) && (lrc_cn != null) && (lrc_origin.size() != lrc_cn.size()))
        {
            QZoneLog.warn(logTag, "origin and cn are difference, drop cn");

            result.addAll(lrc_origin);
            return result;
        }

        // Reached only when at least one list is non-null, so whichever one exists supplies the
        // count.
        int sentenceCount = lrc_origin != null ? lrc_origin.size() : lrc_cn.size();

        Sentence sentence = null;
        StringBuilder tmp = new StringBuilder();

        Sentence origin = null;
        Sentence cn = null;

        for (int i = 0; i < sentenceCount; i++) {
            if (lrc_origin != null) {
                origin = (Sentence)lrc_origin.get(i);
            }
            if (lrc_cn != null) {
                cn = (Sentence)lrc_cn.get(i);
            }

            // Timing comes from the original line when present and from the translation only when
            // the original is missing.
            long fromTime = origin != null ? origin.getFromTime() : cn.getFromTime();

            long toTime = origin != null ? origin.getToTime() : cn.getToTime();

            // An open-ended sentence (to time -1) is given videoDuration as its end.
            if (toTime == -1L) {
                toTime = videoDuration;
            }

            // Zero-length sentences are skipped, so they never reach the set.
            if (toTime == fromTime) {
                continue;
            }

            sentence = new Sentence("", fromTime, toTime);
            // The builder is reused across iterations and must be emptied for each sentence.
            tmp.delete(0, tmp.length());

            if (origin != null) {
                String content = origin.getContent();
                if (TextUtils.isEmpty(content)) {
                    // An empty line is replaced with the application package name, so no merged
                    // half is blank.
                    content = AppContext.getApplication().getPackageName();
                }

                tmp.append(content);
            }

            // separator between the original line and the translated line
            if ((origin != null) && (cn != null)) {
                tmp.append("##brbr##");
            }

            if (cn != null) {
                String content = cn.getContent();
                if (TextUtils.isEmpty(content)) {
                    content = AppContext.getApplication().getPackageName();
                }

                tmp.append(content);
            }

            // Each merged entry ends with two newlines. Example: "Hello" and its translation give
            // "Hello##brbr##<translation>\n\n".
            tmp.append("\n\n");

            sentence.setContent(tmp.toString());
            // TreeSet drops any sentence the comparator ranks equal to one already added.
            result.add(sentence);
        }

        return result;
    }

    public void addRefreshListener(RefreshListener listener)
    {
        // Plain ArrayList: the same listener can be added twice and will then be notified twice.
        this.playModeListeners.add(listener);
    }

    public void removeRefreshListener(RefreshListener listener)
    {
        this.playModeListeners.remove(listener);
    }
}
