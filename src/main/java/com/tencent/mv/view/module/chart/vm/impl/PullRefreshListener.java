/*
 * Forwards the swipe layout's pull-to-refresh event to the owner's LoadListener.onRefresh, reading
 * owner.listener each time the event fires.
 */
package com.tencent.mv.view.module.chart.vm.impl;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

class PullRefreshListener implements OnRefreshListener {
    final ChartViewImpl owner;

    PullRefreshListener(ChartViewImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh() {
        owner.listener.onRefresh();
    }
}
