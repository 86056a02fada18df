/*
 * Item-click handler for the detail activity that shows a fixed toast with the application context
 * and ignores the view, index and item.
 */
package com.tencent.mv.view.module.chart.test;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.module.chart.vm.ItemClickListener;

class OpenDetailListener implements ItemClickListener {
    final TestChartDetailVMActivity activity;

    OpenDetailListener(TestChartDetailVMActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int index, Object item) {
        ToastUtils.show(activity.getApplication(), "进入MV详情页");
    }
}
