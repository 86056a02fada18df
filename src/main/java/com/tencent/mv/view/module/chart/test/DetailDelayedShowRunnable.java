/*
 * Posted one second after DetailViewListener.onRefresh. It calls loadLocalData on the activity
 * with true, whereas DetailReloadListener and DetailRetryListener pass false.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailDelayedShowRunnable implements Runnable {
   final DetailViewListener parent;

   DetailDelayedShowRunnable(DetailViewListener parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.loadLocalData(true);
   }
}
