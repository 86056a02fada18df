/*
 * Routes the blank view's retry action to the fragment's first-page load, the same path
 * pull-to-refresh takes.
 */
package com.tencent.mv.module.maintab;

import com.tencent.mv.widget.blankView.RefreshListener;

class BlankViewRetryListener implements RefreshListener {
    final RecommendFragment fragment;

    BlankViewRetryListener(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadFirstPage();
    }
}
