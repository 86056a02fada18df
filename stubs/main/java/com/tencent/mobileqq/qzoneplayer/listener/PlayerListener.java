// Stand-in for the QZone video player proxy library (not available): the app's download statistics listener.
package com.tencent.mobileqq.qzoneplayer.listener;

import java.util.ArrayList;

public interface PlayerListener {
    void onDuration(long duration);

    void onReport(String url, long errorCode, long subErrorCode, String errorMsg);

    void reportCacheMissed(String url);

    void accumulateDownload(String url, long size, long duration);

    void reportFirstResponse(String url, long time);

    void reportRedirect(String url, String ua, String referrer, long startTime, long endTime, ArrayList<String> urls);

    void updateDns(String url, String ip);

    void reportRequest(String url, long startTime, long endTime);

    void addResponse(String url, String time);

    void reportDownloadError(String url, long startTime, long endTime, String path);
}
