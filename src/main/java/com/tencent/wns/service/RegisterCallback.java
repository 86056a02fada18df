/*
 * Relays the outcome of a registration request to a remote IServiceCallback as a Bundle. A
 * non-null result is copied field by field into a RegisterResponse; a null result becomes an
 * otherwise empty response with code 525.
 */
package com.tencent.wns.service;

import android.os.RemoteException;

import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.RegisterResponse;
import com.tencent.wns.log.Logger;
import com.tencent.wns.request.OnRegisterListener;
import com.tencent.wns.request.RegisterRequest;
import com.tencent.wns.request.RegisterResult;

class RegisterCallback extends OnRegisterListener {
    final IServiceCallback callback;
    final ServantRegistry service;

    RegisterCallback(ServantRegistry service, IServiceCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onRegisterFinished(RegisterRequest req, RegisterResult result) {
        // Without a callback nothing is logged or sent.
        if (this.callback != null) {
            Logger.info("WnsBinder", "END Register => " + req.getUid() + " => " + result);
            try {
                RegisterResponse resp;
                if (result != null) {
                    resp = new RegisterResponse(result.getResultCode(), result.getErrorMessage(), result.getUid(),
                            result.getUin(), result.getServerTime(), result.getNickName(), result.getGender(),
                            result.getCity(), result.getProvince(), result.getCountry(), result.getLogoUrl(),
                            result.getAge());
                } else {
                    resp = new RegisterResponse();
                    resp.setResultCode(525);
                }
                this.callback.onResponse(resp.toBundle());
            } catch (RemoteException e) {
            }
        }
    }
}
