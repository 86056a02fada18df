/*
 * Delayed task posted by ChartListResponseCallback when the loaded chart list is not empty.
 * Running it hides the blank view through the activity's presenter.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListFinishCallbackRunnable implements Runnable {
   final ChartListResponseCallback parent;

   ChartListFinishCallbackRunnable(ChartListResponseCallback parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.presenter.hideBlank();
   }
}
