/*
 * Pull-to-refresh and load-more callback that sends chart requests through the fragment.
 */
package com.tencent.mv.module.chart;

import com.tencent.mv.view.module.chart.vm.LoadListener;

class RefreshListener implements LoadListener {
    final ChartFragment fragment;

    RefreshListener(ChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFromNetwork();
    }

    @Override
    public boolean canLoadMore() {
        // Each call sends a next-page request and reports true.
        fragment.loadMore();
        return true;
    }
}
