/*
 * Runnable that first makes sure the servant's B2 login holds and then binds the servant's uin to
 * the shared session.
 */
package com.tencent.wns.service;

import com.tencent.wns.session.SessionManager;

class ServantOpenTask implements Runnable {
   final AbstractBizServant servant;

   ServantOpenTask(AbstractBizServant servant) {
      this.servant = servant;
   }

   @Override
   public void run() {
      this.servant.ensureB2Login();
      SessionManager.getInstance().bindUin(this.servant.getUin());
   }
}
