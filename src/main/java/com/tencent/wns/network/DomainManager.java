package com.tencent.wns.network;

/**
 * Told the outcome of a DnsLookupThread.
 */
abstract class DomainManager {
    abstract void onResolved(String host, String ip);

    abstract void onResolveFinished(long startTime, String host, String ip, int errorCode);
}
