/*
 * Reacts to the active broadcast by sending at most one heartbeat, gated by config switches and by
 * timestamps stored on WnsMain. It acts only when PushActiveUseDetect equals 1 and the intent's
 * action matches ACTION_ACTIVE, ignoring case. A full session heartbeat takes priority. Otherwise
 * a type-3 heartbeat is sent if the active interval has passed; if not, the broadcast is dropped.
 */
package com.tencent.wns.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.data.BroadcastActions;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;

class ActiveHeartbeatReceiver extends BroadcastReceiver {
    final WnsMain service;

    ActiveHeartbeatReceiver(WnsMain service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context ctx, Intent i) {
        if (ConfigManager.getInstance().getLong("PushActiveUseDetect", 0L) == 1) {
            if (i != null && BroadcastActions.ACTION_ACTIVE.equalsIgnoreCase(i.getAction())) {
                Logger.info("WnsMain", "recv broadcast " + BroadcastActions.ACTION_ACTIVE);
                long main_intv = ConfigManager.getInstance().getLong("HeartbeatTime", 180000L);
                // Both the time since the last full heartbeat and the idle time must reach the
                // interval. With the 180000 ms default, 200000 ms since the last heartbeat and
                // 190000 ms idle sends one; with only 50000 ms idle it falls through.
                if (System.currentTimeMillis() - this.service.lastHeartbeatTime >= main_intv && WnsGlobal.getIdleTime() >= main_intv) {
                    this.service.lastHeartbeatTime = System.currentTimeMillis();
                    SessionManager.getInstance().sendHeartbeat();
                    return;
                }
                long intv = ConfigManager.getInstance().getLong("PushActiveHeartbeatInterval", 10000L);
                // A strict comparison: with the 10000 ms default, a broadcast 12 s after the last
                // active heartbeat sends one, while one at 8 s is ignored.
                if (System.currentTimeMillis() - this.service.lastActiveHeartbeatTime > intv) {
                    Logger.info("WnsMain", "send act heartbeat");
                    this.service.lastActiveHeartbeatTime = System.currentTimeMillis();
                    ServantRegistry.instance.sendHeartbeat((byte) 3);
                    return;
                }
                Logger.info("WnsMain", "ignore this broadcast");
                return;
            }
            Logger.info("WnsMain", "unknown intent=" + i);
            return;
        }
        Logger.info("WnsMain", "PUSH_ACT_USE_NET_DETECT closed");
    }
}
