/*
 * Models an anonymous session. The account is pinned to "999" and the uin to 999, and the servant
 * keeps an anonymous id that it restores from persisted fields. Push is allowed only once that id
 * is non-empty. toString writes the ';'-joined layout that restoreFromFields reads back, with the
 * anonymous id at index 6 followed by a trailing 2.
 */
package com.tencent.wns.service;

import android.text.TextUtils;

import com.tencent.wns.log.Logger;

public class AnonymousBizServant extends AbstractBizServant {
   private String anonymousId;

   public AnonymousBizServant(ServantRegistry host, String[] fields) {
      super(host, fields);
      // Whatever account the restored fields carried, the anonymous servant ends up with account
      // "999" and uin 999.
      this.setAccount("999");
      this.setUin(999L);
   }

   public AnonymousBizServant(ServantRegistry host, boolean pushEnable) {
      super(host, "999", false, pushEnable, 0);
      this.setAccount("999");
      this.setUin(999L);
      this.setPushArgs(pushEnable, 0);
   }

   @Override
   public void restoreFromFields(String[] fields) {
      super.restoreFromFields(fields);
      // A six-field line is a shorter layout with no xiaomi or huawei ids, so the anonymous id
      // sits at index 4. An eight-field line, as toString writes it, carries the id at index 6. A
      // length of 5 or 7 leaves the id unchanged.
      if(fields != null && fields.length > 4) {
         if(fields.length == 6) {
            this.xiaomiId = null;
            this.huaweiId = null;
            this.setAnonymousId(fields[4]);
         } else if(fields.length > 7) {
            this.setAnonymousId(fields[6]);
         }
      }

   }

   @Override
   public boolean isDeferred() {
      return true;
   }

   /**
    * Both null and "" refuse push, so push waits until restoreFromFields or setAnonymousId
    * supplies a real id.
    */
   @Override
   public boolean isPushAllowed() {
      Logger.i(this.logTag, "anony id = " + this.anonymousId);
      return !TextUtils.isEmpty(this.anonymousId);
   }

   @Override
   protected boolean onAccountChanged(String newAccount) {
      return true;
   }

   @Override
   protected void onAuthError(int errCode) {
   }

   @Override
   public String toString() {
      return "" + this.account + ";" + this.guestMode + ";" + this.pushEnable + ";" + this.pushFlag + ";" + this.xiaomiId + ";" + this.huaweiId + ";" + (this.getAnonymousId() == null?"":this.getAnonymousId()) + ";" + 2;
   }

   public String getAnonymousId() {
      return this.anonymousId;
   }

   public void setAnonymousId(String anonid) {
      this.anonymousId = anonid;
   }
}
