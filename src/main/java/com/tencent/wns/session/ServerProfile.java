/*
 * Mutable address of one server; only the protocol is fixed at construction. toString gives
 * "ip:port (protocol p, type t)" for logs. There is no equals, so lists such as ServerManager's
 * match profiles by identity.
 */
package com.tencent.wns.session;

/**
 * One WNS server address: ip (or host name), port, protocol (1 = TCP) and the kind of source it
 * came from (serverType).
 */
public class ServerProfile {
    private String serverIP;
    private int serverPort;
    private final int protocol;
    private int serverType;

    public ServerProfile(String serverIP, int serverPort, int protocol, int serverType) {
        this.serverIP = serverIP;
        this.serverPort = serverPort;
        this.protocol = protocol;
        this.serverType = serverType;
    }

    public String getServerIP() {
        return serverIP;
    }

    public void setServerIP(String serverIP) {
        this.serverIP = serverIP;
    }

    public int getServerPort() {
        return serverPort;
    }

    /**
     * The short is read as unsigned: (short) -1 gives port 65535, so ports above 32767 survive the
     * narrowing.
     */
    public void setmServerPort(short port) {
        this.serverPort = port & 0xffff;
    }

    public int getServerType() {
        return serverType;
    }

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    @Override
    public String toString() {
        return serverIP + ":" + serverPort + " (protocol " + protocol + ", type " + serverType + ")";
    }
}
