/*
 * Runs after the delay set by RecommendAdapter.collapseView and shrinks a view from its current
 * height to zero over half a second, then hands off to CollapseEndListener to hide it.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CollapseRunnable implements Runnable {
    final RecommendAdapter adapter;
    final View view;

    CollapseRunnable(RecommendAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void run() {
        // The start height is read when the runnable runs, not when it was posted, so it reflects
        // the view as laid out after the delay.
        ValueAnimator coverSizeAnimator = adapter.createHeightAnimator(this.view, this.view.getHeight(), 0);
        coverSizeAnimator.setDuration(500);
        coverSizeAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        coverSizeAnimator.addListener(new CollapseEndListener(this));
        coverSizeAnimator.start();
    }
}
