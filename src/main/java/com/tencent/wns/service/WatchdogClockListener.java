/*
 * Clock listener that, on each tick where ProcessWatchdog reports protection triggered, sends
 * event 4 with this process id. It exits the process only if that event could not be sent.
 */
package com.tencent.wns.service;

import android.os.Process;

import com.tencent.base.os.clock.Clock;
import com.tencent.base.os.clock.OnClockListener;

final class WatchdogClockListener implements OnClockListener {
   @Override
   public boolean onClockArrived(Clock clock) {
      if(ProcessWatchdog.isProtectionTriggered()) {
         int pid = Process.myPid();
         boolean bSucc = WnsNotifier.sendEvent(4, pid);
         if(!bSucc) {
            System.exit(0);
         }
      }

      return true;
   }
}
