/*
 * Defers a download-error report. When run, it checks that the failing URL still belongs to the
 * current video and, if so, sends event 109 through PlayerReporter.sendDownloadError with the
 * numeric code turned into text.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DownloadErrorTask implements Runnable {

    final PlayerReporter reporter;

    final String url;
    final int errorCode;
    final String errorMessage;

    DownloadErrorTask(PlayerReporter reporter, String url, int errorCode, String errorMessage) {
        this.reporter = reporter;
        this.url = url;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(this.reporter.player.statistics
                .getUrlPath(this.reporter.player.cacheKey),
                this.reporter.player.statistics.getUrlPath(this.url))) {
            // errorCode + "" turns 404 into "404", while reportDownloadError builds a "what,extra"
            // pair instead.
            reporter.sendDownloadError(url, errorCode + "", errorMessage);
        }
    }
    
}
