/*
 * Applies a parsed GetChartDetailRsp to TestChartDetailVMActivity in a fixed order: countdown
 * value 3600, refresh finished, the video list as data, then a delayed blank-state decision.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartDetailRsp;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.JsonCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

/**
 * Feeds a detail response to the activity's presenter.
 */
class DetailActivityResponseCallback extends JsonCallback<GetChartDetailRsp> {
   final TestChartDetailVMActivity activity;

   DetailActivityResponseCallback(TestChartDetailVMActivity activity, Type type) {
      super(type);
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResult(GetChartDetailRsp rsp) {
      this.activity.presenter.showCountdown(3600L);
      this.activity.presenter.setRefreshFinish(true);
      this.activity.presenter.setData(rsp.videoList);
      // An empty list waits 5000 ms before DetailNoNetworkRunnable shows error blank state 3. A
      // non-empty list hides the blank view after only 500 ms through DetailFinishRunnable.
      if(this.activity.presenter.isEmpty()) {
         ThreadUtils.postDelayed(new DetailNoNetworkRunnable(this), 5000L);
      } else {
         ThreadUtils.postDelayed(new DetailFinishRunnable(this), 500L);
      }

   }
}
