/*
 * Blank-view retry hook for the detail activity. Its onRefresh calls loadLocalData(false), like
 * DetailReloadListener, whereas a pull refresh goes through DetailViewListener and passes true.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.blankView.RefreshListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DetailRetryListener implements RefreshListener {
   final TestChartDetailVMActivity activity;

   DetailRetryListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onRefresh() {
      this.activity.loadLocalData(false);
   }
}
