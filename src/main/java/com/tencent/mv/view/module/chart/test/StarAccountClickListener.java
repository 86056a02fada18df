/*
 * Click listener for the detail activity. It only shows a toast through the application context;
 * it opens no other screen.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarAccountClickListener implements View.OnClickListener {
   final TestChartDetailVMActivity activity;

   StarAccountClickListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onClick(View view) {
      ToastUtils.show(this.activity.getApplication(), "去星星帐户页面");
   }
}
