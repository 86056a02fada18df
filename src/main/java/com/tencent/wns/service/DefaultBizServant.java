/*
 * Models a signed-in account. Setting the account also binds that account's service from
 * AccountStorage. ensureB2Login opens the shared session and checks the B2 login before work, and
 * it sends event 7 with code 585 to the client when the check fails. toString joins the account
 * fields and the stored token string with ';'.
 */
package com.tencent.wns.service;

import com.tencent.wns.account.B2Login;
import com.tencent.wns.data.ErrorCodes;
import com.tencent.wns.log.Logger;
import com.tencent.wns.session.SessionManager;
import com.tencent.wns.storage.AccountStorage;

public class DefaultBizServant extends AbstractBizServant {
   public DefaultBizServant(ServantRegistry host, String account, boolean guestMode, boolean pushEnable, int pushFlag) {
      super(host, account, guestMode, pushEnable, pushFlag);
   }

   public DefaultBizServant(ServantRegistry host, String[] fields) {
      super(host, fields);
   }

   public DefaultBizServant(ServantRegistry host, String account, boolean guestMode) {
      super(host, account, guestMode);
   }

   @Override
   public void setAccount(String aAccount) {
      super.setAccount(aAccount);
      this.setService(AccountStorage.getInstance().getService(aAccount));
   }

   @Override
   protected boolean onAccountChanged(String newAccount) {
      return true;
   }

   @Override
   protected void onAuthError(int errCode) {
   }

   @Override
   public void ensureB2Login() {
      // Nothing happens once the servant is stopped. Otherwise the session is opened for this uin
      // first when needed, so B2Login.ensure runs against an open session.
      if(!this.stopped) {
         if(!SessionManager.getInstance().isOpened()) {
            Logger.i(this.logTag, "BEGIN OpenSession For It\'s not opened");
            SessionManager.getInstance().openSession(this.getUin());
         }

         boolean b2Available = B2Login.ensure(this.getAccount(), this.getUin());
         if(!b2Available) {
            Logger.w(this.logTag, "ensureB2Login failed,b2Available=" + b2Available);
            Logger.w(this.logTag, "notify client to relogin");
            // The uin is passed as a Long, so WnsNotifier stores it under "event.extra" as a long.
            // The ErrorCodes message for 585 goes as the ext string under "event.extra2".
            WnsNotifier.sendEvent(7, 585, Long.valueOf(this.getUin()), ErrorCodes.getMessage(585));
         }
      }

   }

   @Override
   public String toString() {
      // Unlike the anonymous servant, the last of the seven fields is this account's stored token
      // string, not an anonymous id.
      String token = AccountStorage.getInstance().getTokenString(this.account);
      return this.account + ";" + this.guestMode + ";" + this.pushEnable + ";" + this.pushFlag + ";" + this.xiaomiId + ";" + this.huaweiId + ";" + token;
   }
}
