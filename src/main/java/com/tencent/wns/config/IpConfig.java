package com.tencent.wns.config;

/**
 * One server address of the config; type is the network kind it serves (0..3).
 */
public class IpConfig {
    public int type;
    private final String ip;
    private final int port;

    public IpConfig(int type, String ip, int port) {
        this.type = type;
        this.ip = ip;
        this.port = port;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }
}
