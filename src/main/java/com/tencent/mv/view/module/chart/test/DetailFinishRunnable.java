/*
 * Posted 500 ms after DetailActivityResponseCallback receives a non-empty video list. It hides the
 * blank view through the activity's presenter.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailFinishRunnable implements Runnable {
   final DetailActivityResponseCallback parent;

   DetailFinishRunnable(DetailActivityResponseCallback parent) {
      this.parent = parent;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void run() {
      this.parent.activity.presenter.hideBlank();
   }
}
