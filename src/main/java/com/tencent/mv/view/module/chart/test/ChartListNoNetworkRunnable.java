/*
 * Delayed task posted by ChartListResponseHandler when the loaded list is empty. It casts the
 * fragment's view to ChartMessageView and shows blank state 2 with the no_network and
 * no_network_sub strings.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListNoNetworkRunnable implements Runnable {
   final ChartListResponseHandler parent;

   ChartListNoNetworkRunnable(ChartListResponseHandler parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      ((ChartMessageView)this.parent.owner.view).showBlank(2, "no_network", "no_network_sub", "", 0);
   }
}
