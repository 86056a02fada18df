/*
 * Handles a load-more GetChartDetailRsp. It sets countdown value 1200, then appends the videos
 * with addData instead of replacing the list the way the first load does.
 */
package com.tencent.mv.view.module.chart.test;

import GARNERIX.GetChartDetailRsp;

import com.tencent.mv.view.JsonCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

class DetailMoreResponseCallback extends JsonCallback<GetChartDetailRsp> {
   final TestChartDetailVMActivity activity;

   DetailMoreResponseCallback(TestChartDetailVMActivity activity, Type type) {
      super(type);
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onResult(GetChartDetailRsp rsp) {
      this.activity.presenter.showCountdown(1200L);
      this.activity.presenter.addData(rsp.videoList);
      // The result is reported straight away with true, false and a null third argument; unlike
      // the first load, there is no emptiness check or delayed blank-state step.
      this.activity.presenter.showLoadResult(true, false, null);
   }
}
