/*
 * Retry handler for the blank view that reloads the chart detail straight away with false.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.blankView.RefreshListener;

class RetryListener implements RefreshListener {
    final TestChartDetailVMFragment owner;

    RetryListener(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.loadChartDetail(false);
    }
}
