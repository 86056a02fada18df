package com.tencent.wns.ipc;

import com.tencent.wns.client.WnsClient;
import com.tencent.wns.data.PushMessage;

/**
 * Receives what the WNS service delivers to the app process with the push intent.
 */
public interface PushListener {
    /** Action of the intent the service sends pushes with (started as service and broadcast). */
    String PUSH_ACTION = "com.tencent.wns.action.PUSH_MESSAGE";
    String PUSH_MESSAGE_ACTION = PUSH_ACTION;

    WnsClient getClient();

    /** @return true to acknowledge the pushes to the service */
    boolean onPushReceived(PushMessage[] pushes);

    void onDataReceived(String data, boolean expired);

    void onConnectionPush();

    void report(String key, String name, String value);
}
