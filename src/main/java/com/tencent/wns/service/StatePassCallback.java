/*
 * Relays a state-pass result to a remote IServiceCallback as a Bundle. A null result becomes an
 * empty StatePassResponse with code 525.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.StatePassResponse;
import com.tencent.wns.log.Logger;
import com.tencent.wns.request.OnStatePassListener;
import com.tencent.wns.request.StatePassRequest;
import com.tencent.wns.request.StatePassResult;

class StatePassCallback extends OnStatePassListener {
    final IServiceCallback callback;
    final ServantRegistry service;

    StatePassCallback(ServantRegistry service, IServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onStatePassFinished(StatePassRequest req, StatePassResult resp) {
        // Logged before the callback check, so it appears even when no one is listening. req must
        // be non-null, while resp may be null here.
        Logger.info("WnsBinder", "END StatePass => " + req.getUid() + " => " + resp);
        IServiceCallback callback = this.callback;
        if (callback != null) {
            try {
                StatePassResponse sresp = null;
                if (resp != null) {
                    sresp = new StatePassResponse(resp.getResultCode(), resp.getErrorMessage(), resp.getState(),
                            resp.getExtra(), resp.getUid());
                } else {
                    sresp = new StatePassResponse();
                    sresp.setResultCode(525);
                }
                this.callback.onResponse(sresp.toBundle());
            } catch (RemoteException e) {
            }
        }
    }
}
