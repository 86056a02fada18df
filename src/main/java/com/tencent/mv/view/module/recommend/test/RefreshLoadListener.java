/*
 * Load listener for RecommendFeedFragment's list. Refresh and load-more requests are each answered
 * by posting a task that runs after 500 ms and reloads from the fragment's JSON files.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.component.utils.ThreadUtils;
import com.tencent.mv.view.module.chart.vm.LoadListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RefreshLoadListener implements LoadListener {
    final RecommendFeedFragment fragment;

    RefreshLoadListener(RecommendFeedFragment recommendFeedFragment) {
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRefresh() {
        ThreadUtils.postDelayed(new DelayedRefreshTask(this), 500L);
    }

    @Override
    public boolean canLoadMore() {
        // Every call posts a new load task and returns true, so load-more is always allowed and
        // repeated calls queue repeated appends.
        ThreadUtils.postDelayed(new DelayedLoadMoreTask(this), 500L);
        return true;
    }
}
