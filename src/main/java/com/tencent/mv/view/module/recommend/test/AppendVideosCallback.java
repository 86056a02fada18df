/*
 * Receives a GetRecommendFeedRsp parsed from the append JSON and adds its feed list to the
 * fragment's list view. RecommendFeedFragment.loadMoreVideos creates one for each load, on first
 * show and on every load-more.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.GetRecommendFeedRsp;

import com.tencent.mv.view.JsonCallback;
import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

class AppendVideosCallback extends JsonCallback<GetRecommendFeedRsp> {
    final RecommendFeedFragment fragment;

    AppendVideosCallback(RecommendFeedFragment recommendFeedFragment, Type type) {
        super(type);
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onResult(GetRecommendFeedRsp result) {
        ((RecommendListView)fragment.view).addData(result.feedList);
        // firstLoad starts true in the fragment and turns false when the first appended batch
        // arrives; later results leave it false.
        if (fragment.firstLoad) {
            fragment.firstLoad = false;
        }
    }
}
