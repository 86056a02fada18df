/*
 * Retry handler for the blank or error view that reloads the test chart list straight away, with
 * no delay.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.mv.widget.blankView.RefreshListener;

class ChartListRetryListener implements RefreshListener {
    final TestChartListFragment fragment;

    ChartListRetryListener(TestChartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadCharts();
    }
}
