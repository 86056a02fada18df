/*
 * Appends a response description, and the time the task runs, to the session stats. reportSession
 * later sends them as 120.responseList and 121.responseTimeList. An empty or mismatched cacheKey
 * is handled as in the other posted tasks.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ResponseTask implements Runnable {

    final PlayerReporter reporter;
    final String url;
    final String responseInfo;

    ResponseTask(PlayerReporter reporter, String url, String responseInfo) {
        this.reporter = reporter;
        this.url = url;
        this.responseInfo = responseInfo;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public void run() {
        if (TextUtils.isEmpty(this.reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(this.reporter.getUrlPath(this.reporter.player.cacheKey),
                this.reporter.getUrlPath(this.url))) {
                // Both lists are appended together, so their indexes stay paired.
                this.reporter.stats.resumeTimes.add(System.currentTimeMillis());
                this.reporter.stats.formatNames.add(this.responseInfo);
                QZoneLog.debug(this.reporter.logTag, "session add response: " + this.responseInfo);
        }
    }
    
}
