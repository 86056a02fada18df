/*
 * Runnable that calls logout(false) on the servant when run.
 */
package com.tencent.wns.service;

class ServantResetTask implements Runnable {
   final AbstractBizServant servant;

   ServantResetTask(AbstractBizServant servant) {
      this.servant = servant;
   }

   @Override
   public void run() {
      this.servant.logout(false);
   }
}
