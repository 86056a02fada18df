/*
 * When run, applies a redirect chain to the reporter if the URL still matches the current video.
 * The URLs and counts are added to the session stats, while the latest chain is kept on the
 * reporter for the first-buffering and download-error reports. It also sends event 110 with the
 * request and response headers.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.report.ReportUtils;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.ArrayList;

class RedirectTask implements Runnable {

    final String url;
    /**
     * Redirect URLs, joined with braces as in [{u1},{u2}].
     */
    final ArrayList redirectUrls;
    final long redirectCount;
    final long redirectDurationMs;
    final String requestHeader;
    final String responseHeader;

    final PlayerReporter reporter;

    RedirectTask(PlayerReporter reporter, String url, ArrayList redirectUrls, long redirectTimes,
            long redirectDuration, String requestHeaders, String responseHeader) {
        this.reporter = reporter;
        this.url = url;
        this.redirectUrls = redirectUrls;
        this.redirectCount = redirectTimes;
        this.redirectDurationMs = redirectDuration;
        this.requestHeader = requestHeaders;
        this.responseHeader = responseHeader;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(this.reporter.getUrlPath(this.reporter.player.cacheKey),
                   this.reporter.getUrlPath(this.url))) {
            StringBuilder jsonBuilder = new StringBuilder();
            // joinList tolerates a null list, but ArrayList.addAll on the next line throws
            // NullPointerException for null, so redirectUrls must be non-null.
            String redirectList = reporter.joinList(this.redirectUrls, jsonBuilder, true);
            this.reporter.stats.urls.addAll(this.redirectUrls);
            // Session totals accumulate across redirects, while the reporter's fields keep only
            // the latest chain. For example, calls with 2 and then 1 redirect leave bufferCount at
            // 3 and redirectTimes at 1.
            this.reporter.stats.bufferCount = (int) (this.reporter.stats.bufferCount
                    + this.redirectCount);
            this.reporter.stats.totalDuration += this.redirectDurationMs;
            this.reporter.redirectTimes = this.redirectCount;
            this.reporter.redirectList = redirectList;
            this.reporter.redirectDuration = this.redirectDurationMs;
            // Must come before the puts below, because it clears the shared map.
            this.reporter.fillCommonParams();
            this.reporter.reportParams.put("100.redirectTimes", this.redirectCount + "");
            this.reporter.reportParams.put("101.redirectList", redirectList);
            // For example, 350 ms is sent as 0.35.
            this.reporter.reportParams.put("102.redirectDuration",
                    (this.redirectDurationMs / 1000f) + "");
            this.reporter.reportParams.put("103.reqHeader", this.requestHeader);
            this.reporter.reportParams.put("104.rspHeader", this.responseHeader);
            ReportUtils.reportEvent("110", this.reporter.reportParams);
            QZoneLog.debug(this.reporter.logTag, "report redirect: "
                    + this.reporter.reportParams.toString());
        }
    }
}
