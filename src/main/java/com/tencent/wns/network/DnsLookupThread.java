/*
 * Resolves one host name on its own thread and reports back to the DomainManager that created it.
 * run looks up the host and calls onResolved only if an address came back and setCancelled(true)
 * has not been called. It then ends with onResolveFinished, carrying the start time, host, IP (or
 * null) and an error code. The volatile flags let other threads poll and cancel without locking.
 */
package com.tencent.wns.network;

import com.tencent.wns.log.Logger;

import java.net.InetAddress;
import java.net.UnknownHostException;

class DnsLookupThread extends Thread {
    private String host = null;
    private volatile boolean cancelled = false;
    /**
     * Holds only the value passed to the constructor; run never writes it.
     */
    private volatile String address = null;
    private volatile boolean finished = false;
    final DomainManager resolver;

    public DnsLookupThread(DomainManager resolver, String host, String addrs) {
        this.resolver = resolver;
        this.host = host;
        this.address = addrs;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    public String getAddress() {
        return this.address;
    }

    public boolean isFinished() {
        return this.finished;
    }

    @Override
    public void run() {
        int errorCode = 0;
        String ip = null;
        this.finished = false;
        long startTime = System.currentTimeMillis();
        try {
            ip = InetAddress.getByName(this.host).getHostAddress();
            if (ip != null && !this.cancelled) {
                this.resolver.onResolved(this.host, ip);
            }
        } catch (UnknownHostException e) {
            Logger.info("DomainManager", "Inet Address Analyze fail exception : ", e);
            // 521 marks any failure, including one thrown by onResolved; 0 covers both success and
            // a cancelled lookup.
            errorCode = 521;
        } catch (Exception e) {
            Logger.info("DomainManager", "Inet Address Analyze fail exception : ", e);
            errorCode = 521;
        } catch (Error e) {
            Logger.info("DomainManager", "Inet Address Analyze fail exception : ", e);
            errorCode = 521;
        }
        // Set before onResolveFinished, so a poller already sees true while that callback runs.
        this.finished = true;
        this.resolver.onResolveFinished(startTime, this.host, ip, errorCode);
    }
}
