/*
 * Load listener for the chart detail that schedules a reload on refresh and a load-more whenever
 * it is asked whether more can be loaded.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.module.chart.vm.LoadListener;

class RefreshDelegate implements LoadListener {
    final TestChartDetailVMFragment owner;

    RefreshDelegate(TestChartDetailVMFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Refresh reloads after 1000 ms, calling loadChartDetail(true).
        ThreadUtils.postDelayed(new RefreshRunnable(this), 1000);
    }

    @Override
    public boolean canLoadMore() {
        // Every call posts another load-more 300 ms later, so merely asking this method starts a
        // load; it always answers true.
        ThreadUtils.postDelayed(new LoadMoreRunnable(this), 300);
        return true;
    }
}
