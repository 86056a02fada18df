/*
 * Records the time to first response for the current video when the posted task runs. URLs whose
 * path no longer matches the player's cacheKey are ignored.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FirstResponseTask implements Runnable {

    final PlayerReporter reporter;
    final String url;
    final long position;

    FirstResponseTask(PlayerReporter reporter, String url, long position) {
        this.reporter = reporter;
        this.url = url;
        this.position = position;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(reporter.getUrlPath(reporter.player.cacheKey),
                   reporter.getUrlPath(url))) {
            // Overwritten on every matching call. reportFirstBuffering sends it as
            // 103.responseDuration in seconds.
            reporter.responseDuration = position;
            // Only the first nonzero value is kept for the session. For example, 2500 ms becomes
            // 2.5, and later calls leave it alone until the stats are reset. A position of 0
            // leaves it at 0, so the next call can still set it.
            if (reporter.stats.speedSum == 0.0F) {
                reporter.stats.speedSum = (float) position / 1000;
            }
        }
    }
}
