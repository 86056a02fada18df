/*
 * Forwards the list's refresh and load-more triggers to the fragment.
 */
package com.tencent.mv.module.maintab;

import com.tencent.mv.view.module.chart.vm.LoadListener;

class RecommendLoadListener implements LoadListener {
    final RecommendFragment fragment;

    RecommendLoadListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }

    @Override
    public boolean canLoadMore() {
        // Starts loading immediately and always answers true.
        fragment.loadMore();
        return true;
    }
}
