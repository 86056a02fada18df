/*
 * Click handler for the activity's error button that shows the float layer's failure state: it
 * clears the presenter's feeds by passing null, then shows the error state with a fixed message.
 */
package com.tencent.mv.view.module.recommend.test;

import android.view.View;

import com.tencent.mv.view.module.recommend.vm.RecommendItem;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.List;

class ErrorClickListener implements View.OnClickListener {
    final TestRecommendFloatLayerActivity activity;

    ErrorClickListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        activity.presenter.setFeeds((List<RecommendItem>) null);
        activity.presenter.showError("出错了");
    }
}
