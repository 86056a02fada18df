/*
 * Deferred task posted by ChartListViewListener.onRefresh. When it runs, it reaches the activity
 * through that listener and reloads the chart list.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListDelayedRunnable implements Runnable {
   final ChartListViewListener parent;

   ChartListDelayedRunnable(ChartListViewListener parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.loadChartList();
   }
}
