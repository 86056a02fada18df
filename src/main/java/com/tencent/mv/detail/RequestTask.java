/*
 * Records an outgoing byte-range request in the session stats when the posted task runs, if the
 * URL's path still matches the player's cacheKey. reportSession later sends these as
 * 118.requestList and 119.requestTimeList.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RequestTask implements Runnable {

    final String url;
    final long rangeStart;
    final long rangeEnd;
    final PlayerReporter reporter;

    RequestTask(PlayerReporter reporter, String url, long startOffset, long endOffset) {
        this.reporter = reporter;
        this.url = url;
        this.rangeStart = startOffset;
        this.rangeEnd = endOffset;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }
    
    @Override
    public void run() {
        // With no current cacheKey, the request is dropped and handleEmptyUrl is called.
        if (TextUtils.isEmpty(this.reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(this.reporter.getUrlPath(this.reporter.player.cacheKey),
                this.reporter.getUrlPath(this.url))) {
                this.reporter.stats.sourceNames.add("URL:" + this.url + "|Rang:"
                        + this.rangeStart + "-"
                        + this.rangeEnd);
                this.reporter.stats.startTimes.add(System.currentTimeMillis());
                QZoneLog.debug(this.reporter.logTag,
                        "session add request: (URL:" + this.url + "|Rang:" + this.rangeStart
                        + "-" + this.rangeEnd + ")");
        }
    }
    
}
