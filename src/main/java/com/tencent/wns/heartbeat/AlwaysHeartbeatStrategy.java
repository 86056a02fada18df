/*
 * Sends a heartbeat for every scene and never resets the timer period. HeartbeatManager uses it by
 * default.
 */
package com.tencent.wns.heartbeat;

public class AlwaysHeartbeatStrategy extends HeartbeatStrategy {
    @Override
    public boolean shouldResetPeriod(byte scene) {
        return false;
    }

    @Override
    public boolean shouldSend(byte scene) {
        return true;
    }
}
