/*
 * Callback receiving the ServiceStartResult of a service start attempt.
 */
package com.tencent.wns.client;

public interface ServiceStartListener {
    void onServiceStarted(WnsServiceHost.ServiceStartResult serviceStartResult);
}
