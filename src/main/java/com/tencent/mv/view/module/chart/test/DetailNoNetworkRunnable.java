/*
 * Posted 5000 ms after DetailActivityResponseCallback finds an empty video list. It shows blank
 * state 3 with the error and error_sub strings, an empty third text and 0.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailNoNetworkRunnable implements Runnable {
   final DetailActivityResponseCallback parent;

   DetailNoNetworkRunnable(DetailActivityResponseCallback parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.presenter.showBlank(3, "error", "error_sub", "", 0);
   }
}
