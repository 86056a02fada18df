/*
 * Runnable whose only step is making sure the servant's B2 login holds.
 */
package com.tencent.wns.service;

class ServantStartTask implements Runnable {
   final AbstractBizServant servant;

   ServantStartTask(AbstractBizServant servant) {
      this.servant = servant;
   }

   @Override
   public void run() {
      this.servant.ensureB2Login();
   }
}
