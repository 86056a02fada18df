package com.tencent.wns.service;

import com.tencent.base.Global;

/**
 * Hands the uin to the host as a decimal string.
 */
class ServantUinTask implements Runnable {
   final AbstractBizServant servant;
   final long uin;

   ServantUinTask(AbstractBizServant servant, long uin) {
      this.servant = servant;
      this.uin = uin;
   }

   @Override
   public void run() {
      Global.getHostInterface().setUin(String.valueOf(this.uin));
   }
}
