/*
 * Delayed task that calls reloadChartDetail on the fragment reached through its RefreshDelegate.
 */
package com.tencent.mv.view.module.chart.test;

class LoadMoreRunnable implements Runnable {
    final RefreshDelegate delegate;

    LoadMoreRunnable(RefreshDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void run() {
        delegate.owner.reloadChartDetail();
    }
}
