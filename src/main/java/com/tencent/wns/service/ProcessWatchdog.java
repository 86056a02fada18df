/*
 * Holds the static settings that decide when the process watchdog fires. isProtectionTriggered is
 * true only when the watchdog is enabled, the running duration exceeds durationThreshold and the
 * app is in the background. WatchdogClockListener checks it on each clock tick.
 */
package com.tencent.wns.service;

import com.tencent.base.os.clock.OnClockListener;
import com.tencent.base.os.clock.SimpleClock;

public class ProcessWatchdog {
   private static boolean enabled = true;
   private static long durationThreshold = 43200000L;
   private static SimpleClock clock = null;
   private static OnClockListener clockListener = new WatchdogClockListener();

   // The watchdog clock is never started.
   public static final void setEnabled(boolean enable) {
      return;

   }

   /**
    * Replaces the default of 43200000. The value is compared with WnsGlobal.getRunningDuration(),
    * so it must be given in the same unit.
    */
   public static final void setDurationThreshold(long duration) {
      durationThreshold = duration;
   }

   public static boolean isProtectionTriggered() {
      return enabled && WnsGlobal.getRunningDuration() > durationThreshold && WnsGlobal.isBackground();
   }
}
