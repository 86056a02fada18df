/*
 * Pull-to-refresh listener for the test chart list that reloads the charts after a fixed delay and
 * never allows load-more.
 */
package com.tencent.mv.view.module.chart.test;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.module.chart.vm.LoadListener;

class ChartListRefresh implements LoadListener {
    final TestChartListFragment owner;

    ChartListRefresh(TestChartListFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        // Reloads one second (1000 ms) later, through a runnable that reaches back to this
        // listener's owner.
        ThreadUtils.postDelayed(new ChartListRefreshRunnable(this), 1000);
    }

    @Override
    public boolean canLoadMore() {
        // Returning false turns off loading more pages for this list.
        return false;
    }
}
