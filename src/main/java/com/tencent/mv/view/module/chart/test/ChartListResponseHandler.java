/*
 * Fragment counterpart of ChartListResponseCallback. It feeds a parsed GetChartsListRsp into the
 * TestChartListFragment's view, cast to ChartMessageView, ends the refresh, and posts one of two
 * runnables 500 ms later.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartsListRsp;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.JsonCallback;
import com.tencent.mv.view.module.chart.vm.ChartMessageView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

class ChartListResponseHandler extends JsonCallback<GetChartsListRsp> {
   final TestChartListFragment owner;

   ChartListResponseHandler(TestChartListFragment owner, Type type) {
      super(type);
      this.owner = owner;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResult(GetChartsListRsp rsp) {
      ((ChartMessageView)this.owner.view).setData(rsp.chartList);
      ((ChartMessageView)this.owner.view).setRefreshFinish(false);
      // If the view is empty after setData, ChartListNoNetworkRunnable shows the blank state;
      // otherwise ChartListFinishRunnable hides the blank view. Each cast throws
      // ClassCastException if the view is not a ChartMessageView.
      if(((ChartMessageView)this.owner.view).isEmpty()) {
         ThreadUtils.postDelayed(new ChartListNoNetworkRunnable(this), 500L);
      } else {
         ThreadUtils.postDelayed(new ChartListFinishRunnable(this), 500L);
      }

   }
}
