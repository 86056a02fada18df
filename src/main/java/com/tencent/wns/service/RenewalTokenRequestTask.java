/*
 * Runnable that starts one token request for a uin and skips it while a previous request is still
 * Doing. RenewalTokenCallback later reports the outcome back through the servant.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;

class RenewalTokenRequestTask implements Runnable {
   final AbstractBizServant servant;
   final long uid;
   final String appid;

   RenewalTokenRequestTask(AbstractBizServant servant, long uid, String appid) {
      this.servant = servant;
      this.uid = uid;
      this.appid = appid;
   }

   @Override
   public void run() {
      if(this.servant.renewalToken == RenewalToken.Doing) {
         Logger.d(this.servant.logTag, "renewal token request is doing, so ignor.");
      } else {
         // Doing is set before requestToken, so another task run in the meantime sees it and
         // returns without sending a second request.
         this.servant.renewalToken = RenewalToken.Doing;
         SessionManager.getInstance().requestToken(this.uid, new RenewalTokenCallback(this));
      }
   }
}
