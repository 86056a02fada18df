/*
 * Click listener that closes TestChartDetailVMActivity by calling its finish method, whatever view
 * was clicked.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FinishClickListener implements View.OnClickListener {
   final TestChartDetailVMActivity activity;

   FinishClickListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onClick(View view) {
      this.activity.finish();
   }
}
