package com.tencent.mv.view.module.recommend.test;

import com.google.gson.reflect.TypeToken;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

/**
 * Fixes List<RecommendItem> as the type argument. getType() on an instance supplies the Type that
 * FeedListCallback is built with.
 */
class FeedListTypeToken extends TypeToken<List<RecommendItem>> {
    final TestRecommendFloatLayerActivity activity;

    FeedListTypeToken(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }
}
