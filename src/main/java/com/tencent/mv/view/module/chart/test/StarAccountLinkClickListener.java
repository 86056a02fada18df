/*
 * Fragment version of StarAccountClickListener. A click shows the same toast text, using the
 * fragment's context rather than an application context.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class StarAccountLinkClickListener implements View.OnClickListener {
   final TestChartDetailVMFragment fragment;

   StarAccountLinkClickListener(TestChartDetailVMFragment fragment) {
      this.fragment = fragment;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onClick(View view) {
      ToastUtils.show(this.fragment.getContext(), "去星星帐户页面");
   }
}
