/*
 * Pairs a host and port with a SpeedTest reference; the constructor only stores the three values.
 */
package com.tencent.wns.speedtest;

public class HostPort {
    final SpeedTest speedTest;
    public String host;
    public int port;

    public HostPort(SpeedTest speedTest, String host, int port) {
        this.speedTest = speedTest;
        this.host = host;
        this.port = port;
    }

}
