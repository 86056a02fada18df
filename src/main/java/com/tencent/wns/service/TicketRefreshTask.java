/*
 * Runnable that only logs, at error level, that the ticket refresh has finished. It changes no
 * servant state.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.Logger;

class TicketRefreshTask implements Runnable {
   final AbstractBizServant servant;

   TicketRefreshTask(AbstractBizServant servant) {
      this.servant = servant;
   }

   @Override
   public void run() {
      Logger.e(this.servant.logTag, "VKey Protection : Refresh Ticket Finished, Let\'s work");
   }
}
