/*
 * Retry listener that is registered on the float layer presenter; onRetry reloads the float layer
 * JSON through loadFloatLayerData, the same path the load button takes.
 */
package com.tencent.mv.view.module.recommend.test;

import com.tencent.mv.view.module.recommend.vm.RetryListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ReloadListener implements RetryListener {
    final TestRecommendFloatLayerActivity activity;

    ReloadListener(TestRecommendFloatLayerActivity activity) {
        this.activity = activity;
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    public void onRetry() {
        activity.loadFloatLayerData();
    }
}
