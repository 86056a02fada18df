package com.tencent.mv.widget;

import android.view.View;

/**
 * A tap on the load-more footer starts a manual load.
 */
class ListRefreshClickListener implements View.OnClickListener {
    final TinPullToRefreshListView view;

    ListRefreshClickListener(TinPullToRefreshListView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.setLoadMore(TinPullToRefreshListView.EventSource.MANUAL);
    }
}
