/*
 * Item click listener that RecommendFeedFragment registers through the view's click registrar.
 * Every feed click shows the same toast in the fragment's context, and the clicked view and feed
 * go unused.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.Feed;

import android.view.View;

import com.tencent.component.utils.ToastUtils;
import com.tencent.mv.view.module.recommend.vm.OnFeedItemClickListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FeedItemClickListener implements OnFeedItemClickListener {
    final RecommendFeedFragment fragment;

    FeedItemClickListener(RecommendFeedFragment recommendFeedFragment) {
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onFeedClick(final View view, Feed feed) {
        ToastUtils.show(fragment.getContext(), "onItemClick");
    }
}
