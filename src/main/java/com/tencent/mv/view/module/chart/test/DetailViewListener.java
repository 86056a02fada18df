/*
 * Load hooks for the detail activity. A refresh defers loadLocalData(true) by one second, and
 * canLoadMore both schedules a mock load 300 ms later and answers true.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailViewListener implements LoadListener {
   final TestChartDetailVMActivity activity;

   DetailViewListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onRefresh() {
      ThreadUtils.postDelayed(new DetailDelayedShowRunnable(this), 1000L);
   }

   @Override
   public boolean canLoadMore() {
      // This query has a side effect: each call posts another DetailRefreshRunnable, so repeated
      // calls queue repeated mock loads.
      ThreadUtils.postDelayed(new DetailRefreshRunnable(this), 300L);
      return true;
   }
}
