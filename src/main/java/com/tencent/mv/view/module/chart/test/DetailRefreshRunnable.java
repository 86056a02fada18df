/*
 * Posted 300 ms after DetailViewListener.canLoadMore is asked. It calls the activity's
 * loadMockData, so each such query schedules one mock load.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailRefreshRunnable implements Runnable {
   final DetailViewListener parent;

   DetailRefreshRunnable(DetailViewListener parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.loadMockData();
   }
}
