package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

/**
 * The timeout monitor only runs posted requests (their run() reports the timeout); no messages.
 */
class TimeoutMonitorCallback implements Handler.Callback {
    final WnsServiceHost host;

    TimeoutMonitorCallback(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
