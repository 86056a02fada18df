/*
 * Handles a fired timer by sending a push message named after it, with defer passed through. It
 * sends only when push is allowed and, for wifiOnly timers, the device is on Wi-Fi.
 */
package com.tencent.wns.service;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.log.Logger;
import com.tencent.wns.timer.TimerListener;

final class TimerTriggerHandler implements TimerListener {
    @Override
    public void onTimer(String name, boolean defer, boolean wifiOnly) {
        Logger.info("WnsBinder", "trigger timer " + name + ",wifiOnly=" + wifiOnly);
        if (!wifiOnly || NetworkState.isWifi()) {
            if (WnsGlobal.isPushAllowed()) {
                WnsNotifier.sendPushMessage(name, defer);
            }
        }
    }
}
