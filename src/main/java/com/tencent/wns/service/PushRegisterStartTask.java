/*
 * Runnable that starts a push registration. It first makes sure the B2 login holds, then marks the
 * servant Doing with the given scene, then asks SessionManager to register push with the servant's
 * uin, push flags and vendor ids.
 */
package com.tencent.wns.service;

import com.tencent.wns.session.SessionManager;

class PushRegisterStartTask implements Runnable {
   final AbstractBizServant servant;
   final short scene;

   PushRegisterStartTask(AbstractBizServant servant, short scene) {
      this.servant = servant;
      this.scene = scene;
   }

   @Override
   public void run() {
      this.servant.ensureB2Login();
      this.servant.pushRegState = PushRegState.Doing;
      this.servant.pushScene = this.scene;
      SessionManager.getInstance().registerPush(this.servant.getUin(), this.servant.isPushEnabled(), this.servant.getPushFlag(), this.scene, this.servant.xiaomiId, this.servant.huaweiId);
   }
}
