/*
 * Collects playback telemetry for one MvPlayerManager and sends it as report events through
 * ReportUtils. It keeps per-play fields (bytes, buffer bytes, redirect details, DNS), which
 * reset() clears, and a PlaybackStats session object that most reports also append to;
 * reportSession flattens that object into one event and then resets it. Every report starts with
 * fillCommonParams, which clears and refills the one shared reportParams map. Callbacks carrying a
 * URL are posted as tasks via ThreadUtils and act only if the URL's path still matches the
 * player's cacheKey.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

class PlayerReporter {
    /**
     * A daemon Timer created by startSpeedTimer. It is null whenever no sampling is running.
     */
    Timer timer;
    final MvPlayerManager player;
    final String logTag;
    boolean playing;
    long startTime;
    int playDuration;
    int errorCount;
    int videoDuration;
    int secondBufferCount;
    long lastStartPosition;
    long lastEndPosition;
    /**
     * Bytes read while speedTask.type is 7. reportSecondBufferEnd reports this value and then
     * zeroes it.
     */
    private long secondBufferBytes;
    /**
     * Bytes read while speedTask.type is 6. reportSeekBufferEnd reports this value and then zeroes
     * it.
     */
    private long seekBufferBytes;

    /**
     * The current sampling task. Its type selects which buffer counter accumulateDownload feeds
     * and which exit state reportSession records.
     */
    SpeedSampleTask speedTask;

    /**
     * Shared by every report method and posted task. Each fillCommonParams call clears it, so its
     * contents only ever describe the latest event.
     */
    HashMap<String, String> reportParams;

    String dns;

    /**
     * RedirectTask sets these from the latest redirect chain. The first-buffering and
     * download-error reports repeat them, and reset() leaves them untouched.
     */
    long redirectTimes;
    String redirectList;
    long redirectDuration;

    /**
     * accumulateDownload sums these for the current video, and reportDownloadSpeed zeroes them
     * after each speed event.
     */
    long downloadedBytes;
    /**
     * Set once, on the first matching read. A nonzero value is what allows reportDownloadSpeed to
     * send anything.
     */
    long readStartTime;
    long readDuration;
    long responseDuration;

    PlaybackStats stats;

    PlayerReporter(MvPlayerManager player) {
        this.player = player;
        logTag = MvPlayerManager.TAG + "." + PlayerReporter.class.getSimpleName();
        playing = false;
        startTime = 0;
        playDuration = 0;
        errorCount = 0;
        videoDuration = 0;
        secondBufferCount = 0;
        lastStartPosition = -1;
        lastEndPosition = -1;

        reportParams = new HashMap();

        dns = "";
        redirectTimes = 0;
        redirectList = "";

        stats = new PlaybackStats(this);
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    void fillCommonParams() {
        // Clearing first drops the previous event's specific keys, so one report never leaks
        // fields into the next.
        reportParams.clear();
        reportParams.put("2.networkType", ReportUtils.getNetworkTypeName());
        reportParams.put("1.specIndex", player.videoQuality + "");
        // When no video is set, 0.videoID is simply absent from the map.
        if (player.currentVideo != null) {
            reportParams.put("0.videoID", player.currentVideo.videoId + "");
        }
        reportParams.put("3.videoURL", player.cacheKey);
        reportParams.put("4.CDNIP", player.subtitlePath);
        reportParams.put("5.DNS", dns);
        reportParams.put("6.userPlayID", player.seekTimestamp + "");
        reportParams.put("7.techPlayID", player.playStartTime + "");
    }

    /**
     * Clears only the per-play fields and stops sampling. Session stats and redirect details
     * survive this call.
     */
    public void reset() {
        playing = false;
        startTime = 0;
        playDuration = 0;
        errorCount = 0;
        downloadedBytes = 0;
        readStartTime = 0;
        readDuration = 0;
        responseDuration = 0;
        secondBufferCount = 0;
        videoDuration = 0;
        dns = "";
        stopSpeedTimer();
    }

    public void reportPlayDuration() {
        if (playing) {
            // The speed event goes first because it also rebuilds reportParams, and it flushes
            // byte counts even when playDuration is 0.
            reportDownloadSpeed();
            if (playDuration > 0) {
                fillCommonParams();
                reportParams.put("100.videoDuration", (videoDuration / 1000) + "");
                reportParams.put("101.playDuration", (playDuration / 1000f) + "");
                // For example, 30000 ms played of 60000 gives 0.5. A videoDuration of 0 gives
                // Infinity or NaN from float division rather than an exception.
                reportParams.put("102.playRatio", ((float) playDuration / videoDuration) + "");
                ReportUtils.reportEvent("101", reportParams);
                QZoneLog.debug(logTag, "report play duration: "
                        + reportParams.toString());

                // endCount accumulates milliseconds played across the session. The ratio divides
                // it by stopCount, which reportFirstBuffering sets to the video duration.
                this.stats.endCount += playDuration;
                this.stats.ratioSum = (float) this.stats.endCount / this.stats.stopCount;
            }
        }
    }

    void reportDownloadSpeed() {
        if (readStartTime > 0) {
            fillCommonParams();
            // For example, 2,000,000 bytes over 4000 ms gives 500000 bytes per second. A
            // readDuration of 0 gives Infinity, which the int cast turns into Integer.MAX_VALUE.
            reportParams.put("100.downloadSpeed", (int) (downloadedBytes / (readDuration / 1000f))
                    + "");
            ReportUtils.reportEvent("108", reportParams);
            QZoneLog.debug(logTag, "report speed: "
                    + reportParams.toString());
            // Zeroed so the next speed event covers only new data. readStartTime stays set, so
            // later calls keep reporting.
            downloadedBytes = 0;
            readDuration = 0;
        }
    }

    void reportPlayError(int what, int extra) {
        errorCount++;
        fillCommonParams();
        reportParams.put("100.errorCode", what + "," + extra);
        reportParams.put("101.mode", player.useProxy ? "1" : "0");
        ReportUtils.reportEvent("106", reportParams);
        QZoneLog.debug(logTag, "report 播放错误: " + reportParams.toString());

        // These are appended to the session lists that reportSession sends as 131 to 133.
        stats.endTimes.add(System.currentTimeMillis());
        stats.cdnNames.add(what + "|" + extra);
        stats.dropCount++;
    }

    public void startSpeedTimer(int type) {
        // Restarting replaces any earlier timer, so at most one sampler runs.
        if (timer != null) {
            stopSpeedTimer();
        }
        timer = new Timer(true);
        speedTask = new SpeedSampleTask(this);
        speedTask.type = type;
        // The first tick runs immediately, then every 50 ms on the timer's daemon thread.
        timer.scheduleAtFixedRate(speedTask, 0, 50);
    }

    public void reportFirstBuffering(long duration) {
        fillCommonParams();
        reportParams.put("100.bufferDuration", (duration / 1000f) + "");
        // hasCache is 1 when the player's cacheDuration is nonzero, otherwise 0.
        reportParams.put("101.hasCache", (player.cacheDuration != 0 ? 1 : 0) + "");
        reportParams.put("102.bytesDownloaded", QzonePlayerHelper.getInstance().getDownloadedBytes(player.cacheKey) + "");
        reportParams.put("103.responseDuration", (responseDuration / 1000f) + "");
        reportParams.put("104.redirectTimes", redirectTimes + "");
        reportParams.put("105.redirectList", redirectList);
        reportParams.put("106.redirectDuration", (redirectDuration / 1000f) + "");
        reportParams.put("107.canceled", 0 + "");
        reportParams.put("108.downloadedBytes", downloadedBytes + "");
        ReportUtils.reportEvent("300", reportParams);
        // The first buffering duration is kept once per session; 1500 ms becomes 1.5.
        if (this.stats.volumeLevel == 0.0F) {
            this.stats.volumeLevel = (float) duration / 1000;
        }
        // This becomes the denominator for ratioSum in reportPlayDuration, and it is sent as
        // 122.videoDuration.
        this.stats.stopCount = videoDuration;
        QZoneLog.debug(logTag, " report 首缓："
                + reportParams.toString()
                + ", timestamp="
                + System.currentTimeMillis());
        QZoneLog.logQt4a("first buffering, bufferDuration=" + duration);
    }

    public void reportSeekBufferEnd(long duration) {
        fillCommonParams();
        reportParams.put("100.bufferDuration", (duration / 1000f) + "");
        reportParams.put("101.canceled", 0 + "");
        reportParams.put("102.downloadedBytes", seekBufferBytes + "");
        ReportUtils.reportEvent("305", reportParams);
        QZoneLog.debug(logTag, "report Seek结束：" + reportParams.toString());
        // Zeroed so the next seek buffer counts only its own bytes.
        seekBufferBytes = 0;

        // Appended to a per-seek list and added to a running total in seconds. Seeks of 800 and
        // 1200 ms give a total of 2.0.
        this.stats.speedSamples.add(((float) duration) / 1000);
        this.stats.speedPeak = this.stats.speedPeak + ((float) duration / 1000);
    }

    public void reportSecondBufferEnd(long duration) {
        fillCommonParams();
        reportParams.put("100.bufferDuration", (duration / 1000f) + "");
        reportParams.put("101.canceled", 0 + "");
        reportParams.put("102.downloadedBytes", secondBufferBytes + "");
        ReportUtils.reportEvent("302", reportParams);
        QZoneLog.debug(logTag, " report 二缓结束："
                + reportParams.toString());
        QZoneLog.logQt4a("second buffering, bufferDuration=" + duration);
        // Zeroed so the next second buffer counts only its own bytes.
        secondBufferBytes = 0;

        // Appended to the same kind of list and running total as seeks, but these feed fields 115
        // and 116 of the session report.
        this.stats.volumeSamples.add((float) duration / 1000);
        this.stats.volumePeak = this.stats.volumePeak + ((float) duration / 1000);
    }

    void reportCacheMissed(String url) {
        // Posted rather than run here, so the cacheKey check happens when the task runs.
        ThreadUtils.post(new CacheMissTask(this, url));
    }

    void reportSecondBuffering() {
        fillCommonParams();
        ReportUtils.reportEvent("301", reportParams);
        QZoneLog.debug(logTag, " 二缓: "
                + reportParams.toString());
        PlaybackStats s = this.stats;
        s.pauseTimes.add(System.currentTimeMillis());
        s.startCount += 1;
        this.secondBufferCount += 1;
        // Event 304 goes out only on the first second buffering since the last reset(), because
        // reset() zeroes the counter.
        if (this.secondBufferCount ==  1) {
            fillCommonParams();
            ReportUtils.reportEvent("304", reportParams);
            QZoneLog.debug(logTag, " 首次二缓: "
                    + reportParams.toString());
        }
    }

    public void stopSpeedTimer() {
        // Both branches check for null, so calling this again after it has already run does
        // nothing.
        if (timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
        if (speedTask != null) {
            speedTask.cancel();
            speedTask.counter = 0;
            speedTask.lastState = -1;
            // With speedTask null, accumulateDownload and reportSession no longer match any
            // buffering type.
            speedTask = null;
        }
    }

    public void reportSeek(int duration, int playbackPosition) {
        fillCommonParams();
        reportParams.put("100.seekBeginTime", (duration / 1000f) + "");
        reportParams.put("101.seekEndTime", (playbackPosition / 1000f) + "");
        ReportUtils.reportEvent("104", reportParams);
        QZoneLog.debug(logTag, "report seek: " + reportParams.toString());

        this.stats.seekTimes.add(System.currentTimeMillis());
        this.stats.skipCount += 1;
    }

    public void reportPlayStart() {
        fillCommonParams();
        ReportUtils.reportEvent("100", reportParams);
        QZoneLog.debug(logTag, "report play: " + reportParams.toString());
    }

    // part of the url from the last '/' up to the first '?'
    String getUrlPath(String url) {
        String path = "";
        if (TextUtils.isEmpty(url)) {
            return path;
        }
        int start = url.lastIndexOf('/');
        int end = url.indexOf('?');
        if (start != -1 && end != -1 && start < end) {
            path = url.substring(url.lastIndexOf('/'), url.indexOf('?'));
        }
        return path;
    }

    public void accumulateDownload(String url, long bytes, long duration) {
        String cacheUrlPath = getUrlPath(player.cacheKey);
        String currentUrlPath = getUrlPath(url);
        // Only reads for the current video's path are counted.
        if (TextUtils.equals(cacheUrlPath, currentUrlPath)) {
            downloadedBytes += bytes;
            readDuration += duration;
            // Marks the first read only, which is what enables speed reporting.
            if (readStartTime == 0) {
                QZoneLog.debug(logTag, "upstream read start");
                readStartTime = System.currentTimeMillis();
            }
            // Bytes go to the second-buffer counter during type 7, to the seek counter during type
            // 6, and to neither otherwise.
            if ((speedTask != null)
                    && (speedTask.type == 7)) {
                secondBufferBytes += bytes;
            } else if ((speedTask != null) && (speedTask.type == 6)) {
                seekBufferBytes += bytes;
            }

            PlaybackStats playbackStats = this.stats;
            // These are session totals: stallCount holds bytes, avgBitrate holds seconds, and
            // seekCount is their quotient. For example, 500000 bytes over 2.0 s gives 250000. The
            // int cast wraps once the total passes Integer.MAX_VALUE.
            playbackStats.stallCount = ((int) (playbackStats.stallCount + bytes));
            this.stats.avgBitrate += (float) duration / 1000;
            this.stats.seekCount =
                    ((int) (this.stats.stallCount / this.stats.avgBitrate));

        }
    }

    public void reportFirstResponse(String url, long duration) {
        // Posted rather than run here; FirstResponseTask checks the URL when it runs.
        ThreadUtils.post(new FirstResponseTask(this, url, duration));
    }

    public void reportSafeMode() {
        fillCommonParams();
        ReportUtils.reportEvent("111", reportParams);
        QZoneLog.debug(logTag, "report 安全模式: "
                + reportParams.toString());
    }

    public void reportRedirect(String redirectUrl, String requestHeaders, String responseHeaders,
            long redirectDuration, long redirectTimes, ArrayList<String> redirectList) {
        // The header strings and the URL list are only stored here. RedirectTask does the matching
        // and reporting when it runs.
        ThreadUtils.post(new RedirectTask(this, redirectUrl, redirectList, redirectTimes,
                redirectDuration, requestHeaders, responseHeaders));
    }

    public void updateDns(String dnsUrl, String newDns) {
        ThreadUtils.post(new DnsUpdateTask(this, dnsUrl, newDns));
    }

    public void postDownloadError(String url, int error, String message) {
        ThreadUtils.post(new DownloadErrorTask(this, url, error, message));
    }

    public void reportDownloadError(String url, long what, long extra, String msg) {
        // Runs synchronously with no URL check. For example, what 1 and extra -2 produce the code
        // "1,-2".
        sendDownloadError(url, what + "," + extra, msg);
    }

    void sendDownloadError(String message, String error, String messageBreif) {
        fillCommonParams();
        reportParams.put("100.errorCode", error + "");
        reportParams.put("101.redirectTimes", redirectTimes + "");
        reportParams.put("102.redirectList", redirectList);
        reportParams.put("103.redirectDuration", (redirectDuration / 1000f) + "");
        // A null message is sent as an empty string.
        reportParams.put("104.errorMsg", messageBreif == null ? "" : messageBreif + "");
        ReportUtils.reportEvent("109", reportParams);
        QZoneLog.debug(logTag, "report download error: " + reportParams.toString());

        // Appended to the session's download-error lists, sent as 128 to 130.
        this.stats.frameTimes.add(System.currentTimeMillis());
        this.stats.hostNames.add(error + "|" + messageBreif);
        this.stats.errorCount += 1;
    }

    public void reportVkeyUpdate(String url, String vkey, String newVkey, String newGuid,
                                 String selfGuid, long timestampBegin, long timestampEnd) {
        // Runs synchronously, but applies the same empty-key and path checks as the posted tasks.
        if (TextUtils.isEmpty(player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
            return;
        }
        if (!TextUtils.equals(player.statistics.getUrlPath(player.cacheKey),
                player.statistics.getUrlPath(url))) {
            return;
        }
        fillCommonParams();
        // Replaces the videoURL that fillCommonParams put in with the URL the update came from.
        reportParams.put("3.videoURL", url);
        reportParams.put("100.oldVkey", vkey == null ? "" : vkey);
        reportParams.put("101.newVkey", newVkey == null ? "" : newVkey);
        reportParams.put("102.oldGuid", newGuid == null ? "" : newGuid);
        reportParams.put("103.newGuid", selfGuid == null ? "" : selfGuid);
        // For example, timestamps 1000 and 2200 give 1.2 seconds.
        reportParams.put("104.duration", ((timestampEnd - timestampBegin) / 1000f) + "");

        ReportUtils.reportEvent("105", reportParams);

        // Appended to the session lists sent as 106 to 109.
        this.stats.bufferStartTimes.add(timestampBegin);
        this.stats.bitrateSamples.add((float) (timestampEnd - timestampBegin) / 1000);
        this.stats.errorMessages.add(newVkey);
        PlaybackStats playbackStats = this.stats;
        playbackStats.seekTotal += 1;
        QZoneLog.debug(logTag, "report update vkey: " + reportParams.toString());
    }

    public void reportSessionStart(long duration) {
        fillCommonParams();
        ReportUtils.reportEvent("112", reportParams);
        QZoneLog.debug(logTag, "report player session start: " + reportParams.toString());

        // This duration becomes an entry of 100.techPlayIDList in the session report.
        this.stats.stallTimes.add(duration);
    }

    public void reportSwitchSpec(int lastSpecIndex) {
        fillCommonParams();
        reportParams.put("100.oldSpecIndex", lastSpecIndex + "");
        ReportUtils.reportEvent("113", reportParams);
        QZoneLog.debug(logTag, "report switch spec: " + reportParams.toString());
    }

    /**
     * Formats a list as a bracketed list. For example, ["a","b"] becomes ["a","b"] with quoted
     * items when hasBraces is false, and [{a},{b}] when it is true. A null or empty list gives "".
     * The passed builder is cleared first, so one builder can be reused across calls.
     */
    String joinList(List list, StringBuilder sb, boolean hasBraces) {
        String joined;
        if ((list != null) && (!list.isEmpty())) {
            sb.delete(0, sb.length());
            sb.append('[');
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                Object value = iterator.next();
                if (hasBraces) {
                    sb.append('{');
                } else {
                    sb.append('"');
                }
                sb.append(value);
                if (hasBraces) {
                    sb.append('}');
                } else {
                    sb.append('"');
                }
                sb.append(',');
            }
            // Drops the trailing comma. The list is known to be non-empty here, so at least one
            // comma exists.
            sb.deleteCharAt(sb.length() - 1);
            sb.append(']');
            joined = sb.toString();
        } else {
            joined = "";
        }
        return joined;
    }

    public void reportSession(int type) {
        // Runs only while a session is open (startNewSession set lastPosition) and the media
        // handler is ready. Otherwise nothing is sent and the stats are kept.
        if ((this.stats.lastPosition != -1)
                && (this.player.mediaEventHandler.isReady())) {
            this.stats.prepareCount = type;
            // The first matching case wins. If none match, loadCount keeps whatever value it held
            // before.
            if (this.player.stateFlags.get(1)) {
                this.stats.loadCount = 3;
            } else if (this.player.stateFlags.get(4)) {
                this.stats.loadCount = 2;
            } else if ((this.speedTask != null)
                    && (this.speedTask.type == 3)) {
                this.stats.loadCount = 4;
            } else if ((this.speedTask != null)
                    && (this.speedTask.type == 1)) {
                this.stats.loadCount = 5;
            } else if (this.player.isPlaying()) {
                this.stats.loadCount = 1;
            }
            fillCommonParams();
            StringBuilder jsonBuilder = new StringBuilder();

            // Replaces the common userPlayID with the position at which this session started.
            reportParams.put("6.userPlayID", this.stats.lastPosition + "");
            reportParams.put("100.techPlayIDList", joinList(this.stats.stallTimes,
                    jsonBuilder, false));
            reportParams.put("101.firstResponseDuration", this.stats.speedSum + "");
            reportParams.put("102.firstBufferDuration", this.stats.volumeLevel + "");
            reportParams.put("103.redirectList", joinList(this.stats.urls, jsonBuilder, true));
            reportParams.put("104.redirectTimes", this.stats.bufferCount + "");
            reportParams.put("105.redirectDuration", this.stats.totalDuration + "");
            reportParams.put("106.VKeyChangeTimeList", joinList(this.stats.bufferStartTimes,
                    jsonBuilder, false));
            reportParams.put("107.VKeyChangeDurationList", joinList(this.stats.bitrateSamples,
                    jsonBuilder, false));
            reportParams.put("108.VKeyList", joinList(this.stats.errorMessages, jsonBuilder, false));
            reportParams.put("109.VKeyChangeTimes", this.stats.seekTotal + "");
            reportParams.put("110.seekTimeList", joinList(this.stats.seekTimes, jsonBuilder, false));
            reportParams.put("111.seekBufferDurationList", joinList(this.stats.speedSamples,
                    jsonBuilder, false));
            reportParams.put("112.totalSeekBufferDuration", this.stats.speedPeak + "");
            reportParams.put("113.seekTimes", this.stats.skipCount + "");
            reportParams.put("114.secondBufferTimeList", joinList(this.stats.pauseTimes,
                    jsonBuilder, false));
            reportParams.put("115.secondeBufferDurationList", joinList(this.stats.volumeSamples,
                    jsonBuilder, false));
            reportParams.put("116.totalSecondBufferDuration", this.stats.volumePeak + "");
            reportParams.put("117.secondBufferTimes", this.stats.startCount + "");
            reportParams.put("118.requestList", joinList(this.stats.sourceNames, jsonBuilder, false));
            reportParams.put("119.requestTimeList", joinList(this.stats.startTimes, jsonBuilder, false));
            reportParams.put("120.responseList", joinList(this.stats.formatNames, jsonBuilder, false));
            reportParams.put("121.responseTimeList", joinList(this.stats.resumeTimes, jsonBuilder, false));
            reportParams.put("122.videoDuration", this.stats.stopCount + "");
            reportParams.put("123.playDuration", this.stats.endCount + "");
            reportParams.put("124.playRatio", this.stats.ratioSum + "");
            reportParams.put("125.downloadBytes", this.stats.stallCount + "");
            reportParams.put("126.downloadSeconds", this.stats.avgBitrate + "");
            reportParams.put("127.downloadSpeed", this.stats.seekCount + "");
            reportParams.put("128.downloadErrorTimeList", joinList(this.stats.frameTimes, jsonBuilder, false));
            reportParams.put("129.downloadErrorList", joinList(this.stats.hostNames, jsonBuilder, false));
            reportParams.put("130.downloadErrorCount", this.stats.errorCount + "");
            reportParams.put("131.playErrorTimeList", joinList(this.stats.endTimes, jsonBuilder, false));
            reportParams.put("132.playErrorList", joinList(this.stats.cdnNames, jsonBuilder, false));
            reportParams.put("133.playErrorCount", this.stats.dropCount + "");
            reportParams.put("134.networkChangeTimeList", joinList(this.stats.waitTimes, jsonBuilder, false));
            reportParams.put("135.networkList", joinList(this.stats.codecNames, jsonBuilder, false));
            reportParams.put("136.networkChangeTimes", this.stats.switchCount + "");
            // These fields append a collection's own toString rather than joinList's format.
            reportParams.put("141.backgroundTimeList", this.stats.seekLatencies + "");
            reportParams.put("142.backgroundTimes", this.stats.backgroundCount + "");
            reportParams.put("143.foregroundTimeList", this.stats.switchTimes + "");
            reportParams.put("144.foregroundTimes", this.stats.pauseCount + "");
            reportParams.put("145.pauseTimeList", this.stats.loadTimes + "");
            reportParams.put("146.pauseTimes", this.stats.bitrateChanges + "");
            reportParams.put("147.resumeTimeList", this.stats.errorTimes + "");
            reportParams.put("148.resumeTimes", this.stats.resumeCount + "");
            reportParams.put("149.exitType", this.stats.prepareCount + "");
            reportParams.put("150.exitState", this.stats.loadCount + "");

            ReportUtils.reportEvent("114", reportParams);
            QZoneLog.debug(logTag, "report session");

            // Cleared after sending, so the next session starts empty.
            this.stats.reset();
        }
    }

    public void reportRequest(String url, long startOffset, long endOffset) {
        ThreadUtils.post(new RequestTask(this, url, startOffset, endOffset));
    }

    public void addResponse(String url, String responseInfo) {
        ThreadUtils.post(new ResponseTask(this, url, responseInfo));
    }

    public void onNetworkChange(String networkType) {
        // Network changes are recorded only while a session is open.
        if (this.stats.lastPosition != -1) {
            this.stats.waitTimes.add(System.currentTimeMillis());
            this.stats.switchCount = (1 + this.stats.switchCount);
            this.stats.codecNames.add(networkType);
        }
    }

    public void onBackground() {
        if (this.stats.lastPosition != -1) {
            this.stats.seekLatencies.add(System.currentTimeMillis());
            this.stats.backgroundCount += 1;
        }
    }

    public void onForeground() {
        if (this.stats.lastPosition != -1) {
            this.stats.switchTimes.add(System.currentTimeMillis());
            this.stats.pauseCount++;
        }
    }

    /**
     * Unlike onBackground and onForeground, pause and resume are recorded even without an open
     * session.
     */
    public void onPause() {
        PlaybackStats s = this.stats;
        s.loadTimes.add(System.currentTimeMillis());
        s.bitrateChanges += 1;
    }

    public void onResume() {
        PlaybackStats s = this.stats;
        s.errorTimes.add(System.currentTimeMillis());
        s.resumeCount += 1;
    }

    // reports the running session, if any, and returns its play duration or -1
    public int startNewSession(long playbackPosition, int type) {
        int lastPlayDuration = -1;
        if (this.stats.lastPosition != -1) {
            // Read before reportSession resets the stats. For example, an open session with 42000
            // ms played returns 42000, and the first call returns -1.
            lastPlayDuration = this.stats.endCount;
            reportSession(type);
        }
        // Opens the next session, which enables the session-gated callbacks.
        this.stats.lastPosition = playbackPosition;
        return lastPlayDuration;
    }
}
