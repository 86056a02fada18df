/*
 * Runs a self-rescheduling heartbeat on one lazily started daemon HandlerThread that every call
 * shares.
 */
package com.tencent.wns.service;

import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.wns.config.ConfigManager;
import com.tencent.wns.log.Logger;

/**
 * Periodic heartbeat of the service: every "HeartbeatTime" ms (default 180000) each servant
 * sends a heartbeat. reset() restarts the period, stop() ends it.
 */
public class HeartbeatTimer {
    private static Handler handler;
    private static final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (ServantRegistry.instance != null) {
                ServantRegistry.instance.sendHeartbeat((byte) 0);
            }
            // Rescheduling after each send keeps the period going until stop(); the delay is read
            // on every round, so a changed "HeartbeatTime" applies from the next tick.
            schedule();
        }
    };

    private static synchronized void schedule() {
        if (handler == null) {
            HandlerThread t = new HandlerThread("Wns.Heartbeat.Timer");
            t.setDaemon(true);
            t.start();
            handler = new Handler(t.getLooper());
        }
        // Removing before posting keeps at most one tick pending, so repeated reset() calls
        // restart the period instead of stacking ticks.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, ConfigManager.getInstance().getLong("HeartbeatTime", 180000L));
    }

    public static void reset() {
        Logger.i("HeartbeatTimer", "reset heartbeat period");
        schedule();
    }

    /**
     * Only drops the pending tick; the thread keeps running, and a later reset() posts on it
     * again.
     */
    public static synchronized void stop() {
        if (handler != null) {
            handler.removeCallbacks(tick);
        }
    }
}
