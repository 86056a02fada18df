/*
 * Forwards the pull-to-refresh gesture to the fragment's requestRefresh, which fetches the first
 * page from the network and bypasses the cache.
 */
package com.tencent.mv.module.homepage.callback;

import com.tencent.mv.view.widget.ptr.swipetoloadlayout.OnRefreshListener;

class RefreshListener implements OnRefreshListener {
    final GroupDetailFragment fragment;

    RefreshListener(GroupDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.requestRefresh();
    }
}
