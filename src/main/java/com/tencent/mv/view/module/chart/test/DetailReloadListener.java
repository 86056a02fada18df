/*
 * Finish hook for the detail activity. When onFinish fires, it reloads local data with false, the
 * same call DetailRetryListener makes when the blank view is retried.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.FinishListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailReloadListener implements FinishListener {
   final TestChartDetailVMActivity activity;

   DetailReloadListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onFinish() {
      this.activity.loadLocalData(false);
   }
}
