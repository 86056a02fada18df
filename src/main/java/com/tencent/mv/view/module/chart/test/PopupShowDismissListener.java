/*
 * Reacts to the star popup's show and dismiss events by showing an onShow or onDismiss toast,
 * using the detail activity as the context.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.widget.popup_window.CustomStarListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PopupShowDismissListener implements CustomStarListener {
   final TestChartDetailVMActivity activity;

   PopupShowDismissListener(TestChartDetailVMActivity activity) {
      this.activity = activity;
      Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
   }

   @Override
   public void onStarPopupShown() {
      ToastUtils.show(this.activity, "onShow");
   }

   @Override
   public void onStarPopupDismissed() {
      ToastUtils.show(this.activity, "onDismiss");
   }
}
