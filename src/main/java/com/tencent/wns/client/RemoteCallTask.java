/*
 * Base for one-shot binder calls run as Runnables: subclasses put the remote call in invoke, and
 * run adds the shared error handling.
 */
package com.tencent.wns.client;

import android.os.DeadObjectException;
import android.os.RemoteException;

public abstract class RemoteCallTask implements Runnable {
    final WnsServiceHost host;

    protected RemoteCallTask(WnsServiceHost host) {
        this.host = host;
    }

    public abstract void invoke() throws RemoteException;

    @Override
    public void run() {
        try {
            invoke();
        } catch (DeadObjectException e) {
            // remote process died: reconnect and retry
            this.host.reconnectService(WnsServiceHost.Reason.RemoteDead);
            // Retries by calling run again after reconnecting, so each further DeadObjectException
            // reconnects once more; any other RemoteException is only logged.
            run();
        } catch (RemoteException e2) {
            WnsLog.error("WnsClient", "Remote Code Exception : ", e2);
        }
    }
}
