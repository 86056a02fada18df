/*
 * Second Handler callback with the same behaviour as HostMessageCallback: it returns false for
 * every message, so the Handler's own handleMessage still runs.
 */
package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

class SecondaryHostMessageCallback implements Handler.Callback {
    final WnsServiceHost host;

    SecondaryHostMessageCallback(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
