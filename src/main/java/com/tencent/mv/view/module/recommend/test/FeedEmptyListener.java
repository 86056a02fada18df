/*
 * Selection callback that RecommendFeedFragment registers on its list view; onValue gets the
 * selected Feed and ignores it, so selection has no effect here.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.Feed;

import com.tencent.mv.view.module.recommend.vm.SelectionCallback;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FeedEmptyListener implements SelectionCallback<Feed> {
    final RecommendFeedFragment fragment;

    FeedEmptyListener(RecommendFeedFragment recommendFeedFragment) {
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onValue(Feed value) {
    }
}
