/*
 * Finish callback that reloads the chart detail of the owning fragment, passing false to
 * loadChartDetail.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.view.module.chart.vm.FinishListener;

class ErrorRetryListener implements FinishListener {
    final TestChartDetailVMFragment owner;

    ErrorRetryListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.loadChartDetail(false);
    }
}
