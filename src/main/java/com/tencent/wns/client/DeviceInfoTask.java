/*
 * Remote call that stores one key/value pair under the "extra.deviceinfos" group on the service,
 * inheriting reconnect-and-retry on a dead binder from RemoteCallTask.
 */
package com.tencent.wns.client;

import com.tencent.wns.ipc.IWnsService;

import android.os.RemoteException;

class DeviceInfoTask extends RemoteCallTask {
    final WnsServiceHost serviceHost;
    final String key;
    final String value;

    DeviceInfoTask(WnsServiceHost host, String key, String value) {
        super(host);
        this.serviceHost = host;
        this.key = key;
        this.value = value;
    }

    @Override
    public void invoke() throws RemoteException {
        IWnsService service = this.serviceHost.waitForService();
        // With no service available the pair is dropped silently.
        if (service != null) {
            service.setExtra("extra.deviceinfos", this.key, this.value);
        }
    }
}
