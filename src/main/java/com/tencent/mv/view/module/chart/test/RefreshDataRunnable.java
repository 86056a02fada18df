/*
 * Delayed task that marks the refresh as finished on the view reached through its response
 * callback.
 */
package com.tencent.mv.view.module.chart.test;

class RefreshDataRunnable implements Runnable {
    final DetailResponseCallback callback;

    RefreshDataRunnable(DetailResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.view.setRefreshFinish(true);
    }
}
