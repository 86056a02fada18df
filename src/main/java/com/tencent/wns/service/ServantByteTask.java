/*
 * Runnable that has the servant send a heartbeat carrying the byte code given at construction.
 */
package com.tencent.wns.service;

class ServantByteTask implements Runnable {
   final AbstractBizServant servant;
   final byte code;

   ServantByteTask(AbstractBizServant servant, byte code) {
      this.servant = servant;
      this.code = code;
   }

   @Override
   public void run() {
      this.servant.sendHeartbeat(this.code);
   }
}
