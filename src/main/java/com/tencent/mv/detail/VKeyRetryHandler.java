/*
 * Retry policy for player HTTP requests. On a 403 from a URL with a query string, retryUrl asks
 * the business service for a fresh vkey and polls on the calling thread until onTaskResponse
 * stores the reply or about two seconds pass. A reply is reported, saved to the download manager
 * and appended to the URL; with no reply, an empty string is returned. Other failures retry with
 * the host replaced by an IP when one is available, and URLs without a query get null.
 * vkeyResponse is the only state shared between the response callback and the waiting retry.
 */
package com.tencent.mv.detail;

import GARNERIX.UpdateVKeyRsp;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.HttpDataSourceException;
import com.tencent.mobileqq.qzoneplayer.datasource.HttpDataSource.InvalidResponseCodeException;
import com.tencent.mobileqq.qzoneplayer.proxy.RetryPolicy;
import com.tencent.mv.base.business.ITinServiceListener;
import com.tencent.mv.base.business.TinBusinessService;
import com.tencent.mv.base.business.task.TinTask;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.protocol.business.UpdateVKeyRequest;
import com.tencent.mv.protocol.global.ErrorInfo;
import com.tencent.mv.service.downloader.MvDownloadManager;

import java.util.HashMap;

public class VKeyRetryHandler implements RetryPolicy, ITinServiceListener {
    private static final String TAG = VKeyRetryHandler.class.getSimpleName();
    /**
     * Declared volatile so a write from onTaskResponse is visible to the polling loop in retryUrl.
     */
    private volatile UpdateVKeyRsp vkeyResponse = null;
    private HashMap<String, String> extraParams = new HashMap<>();

    private final long startTimeMs;
    private final int retryIndex;

    public VKeyRetryHandler(long startTimeMs, int retryIndex) {
        this.startTimeMs = startTimeMs;
        this.retryIndex = retryIndex;
    }

    private void requestVKey() {
        UpdateVKeyRequest request = new UpdateVKeyRequest();
        TinTask task = new TinTask(request, this, null, 0);
        TinBusinessService.getInstance().getBusiness().submitTask(task);
    }

    @Override
    public void onTaskResponse(TinTask task, ErrorInfo errorInfo) {
        // A non-zero result leaves vkeyResponse null, so a waiting retry runs until its time limit
        // and then returns an empty URL.
        if (errorInfo.getResultCode() != 0) {
            QZoneLog.error(TAG, "UpdateVKeyReq Failed,err " + errorInfo.getResultCode());
            return;
        }

        if (errorInfo.getBusiRsp() != null) {
            vkeyResponse = (UpdateVKeyRsp) errorInfo.getBusiRsp();
        }
    }

    @Override
    public String retryUrl(String originUrl, int retryCount, HttpDataSourceException exception) {
        int maxWaitTime = 2000;// 最多等2S
        int waitTime = 0;
        int curTime = 30;

        // Cleared first so a reply stored by an earlier retry on this handler is not taken for
        // this one.
        vkeyResponse = null;
        String backUrl = originUrl;
        QZoneLog.error(TAG, "start retry url,originUrl=" + originUrl + " retryCount:" + retryCount);
        if (!TextUtils.isEmpty(originUrl) && originUrl.contains("?")) {
            int responseCode = 0;
            if (exception instanceof InvalidResponseCodeException) {
                responseCode = ((InvalidResponseCodeException) exception).responseCode;
            }

            if (responseCode == 403) { //newkey过期
                // 这里需要调vkey
                long requestTimeMillis = System.currentTimeMillis();
                requestVKey();
                // 等待获取最新的vkey
                try {
                    // Polls in 30 ms steps. Because the check is waitTime <= 2000, up to 67 sleeps
                    // (about 2010 ms) can pass before it gives up.
                    while (vkeyResponse == null && waitTime <= maxWaitTime) {
                        Thread.sleep(curTime);
                        waitTime = waitTime + curTime;
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag for callers; execution then continues with
                    // whatever vkeyResponse holds.
                    Thread.currentThread().interrupt();
                }

                // Reports the old vkey and guid from the URL query, the new ones from the reply
                // (null when no reply came), and the request start and end times.
                MvPlayerManager.getInstance().reportPlayStatistics(originUrl, MvDownloadManager.getInstance().getQueryParam(originUrl, "vkey"),
                        vkeyResponse != null ? vkeyResponse.vkey : null, MvDownloadManager.getInstance().getQueryParam(originUrl, "guid"),
                        vkeyResponse != null ? vkeyResponse.guid : null, requestTimeMillis, System.currentTimeMillis());
                QZoneLog.logQt4a("Vkey update,timestamp=" + System.currentTimeMillis());
                if (vkeyResponse != null) {
                    MvDownloadManager.getInstance().setVKeyRsp(vkeyResponse);
                    QZoneLog.info(TAG, "update vkey success");
                    // The reply is stored for later URLs before the current URL is rebuilt with
                    // it.
                    backUrl = MvDownloadManager.getInstance().appendVKey(originUrl, vkeyResponse);
                } else {
                    QZoneLog.info(TAG, "update vkey failed");
                    // An empty string, not null, is returned when the refresh failed or timed out.
                    backUrl = "";
                }
            } else { // 失败的原因不是vkey过期
                // When the IP replacement gives null or empty, backUrl keeps the original URL for
                // the retry.
                String streamUrl = MvDownloadManager.getInstance().replaceHostWithIp(originUrl);
                if (streamUrl != null && !streamUrl.isEmpty()) {
                    QZoneLog.error(TAG, "start retry:retryCount:" + retryCount + ",responseCode=" + responseCode + ",backUrl=" + streamUrl);
                    backUrl = streamUrl;
                }
            }
        } else { // 此时原始url已经不合法
            QZoneLog.error(TAG, "invalidate url");
            // null is returned for an empty URL or one without a '?'.
            backUrl = null;
        }

        return backUrl;
    }
}
