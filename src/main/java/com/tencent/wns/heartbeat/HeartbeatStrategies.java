/*
 * Creates one shared instance of each heartbeat strategy at class load, and each getter returns
 * that same instance on every call.
 */
package com.tencent.wns.heartbeat;

public class HeartbeatStrategies {
    private static final HeartbeatStrategy fullStrategy = new FullHeartbeatStrategy();
    private static final HeartbeatStrategy simpleStrategy = new SimpleHeartbeatStrategy();
    private static final HeartbeatStrategy alwaysStrategy = new AlwaysHeartbeatStrategy();

    
    public static HeartbeatStrategy getFullStrategy() {
        return fullStrategy;
    }

    
    public static HeartbeatStrategy getSimpleStrategy() {
        return simpleStrategy;
    }

    
    public static HeartbeatStrategy getAlwaysStrategy() {
        return alwaysStrategy;
    }
    
}
