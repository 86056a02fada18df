/*
 * Stores a DNS value on the reporter when the posted task runs, if its URL still maps to the same
 * path as the player's current cacheKey. Later reports then carry it as 5.DNS through
 * fillCommonParams.
 */
package com.tencent.mv.detail;

import android.text.TextUtils;

import com.tencent.mobileqq.qzoneplayer.proxy.QzonePlayerHelper;
import com.tencent.mv.common.util.log.QZoneLog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DnsUpdateTask implements Runnable {

    final PlayerReporter reporter;
    final String url;
    final String dns;

    DnsUpdateTask(PlayerReporter reporter, String url, String dns) {
        this.reporter = reporter;
        this.url = url;
        this.dns = dns;
        // references NotDoVerifyClasses to avoid class pre-verification
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // When there is no current cacheKey, the value is dropped and the helper's handleEmptyUrl
        // is called instead.
        if (TextUtils.isEmpty(reporter.player.cacheKey)) {
            QzonePlayerHelper.getInstance().handleEmptyUrl();
        } else if (TextUtils.equals(reporter.getUrlPath(reporter.player.cacheKey),
                   reporter.getUrlPath(url))) {
            // reset() clears this back to an empty string.
            reporter.dns = dns;
            QZoneLog.debug(reporter.logTag, "update dns: " + reporter.dns);
        }
    }

}
