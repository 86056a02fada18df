/*
 * Finish callback from the presenter that reloads the chart from the network.
 */
package com.tencent.mv.module.chart;

import com.tencent.mv.view.module.chart.vm.FinishListener;

class ReloadListener implements FinishListener {
    final ChartFragment fragment;

    ReloadListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.refreshFromNetwork();
    }
}
