/*
 * Receives the list of recommend items parsed from the float layer JSON, with the Type taken from
 * FeedListTypeToken, and hands it to the activity's presenter.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.mv.view.JsonCallback;
import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.lang.reflect.Type;
import java.util.List;

class FeedListCallback extends JsonCallback<List<RecommendItem>> {
    final TestRecommendFloatLayerActivity activity;

    FeedListCallback(TestRecommendFloatLayerActivity activity, Type type) {
        super(type);
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected void onResult(List<RecommendItem> rst) {
        // The first item is marked selected before the presenter sees the list; a null or empty
        // list is passed on unchanged.
        if (rst != null && !rst.isEmpty()) rst.get(0).setSelected(true);
        activity.presenter.setFeeds(rst);
    }
}
