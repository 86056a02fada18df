package com.tencent.wns.heartbeat;

/**
 * Sends a heartbeat for every scene and resets the timer period after each one.
 */
public class FullHeartbeatStrategy extends HeartbeatStrategy {
    @Override
    public boolean shouldResetPeriod(byte scene) {
        return true;
    }

    @Override
    public boolean shouldSend(byte scene) {
        return true;
    }

    @Override
    public String toString() {
        return "FullHeartbeatStrategy";
    }
}
