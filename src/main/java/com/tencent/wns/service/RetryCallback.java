/*
 * Wraps a caller's ProtocolCallback and keeps everything needed to resend the same request.
 * Success and data pass straight to the delegate. An error with code 606 renews the access token
 * and resends the request through SessionManager.transfer, with the delegate itself as the
 * callback, so this wrapper retries at most once. Other errors go to the delegate.
 */
package com.tencent.wns.service;

import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.jce.QMF_PROTOCAL.RetryInfo;
import com.tencent.wns.session.SessionManager;

class RetryCallback implements ProtocolCallback {
   final ProtocolCallback delegate;
   final AbstractBizServant servant;
   final int timeout;
   final long startTime;
   final byte[] data;
   final String type;
   final boolean checkLogin;
   final boolean retryOnExist;
   final int maxRetry;
   final RetryInfo retryInfo;
   final byte reportFlag;

   RetryCallback(AbstractBizServant host, ProtocolCallback delegate, int timeout, long startTime, byte[] data, String type, boolean checkLogin, boolean retryOnExist, int maxRetry, RetryInfo retryInfo, byte reportFlag) {
      this.servant = host;
      this.delegate = delegate;
      this.timeout = timeout;
      this.startTime = startTime;
      this.data = data;
      this.type = type;
      this.checkLogin = checkLogin;
      this.retryOnExist = retryOnExist;
      this.maxRetry = maxRetry;
      this.retryInfo = retryInfo;
      this.reportFlag = reportFlag;
   }

   @Override
   public void onSuccess(long returnUin, int bizCode, Object rspObject, boolean fromServer) {
      if(this.delegate != null) {
         this.delegate.onSuccess(returnUin, bizCode, rspObject, fromServer);
      }

   }

   @Override
   public void onDataReceived(long returnUin, boolean fromServer, byte[] data) {
      if(this.delegate != null) {
         this.delegate.onDataReceived(returnUin, fromServer, data);
      }

   }

   @Override
   public void onError(long returnUin, int errCode, String errMsg) {
      if(errCode == 606) {
         long now = System.currentTimeMillis();
         // The resend gets whatever remains of the original timeout, with a floor of 1000 ms. A
         // 15000 ms timeout started 12500 ms ago leaves 2500. One started 14800 ms ago would leave
         // 200, which is raised to 1000.
         long left = (long)this.timeout - (now - this.startTime);
         if(left <= 1000L) {
            left = 1000L;
         }

         // Renewal is requested with true here, whereas ServantRequestTask passes false before the
         // first send.
         this.servant.renewAccessToken(returnUin, true);
         SessionManager.getInstance().transfer(returnUin, this.data, this.type, this.checkLogin, this.retryOnExist, this.maxRetry, (int)left, this.retryInfo, this.reportFlag, 192, this.delegate);
      } else if(this.delegate != null) {
         this.delegate.onError(returnUin, errCode, errMsg);
      }

   }
}
