/*
 * Shows the rule dialog when clicked. It builds a RuleDialog on first use and keeps it in the
 * activity's sendStarPopup field, so later clicks show the same dialog instead of creating a new
 * one.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.mv.view.module.chart.vm.dialog.RuleDialog;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailActivityDialogClickListener implements View.OnClickListener {
   final TestChartDetailVMActivity activity;

   DetailActivityDialogClickListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.sendStarPopup == null) {
         this.activity.sendStarPopup = new RuleDialog(this.activity);
      }

      this.activity.sendStarPopup.show();
   }
}
