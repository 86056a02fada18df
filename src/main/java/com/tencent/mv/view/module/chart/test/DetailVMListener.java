/*
 * A ChartFilter that only keeps a reference to the detail activity. It declares no methods of its
 * own, so any behaviour comes from ChartFilter itself.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.ChartFilter;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailVMListener implements ChartFilter {
   final TestChartDetailVMActivity activity;

   DetailVMListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }
}
