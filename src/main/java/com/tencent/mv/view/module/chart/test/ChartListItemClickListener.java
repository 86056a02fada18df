/*
 * Routes chart list item clicks by their type code. Type 0 shows a toast and opens the chart
 * detail screen, type 1 only shows a toast, and any other type does nothing.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ChartListItemClickListener implements ItemClickListener {
   final TestChartListVMActivity activity;

   ChartListItemClickListener(TestChartListVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onItemClick(View view, int type, Object data) {
      switch(type) {
      case 0:
         this.activity.showToast("进入排行榜详情");
         this.activity.openChartDetail();
         break;
      case 1:
         this.activity.showToast("进入mv详情");
      }

   }
}
