package com.tencent.wns.client;

import android.os.Handler;
import android.os.Message;

/**
 * Events the service sends to the client's Messenger: the host's own codes first, then every
 * observer (WnsObserver) gets the message.
 */
class NotifierCallback implements Handler.Callback {
    final WnsServiceHost host;

    NotifierCallback(WnsServiceHost host) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!host.handleMessage(msg)) {
            host.notifyEvent(msg);
        }
        return true;
    }
}
