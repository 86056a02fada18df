/*
 * On a retry request from the recommend list, passes the fragment's stored detailArgs to
 * saveHostState, and does nothing when none are stored.
 */
package com.tencent.mv.detail;

import com.tencent.mv.view.module.recommend.vm.RetryListener;

class RecommendRetryListener implements RetryListener {

    final MVDetailFragment detailFragment;

    RecommendRetryListener(MVDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
    }

    @Override
    public void onRetry() {
        if (detailFragment.detailArgs != null) {
            detailFragment.saveHostState(detailFragment.detailArgs);
        }
    }

}
