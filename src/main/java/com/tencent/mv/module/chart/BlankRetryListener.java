/*
 * Blank-view retry callback that reloads the chart list from the network through the fragment.
 */
package com.tencent.mv.module.chart;

import com.tencent.mv.widget.blankView.RefreshListener;

class BlankRetryListener implements RefreshListener {
    final ChartFragment fragment;

    BlankRetryListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFromNetwork();
    }
}
