/*
 * Load hooks for the activity's chart list. A pull-to-refresh schedules ChartListDelayedRunnable
 * to reload the list one second later, and load-more is refused.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListViewListener implements LoadListener {
   final TestChartListVMActivity activity;

   ChartListViewListener(TestChartListVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onRefresh() {
      ThreadUtils.postDelayed(new ChartListDelayedRunnable(this), 1000L);
   }

   @Override
   public boolean canLoadMore() {
      // Always false, so this listener never starts a load-more.
      return false;
   }
}
