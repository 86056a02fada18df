/*
 * Holds counters, running values and sample lists for one player's playback session. reset()
 * returns every field except player to its starting value: -1 for lastPosition, zero for numbers,
 * and empty for lists.
 */
package com.tencent.mv.detail;

import java.util.ArrayList;

class PlaybackStats {

    /**
     * Owning reporter, fixed at construction and kept across resets.
     */
    final PlayerReporter player;

    /**
     * Starts and resets to -1 rather than 0.
     */
    long lastPosition = -1;

    ArrayList<Long> stallTimes = new ArrayList<Long>();

    float speedSum;
    float volumeLevel;

    ArrayList<String> urls = new ArrayList<String>();
    int bufferCount;
    int backgroundCount;
    long totalDuration;

    ArrayList<Long> bufferStartTimes = new ArrayList<Long>();
    ArrayList<Float> bitrateSamples = new ArrayList<Float>();
    ArrayList<String> errorMessages = new ArrayList<String>();
    int seekTotal;
    ArrayList<Long> seekTimes = new ArrayList<Long>();

    ArrayList<Float> speedSamples = new ArrayList<Float>();
    float speedPeak;
    int skipCount;

    ArrayList<Long> pauseTimes = new ArrayList<Long>();
    ArrayList<Float> volumeSamples = new ArrayList<Float>();
    float volumePeak;

    int startCount;

    ArrayList<String> sourceNames = new ArrayList<String>();
    ArrayList<Long> startTimes = new ArrayList<Long>();

    ArrayList<String> formatNames = new ArrayList<String>();

    ArrayList<Long> resumeTimes = new ArrayList<Long>();
    int stopCount;
    int endCount;
    float ratioSum;

    int stallCount;
    float avgBitrate;
    int seekCount;
    ArrayList<Long> frameTimes = new ArrayList<Long>();
    ArrayList<String> hostNames = new ArrayList<String>();
    int errorCount;
    ArrayList<Long> endTimes = new ArrayList<Long>();
    ArrayList<String> cdnNames = new ArrayList<String>();
    int dropCount;
    ArrayList<Long> waitTimes = new ArrayList<Long>();
    ArrayList<String> codecNames = new ArrayList<String>();
    int switchCount;
    ArrayList<Long> decodeTimes = new ArrayList<Long>();
    int retryCount;
    ArrayList<Long> renderTimes = new ArrayList<Long>();
    int qualityChanges;
    ArrayList<Long> seekLatencies = new ArrayList<Long>();
    int pendingCount;
    ArrayList<Long> switchTimes = new ArrayList<Long>();
    int pauseCount;
    ArrayList<Long> loadTimes = new ArrayList<Long>();
    int bitrateChanges;
    ArrayList<Long> errorTimes = new ArrayList<Long>();
    int resumeCount;
    int prepareCount;
    int loadCount;

    PlaybackStats(PlayerReporter player) {
        this.player = player;
    }

    /**
     * Lists are cleared in place rather than replaced, so any holder of a reference to one sees it
     * emptied too.
     */
    public void reset() {
        lastPosition = -1;
        stallTimes.clear();
        speedSum = 0.0f;
        volumeLevel = 0.0f;
        urls.clear();
        bufferCount = 0;
        backgroundCount = 0;
        totalDuration = 0L;
        bufferStartTimes.clear();
        bitrateSamples.clear();
        errorMessages.clear();
        seekTotal = 0;
        seekTimes.clear();
        speedSamples.clear();
        speedPeak = 0.0f;
        skipCount = 0;
        pauseTimes.clear();
        volumeSamples.clear();
        volumePeak = 0.0f;
        startCount = 0;
        sourceNames.clear();
        startTimes.clear();
        formatNames.clear();
        resumeTimes.clear();
        stopCount = 0;
        endCount = 0;
        ratioSum = 0.0f;
        stallCount = 0;
        avgBitrate = 0.0f;
        seekCount = 0;
        frameTimes.clear();
        hostNames.clear();
        errorCount = 0;
        endTimes.clear();
        cdnNames.clear();
        dropCount = 0;
        waitTimes.clear();
        codecNames.clear();
        switchCount = 0;
        decodeTimes.clear();
        retryCount = 0;
        renderTimes.clear();
        qualityChanges = 0;
        seekLatencies.clear();
        pendingCount = 0;
        switchTimes.clear();
        pauseCount = 0;
        loadTimes.clear();
        bitrateChanges = 0;
        errorTimes.clear();
        resumeCount = 0;
        prepareCount = 0;
        loadCount = 0;
    }

}
