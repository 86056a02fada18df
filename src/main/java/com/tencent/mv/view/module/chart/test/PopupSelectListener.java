/*
 * Bound to one list position. When a star choice is made, it sets that position's range on the
 * activity header and then reports exposure for the same position and selection, in that order.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.popup_window.StarSelectListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopupSelectListener implements StarSelectListener {
   final TestChartDetailVMActivity activity;
   final int index;

   PopupSelectListener(TestChartDetailVMActivity activity, int index) {
      this.activity = activity;
      this.index = index;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onStarSelected(int selection, int[] values) {
      this.activity.header.setRange(this.index, selection);
      this.activity.header.reportExposure(this.index, selection);
   }
}
