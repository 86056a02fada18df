/*
 * Handles the reply to the token request sent by RenewalTokenRequestTask. Either outcome is
 * reported to the servant as Success or Failed through requestRenewal. A successful reply also
 * saves its first token under the task's appid.
 */
package com.tencent.wns.service;

import com.tencent.wns.data.protocol.ProtocolCallback;
import com.tencent.wns.jce.QMF_SERVICE.TokenInfo;
import com.tencent.wns.jce.QMF_SERVICE.WnsCmdGetTokenRsp;
import com.tencent.wns.storage.AccountStorage;
import com.tencent.wns.token.AccessToken;

class RenewalTokenCallback implements ProtocolCallback {
   final RenewalTokenRequestTask task;

   RenewalTokenCallback(RenewalTokenRequestTask task) {
      this.task = task;
   }

   @Override
   public void onSuccess(long returnUin, int bizCode, Object rspObject, boolean fromServer) {
      // Success is reported before the body is read, so this happens even when rspObject is null
      // or holds no tokens.
      this.task.servant.requestRenewal(RenewalToken.Success);
      if(rspObject != null) {
         WnsCmdGetTokenRsp rsp = (WnsCmdGetTokenRsp)rspObject;
         TokenInfo info = rsp.tokens != null && !rsp.tokens.isEmpty() ? rsp.tokens.get(0) : null;
         // Only the first token is used, and only when its type is 193. expire_in is multiplied by
         // 1000 before saving, so 7200 is stored as 7200000.
         if(info != null && info.type == 193) {
            AccountStorage.getInstance().saveToken(this.task.appid, new AccessToken(new String(info.token), (long)info.expire_in * 1000L));
         }
      }

   }

   @Override
   public void onDataReceived(long returnUin, boolean fromServer, byte[] data) {
   }

   @Override
   public void onError(long returnUin, int errCode, String errMsg) {
      this.task.servant.requestRenewal(RenewalToken.Failed);
   }
}
