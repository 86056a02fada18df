/*
 * Receives a GetRecommendFeedRsp parsed from JSON by the JsonCallback base and passes its feed
 * list and message to the fragment's list view through onDataLoaded, with true as the second
 * argument. RecommendFeedFragment.loadTopVideos creates one for each top-video load.
 */
package com.tencent.mv.view.module.recommend.test;

import GARNERIX.GetRecommendFeedRsp;

import com.tencent.mv.view.JsonCallback;
import com.tencent.mv.view.module.recommend.vm.RecommendListView;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;

class AddTopVideosCallback extends JsonCallback<GetRecommendFeedRsp> {
    final RecommendFeedFragment fragment;

    AddTopVideosCallback(RecommendFeedFragment recommendFeedFragment, Type type) {
        super(type);
        fragment = recommendFeedFragment;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onResult(GetRecommendFeedRsp result) {
        ((RecommendListView)fragment.view).onDataLoaded(result.feedList, true, result.message);
    }
}
