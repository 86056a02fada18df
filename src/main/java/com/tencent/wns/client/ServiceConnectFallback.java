/*
 * Per its log line, used after two failed bindService attempts: it calls the host's
 * onServiceConnected itself with the WnsMain component name and a null binder, so the host's
 * connected path runs without a live service.
 */
package com.tencent.wns.client;

import android.content.ComponentName;

import com.tencent.base.AppGlobals;

class ServiceConnectFallback implements Runnable {
    final WnsServiceHost host;

    ServiceConnectFallback(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        WnsLog.info("WnsClient", "bindService() twice failed , then inform the client by called onServiceConnected()");
        this.host.onServiceConnected(new ComponentName(AppGlobals.getContext(), "com.tencent.wns.service.WnsMain"), null);
    }
}
