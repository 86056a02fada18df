/*
 * Delayed task that reloads the chart detail with true, as a pull-to-refresh.
 */
package com.tencent.mv.view.module.chart.test;

class RefreshRunnable implements Runnable {
    final RefreshDelegate delegate;

    RefreshRunnable(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.owner.loadChartDetail(true);
    }
}
