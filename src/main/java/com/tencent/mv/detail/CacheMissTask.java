/*
 * Sends a cache-miss report (event 103) when the posted task runs, but only if its URL is still
 * the player's current cacheKey. It refills the reporter's shared parameter map through
 * fillCommonParams before reporting.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.mv.report.ReportUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CacheMissTask implements Runnable {

    final String url;
    final PlayerReporter reporter;

    CacheMissTask(PlayerReporter reporter, String url) {
        this.reporter = reporter;
        this.url = url;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // This is an exact string match, unlike the path comparison the other posted tasks use, so
        // a URL that differs only in its query string is not reported.
        if (TextUtils.equals(url, reporter.player.cacheKey)) {
            reporter.fillCommonParams();
            ReportUtils.reportEvent("103", reporter.reportParams);
            QZoneLog.debug(reporter.logTag,
                    "report cache missed: " + reporter.reportParams.toString());
        }
    }
    
}
