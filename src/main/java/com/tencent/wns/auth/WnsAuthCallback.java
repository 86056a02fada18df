/*
 * Receives the end of an AuthTask started by WnsAuthHelper.auth, logs its duration and turns the
 * AuthResult into a BundleResult sent through the service callback. When a callback is present, it
 * binds the returned account in ServantRegistry before answering. After answering, it calls
 * handleAuthFailure on a missing or nonzero result. The WT login detail report runs in every case.
 */
package com.tencent.wns.auth;

import android.os.RemoteException;

import com.tencent.base.debug.Tracer;
import com.tencent.wns.data.AccountInfo;
import com.tencent.wns.ipc.BundleResult;
import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.log.Logger;
import com.tencent.wns.login.AuthListener;
import com.tencent.wns.login.AuthResult;
import com.tencent.wns.login.AuthTask;
import com.tencent.wns.service.ServantRegistry;

class WnsAuthCallback extends AuthListener {

    final WnsAuthHelper helper;
    final IServiceCallback callback;

    WnsAuthCallback(WnsAuthHelper owner, IServiceCallback callback) {
        super();
        this.helper = owner;
        this.callback = callback;
    }

    @Override
    public void onAuthFinished(AuthTask t, AuthResult r) {

        long start = t.getStartTime();
        long end = System.currentTimeMillis();

        Logger.info("WnsAuthHelper", "END Auth => " + t.getName() + " => " + r + ", timeCost = " + (end - start));

        if (callback != null) {
            try {
                BundleResult br = new BundleResult();
                AccountInfo info = null;
                if (r != null) {
                    info = r.getAccountInfo();
                    br.setResultCode(r.getResultCode());
                    br.setErrorMessage(r.getErrorMessage());
                    br.setAccountInfo(info);
                    br.setBusinessData(r.getBusinessData());
                    br.setBusinessExtra(r.getBusinessExtra());
                } else {
                    // A null result reaches the client as 525, the same value reportWtLoginDetail
                    // uses for it.
                    br.setResultCode(525);
                }

                if (info != null) {
                    ServantRegistry.instance.bindAccount(info.getAccount(), info.getLoginType());
                }
                
                Tracer.mark("auth callback from server now");
                
                callback.onResponse(br.toBundle());

                if (r == null || r.getResultCode() != 0) {
                    // Without account info the uin falls back to 10000L, so a null result gives
                    // code 525 and handleAuthFailure(10000L); if onResponse throws
                    // RemoteException, this step is skipped.
                    helper.handleAuthFailure((info != null) ? info.getUin() : 10000L);
                }
            } catch (RemoteException e) {
            }
        }
        
        helper.reportWtLoginDetail(t, r, start, end);

    }

}
