/*
 * A broadcast receiver that passes each received intent to PushUtil.handlePushIntent, with itself
 * as the listener. Subclasses supply the client and handle pushes, auth state and server changes.
 * The listener's data, connection and report callbacks are left empty here.
 */
package com.tencent.wns.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.wns.client.WnsClient;

/**
 * Broadcast receiver of the push intent; subclasses handle the pushes.
 */
public abstract class PushReceiver extends BroadcastReceiver implements PushListener {
    @Override
    public void onReceive(Context context, Intent intent) {
        PushUtil.handlePushIntent(this, intent);
    }

    public abstract WnsClient getWnsClient();

    public abstract void onAuthStateChanged(String account, boolean needUserActive);

    public abstract boolean onServerChanged(String ip, String port, String zoneCode);

    @Override
    public WnsClient getClient() {
        // Satisfies PushListener by forwarding to the abstract getWnsClient.
        return getWnsClient();
    }

    @Override
    public void onDataReceived(String data, boolean expired) {
    }

    @Override
    public void onConnectionPush() {
    }

    @Override
    public void report(String key, String name, String value) {
    }
}
