/*
 * Turns the success flag of an upload into an UploadResponse Bundle for a remote IServiceCallback.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.UploadResponse;
import com.tencent.wns.log.Logger;
import com.tencent.wns.service.upload.UploadCallback;

class UploadResultCallback implements UploadCallback {
    final IServiceCallback callback;
    final ServantRegistry service;

    UploadResultCallback(ServantRegistry service, IServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onResult(boolean success) {
        if (this.callback != null) {
            try {
                Logger.warn("WnsBinder", "upload succ ? " + success);
                UploadResponse resp = new UploadResponse();
                // 0 means success and 582 failure. With a null callback nothing is sent, and a
                // RemoteException is only logged.
                resp.setResultCode(success ? 0 : 582);
                this.callback.onResponse(resp.toBundle());
            } catch (RemoteException e) {
                Logger.debug("WnsBinder", e.getMessage(), e);
            }
        }
    }
}
