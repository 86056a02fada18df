/*
 * Item click listener for the chart detail fragment's view. Any click, whatever its view, type or
 * data, only shows a toast using the fragment's context.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MvDetailClickListener implements ItemClickListener {
   final TestChartDetailVMFragment fragment;

   MvDetailClickListener(TestChartDetailVMFragment fragment) {
      this.fragment = fragment;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onItemClick(View view, int type, Object data) {
      ToastUtils.show(this.fragment.getContext(), "进入MV详情页");
   }
}
