/*
 * Delayed task that switches the view reached through its response callback to a blank view with
 * fixed error texts.
 */
package com.tencent.mv.view.module.chart.test;

class ShowErrorRunnable implements Runnable {
    final DetailResponseCallback callback;

    ShowErrorRunnable(DetailResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.view.showBlank(3, "error", "error_sub", "", 0);
    }
}
