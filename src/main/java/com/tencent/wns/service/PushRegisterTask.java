/*
 * Runnable that decides, after the registry is loaded, whether the servant needs a push
 * registration retry based on its current state. It acts only while it is still in the servant's
 * pendingTasks and removes itself after one run, so a task dropped from that set beforehand does
 * nothing.
 */
package com.tencent.wns.service;

import com.tencent.wns.log.Logger;

class PushRegisterTask implements Runnable {
   final AbstractBizServant servant;
   final boolean delayMode;
   final short scene;

   PushRegisterTask(AbstractBizServant servant, boolean delayMode, short scene) {
      this.servant = servant;
      this.delayMode = delayMode;
      this.scene = scene;
   }

   @Override
   public void run() {
      ServantRegistry.instance.ensureLoaded();
      if(this.servant.pendingTasks.contains(this)) {
         Logger.i(this.servant.logTag, "push register run");
         // Delay mode takes over the scene and resets retryCount to 0 before the state is
         // examined.
         if(this.delayMode) {
            this.servant.pushScene = this.scene;
            this.servant.retryCount = 0;
         }

         // In delay mode, Success schedules another registration, and Doing in scene 1 only marks
         // the push arguments changed. NotDone and Failed schedule a retry in either mode. Without
         // delay mode, Success and Doing do nothing.
         switch(this.servant.pushRegState) {
         case Success:
            if(this.delayMode) {
               this.servant.scheduleRegPushRetry(this.scene);
            }
            break;
         case Doing:
            if(this.delayMode) {
               switch(this.scene) {
               case 1:
                  this.servant.pushArgsChanged = true;
                  break;
               }
            }
            break;
         case NotDone:
         case Failed:
            this.servant.scheduleRegPushRetry(this.scene);
         }

         this.servant.pendingTasks.remove(this);
      }
   }
}
