/*
 * Handles a parsed GetChartsListRsp for TestChartListVMActivity. It puts the chart list into the
 * presenter and ends the refresh. After 500 ms it either shows the no-network blank state, when
 * nothing was loaded, or hides the blank view.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartsListRsp;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.JsonCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

class ChartListResponseCallback extends JsonCallback<GetChartsListRsp> {
   final TestChartListVMActivity activity;

   ChartListResponseCallback(TestChartListVMActivity activity, Type type) {
      super(type);
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResult(GetChartsListRsp rsp) {
      this.activity.presenter.setData(rsp.chartList);
      this.activity.presenter.setRefreshFinish(false);
      // The emptiness check runs after setData, so it reflects the list just received rather than
      // an earlier one.
      if(this.activity.presenter.isEmpty()) {
         ThreadUtils.postDelayed(new ChartListNoNetworkCallbackRunnable(this), 500L);
      } else {
         ThreadUtils.postDelayed(new ChartListFinishCallbackRunnable(this), 500L);
      }

   }
}
