/*
 * Star popup callback that only shows a toast for each event, using the owning fragment's context:
 * one text when the popup is dismissed and another when custom is clicked.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.widget.popup_window.StarPopupCallback;

class SendStarClickListener implements StarPopupCallback {
    final TestChartDetailVMFragment owner;

    SendStarClickListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onPopupDismissed() {
        ToastUtils.show(owner.getContext(), "CancelSendStar");
    }

    @Override
    public void onCustomClicked() {
        ToastUtils.show(owner.getContext(), "ClickCustomSendStar");
    }
}
