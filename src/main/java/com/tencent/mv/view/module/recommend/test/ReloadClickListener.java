/*
 * Click handler for the activity's load button; each click starts a new asynchronous read of the
 * float layer JSON through loadFloatLayerData.
 */
package com.tencent.mv.view.module.recommend.test;

import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReloadClickListener implements View.OnClickListener {
    final TestRecommendFloatLayerActivity activity;

    ReloadClickListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {
        activity.loadFloatLayerData();
    }
}
