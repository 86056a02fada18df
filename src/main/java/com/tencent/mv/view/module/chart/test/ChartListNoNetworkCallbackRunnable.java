/*
 * Delayed task posted by ChartListResponseCallback when the loaded list is empty. It makes the
 * activity's presenter show blank state 2 with the no_network and no_network_sub strings.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListNoNetworkCallbackRunnable implements Runnable {
   final ChartListResponseCallback parent;

   ChartListNoNetworkCallbackRunnable(ChartListResponseCallback parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.presenter.showBlank(2, "no_network", "no_network_sub", "", 0);
   }
}
