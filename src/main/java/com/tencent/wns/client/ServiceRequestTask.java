/*
 * Sends a ServiceRequest to the service unless it has already completed. When the host yields no
 * service, the request is finished at once through its run method, so the callback gets the
 * failure code instead of waiting for the timeout.
 */
package com.tencent.wns.client;

import android.os.RemoteException;

import com.tencent.wns.ipc.IWnsService;

class ServiceRequestTask extends RemoteCallTask {
    final ServiceRequest request;

    ServiceRequestTask(ServiceRequest request) {
        super(request.host);
        this.request = request;
    }

    @Override
    public void invoke() throws RemoteException {
        if (!this.request.isDone()) {
            IWnsService service = this.request.host.waitForService();
            if (service != null) {
                this.request.setPending(false);
                service.sendRequest(this.request.requestType, this.request.getRequestInfo().getData(), this.request);
                this.request.setPending(true);
            } else {
                this.request.host.timeoutMonitor.getHandler().removeCallbacks(this, this);
                this.request.run();
            }
        }
    }
}
