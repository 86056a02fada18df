package com.tencent.wns.config;

/**
 * Speed test targets from the config ("SpeedTestTargets": "type:ip:port;...").
 */
public class SpeedTestConfig {
    private final ServerConfig targets;

    SpeedTestConfig(String list) {
        targets = new ServerConfig(list);
    }

    public java.util.List<IpConfig> getTestTargets() {
        return targets.getIpList();
    }
}
