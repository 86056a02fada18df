/*
 * Lets the blank view's retry action reload the list through the same network-only requestRefresh
 * used by pull-to-refresh.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.widget.blankView.RefreshListener;

class RetryListener implements RefreshListener {
    final GroupDetailFragment fragment;

    RetryListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestRefresh();
    }
}
