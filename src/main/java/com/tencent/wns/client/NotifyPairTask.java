/*
 * Remote call forwarding one key/value pair to the service's notifyPair; a DeadObjectException
 * triggers the reconnect-and-retry in RemoteCallTask, and a missing service drops the pair.
 */
package com.tencent.wns.client;

import android.os.RemoteException;

import com.tencent.wns.ipc.IWnsService;

class NotifyPairTask extends RemoteCallTask {
    final WnsServiceHost serviceHost;
    final String key;
    final String value;

    NotifyPairTask(WnsServiceHost host, String key, String value) {
        super(host);
        this.serviceHost = host;
        this.key = key;
        this.value = value;
    }

    @Override
    public void invoke() throws RemoteException {
        IWnsService service = this.serviceHost.waitForService();
        if (service != null) {
            service.notifyPair(this.key, this.value);
        }
    }
}
