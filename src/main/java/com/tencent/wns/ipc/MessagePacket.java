package com.tencent.wns.ipc;

/**
 * A message sent through WNS with its own timeout (ms).
 */
public class MessagePacket extends RequestInfo {
    public int getTimeout() {
        return data.getInt("timeout");
    }
}
