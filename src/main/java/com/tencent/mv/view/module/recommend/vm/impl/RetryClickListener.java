/*
 * Click handler for the blank view that starts a retry and then shows the loading state.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.view.View;

import com.tencent.mv.view.module.recommend.vm.RetryListener;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class RetryClickListener implements View.OnClickListener {
    final RetryListener callback;
    final RecommendFloatLayer owner;

    RetryClickListener(RecommendFloatLayer owner, RetryListener callback) {

        this.owner = owner;
        this.callback = callback;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onClick(View v) {

        // Acts only when a callback exists and the blank view reports status 2, so other taps do
        // nothing; onRetry runs before the layer switches to loading.
        if (callback != null && owner.blankView.getStatus() == 2) {

            callback.onRetry();
            owner.showErrorState();
        }
    }
}
