/*
 * Retry hook for a blank view. When the blank view's refresh fires, it reloads the chart list
 * through the owning TestChartListVMActivity.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListActivityRetryListener implements RefreshListener {
   final TestChartListVMActivity activity;

   ChartListActivityRetryListener(TestChartListVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onRefresh() {
      this.activity.loadChartList();
   }
}
