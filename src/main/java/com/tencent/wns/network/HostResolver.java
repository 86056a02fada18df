package com.tencent.wns.network;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Resolves server host names on a DnsLookupThread with a time limit and keeps the answers until
 * reset() (called when the network changes).
 */
public class HostResolver extends DomainManager {
    private static final HostResolver instance = new HostResolver();

    private final ConcurrentHashMap<String, String> cache = new ConcurrentHashMap<String, String>();

    public static HostResolver getInstance() {
        return instance;
    }

    public void reset() {
        cache.clear();
    }

    /** The ip of host, or null when it cannot be resolved within timeoutMillis. */
    public String resolve(String host, long timeoutMillis) {
        String ip = cache.get(host);
        if (ip != null) return ip;
        DnsLookupThread thread = new DnsLookupThread(this, host, null);
        thread.start();
        try {
            thread.join(timeoutMillis);
        } catch (InterruptedException ignored) {
        }
        thread.setCancelled(true);
        return cache.get(host);
    }

    @Override
    void onResolved(String host, String ip) {
        cache.put(host, ip);
    }

    @Override
    void onResolveFinished(long startTime, String host, String ip, int errorCode) {
        com.tencent.wns.log.Logger.info("DomainManager", "resolve " + host + " -> " + ip + " code=" + errorCode
                + " in " + (System.currentTimeMillis() - startTime) + "ms");
    }
}
