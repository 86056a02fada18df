/*
 * Delayed task posted by ChartListResponseHandler after a non-empty chart list arrives. It hides
 * the blank view of the owning fragment's view, which it casts to ChartMessageView.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListFinishRunnable implements Runnable {
   final ChartListResponseHandler parent;

   ChartListFinishRunnable(ChartListResponseHandler parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      ((ChartMessageView)this.parent.owner.view).hideBlank();
   }
}
