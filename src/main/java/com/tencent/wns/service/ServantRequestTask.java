/*
 * Runnable that forwards one IPC transfer request through the servant and answers the caller
 * through TransferCallback. It does nothing once the servant is stopped. The access token is
 * renewed for the request's uin before sending.
 */
package com.tencent.wns.service;

import com.tencent.wns.ipc.IServiceCallback;
import com.tencent.wns.ipc.TransferArgs;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;

class ServantRequestTask implements Runnable {
   final AbstractBizServant servant;
   final TransferArgs args;
   final IServiceCallback callback;

   ServantRequestTask(AbstractBizServant servant, TransferArgs request, IServiceCallback reply) {
      this.servant = servant;
      this.args = request;
      this.callback = reply;
   }

   @Override
   public void run() {
      if(!this.servant.stopped) {
         // A deferred servant skips the B2 login check. The anonymous servant is one, since its
         // isDeferred always returns true.
         if(!this.servant.isDeferred()) {
            this.servant.ensureB2Login();
         }

         this.servant.renewAccessToken(this.args.getUin(), false);
         // The retry flag and retry count are cast to short for RetryInfo, so values outside the
         // short range wrap.
         this.servant.sendRequest(this.args.getUin(), this.args.getData(), this.args.getCommand(), this.args.isCheckLogin(), this.args.isRetryOnExist(), 1, this.args.getTimeout(), new RetryInfo((short)this.args.getRetryFlag(), (short)this.args.getRetryCount(), this.args.getRetryPkgId()), this.args.getReportFlag(), new TransferCallback(this));
      }
   }
}
