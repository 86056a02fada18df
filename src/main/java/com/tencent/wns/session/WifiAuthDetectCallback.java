/*
 * When the clock fires, clears the session manager's timer-running flag and then submits a
 * WifiAuthTask to the shared thread pool only if the WifiAuthDetectSwitch setting (default 1) is
 * not 0, the session state is 0, 1 or 2, and wifi is active or available. It returns true only
 * when the task was submitted.
 */
package com.tencent.wns.session;

import com.tencent.base.os.ThreadPool;
import com.tencent.base.os.clock.Clock;
import com.tencent.base.os.clock.OnClockListener;
import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.Logger;

class WifiAuthDetectCallback implements OnClockListener {
    final SessionManager sessionManager;

    WifiAuthDetectCallback(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public boolean onClockArrived(Clock timer) {
        boolean bl = false;
        // This is cleared before any check, so every branch leaves the flag false, including the
        // branches that skip detection.
        this.sessionManager.wifiAuthTimerRunning = false;
        if (((int) ConfigManager.getInstance().getSettings().get("WifiAuthDetectSwitch", 1L)) == 0) {
            Logger.info("SessionManager", "wifi auth detect switch is closed");
        } else if (this.sessionManager.sessionState != 0 && this.sessionManager.sessionState != 1 && this.sessionManager.sessionState != 2) {
            Logger.info("SessionManager", "wifi auth detect network connected, cancel timer");
        } else if (NetworkState.isWifi() || NetworkState.isWifiAvailable()) {
            ThreadPool.getExecutor().execute(new WifiAuthTask(this));
            bl = true;
        } else {
            Logger.info("SessionManager", "wifi auth detect not wifi ");
        }
        return bl;
    }
}
