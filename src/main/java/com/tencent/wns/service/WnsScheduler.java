package com.tencent.wns.service;

import android.content.Context;

import com.tencent.base.os.info.NetworkState;
import com.tencent.wns.log.Logger;

/**
 * Watches the network type seen at heartbeats; a change while in background is logged and the
 * new type remembered.
 */
public class WnsScheduler {
    private static final WnsScheduler instance = new WnsScheduler();

    public static WnsScheduler getInstance() {
        return instance;
    }

    public int getNetworkType(Context context) {
        return NetworkState.getType();
    }

    /** -1 means the type was not read (foreground). */
    public void checkNetworkType(int netType) {
        if (netType != -1) {
            int current = NetworkState.getType();
            if (current != netType) {
                Logger.i("WnsScheduler", "network type changed during heartbeat " + netType + " -> " + current);
            }
        }
    }
}
