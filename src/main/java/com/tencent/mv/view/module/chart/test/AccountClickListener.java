/*
 * Click handler that only shows a fixed toast, using the context of the owning detail fragment,
 * whatever view was clicked.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;

class AccountClickListener implements View.OnClickListener {
    final TestChartDetailVMFragment owner;

    AccountClickListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ToastUtils.show(owner.getContext(), "去星星帐户页面");
    }
}
