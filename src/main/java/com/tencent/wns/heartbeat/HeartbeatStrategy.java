/*
 * Base for heartbeat policies keyed by a scene byte. shouldSend gates posting, and
 * shouldResetPeriod decides whether the timer resets after a send.
 */
package com.tencent.wns.heartbeat;

public abstract class HeartbeatStrategy {
    public HeartbeatStrategy() {
    }
    
    public abstract boolean shouldResetPeriod(byte scene);
    
    public abstract boolean shouldSend(byte scene);
    
}
