/*
 * Remote call that passes a long value, a flag and an int code to the service's notifyState, using
 * the dead-binder reconnect and retry inherited from RemoteCallTask.
 */
package com.tencent.wns.client;

import android.os.RemoteException;

import com.tencent.wns.ipc.IWnsService;

class NotifyStateTask extends RemoteCallTask {
    final WnsServiceHost serviceHost;
    final long value;
    final boolean enabled;
    final int code;

    NotifyStateTask(WnsServiceHost host, long value, boolean enabled, int code) {
        super(host);
        this.serviceHost = host;
        this.value = value;
        this.enabled = enabled;
        this.code = code;
    }

    @Override
    public void invoke() throws RemoteException {
        IWnsService service = this.serviceHost.waitForService();
        // Nothing is sent when the host returns no service.
        if (service != null) {
            service.notifyState(this.value, this.enabled, this.code);
        }
    }
}
