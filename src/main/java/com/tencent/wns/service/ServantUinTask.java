/*
 * Runnable that hands its uin to the host interface as a decimal string, so 12345 becomes "12345".
 */
package com.tencent.wns.service;

import com.tencent.base.AppGlobals;

class ServantUinTask implements Runnable {
   final AbstractBizServant servant;
   final long uin;

   ServantUinTask(AbstractBizServant servant, long uin) {
      this.servant = servant;
      this.uin = uin;
   }

   @Override
   public void run() {
      AppGlobals.getHostInterface().setUin(String.valueOf(this.uin));
   }
}
