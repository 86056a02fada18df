/*
 * Delayed task that reloads the chart list of the fragment reached through its refresh listener.
 */
package com.tencent.mv.view.module.chart.test;

class ChartListRefreshRunnable implements Runnable {
    final ChartListRefresh delegate;

    ChartListRefreshRunnable(ChartListRefresh delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.owner.loadCharts();
    }
}
