/*
 * Forwards the swipe layout's load-more event by calling canLoadMore on the owner's LoadListener,
 * which is read when the event fires.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final ChartViewImpl owner;

    LoadMoreListener(ChartViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore() {
        owner.listener.canLoadMore();
    }
}
