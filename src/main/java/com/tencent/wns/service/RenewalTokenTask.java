/*
 * Runnable that writes the given renewal state into the servant on whichever thread runs the task.
 */
package com.tencent.wns.service;

class RenewalTokenTask implements Runnable {
   final AbstractBizServant servant;
   final RenewalToken state;

   RenewalTokenTask(AbstractBizServant host, RenewalToken state) {
      this.servant = host;
      this.state = state;
   }

   @Override
   public void run() {
      this.servant.renewalToken = this.state;
   }
}
