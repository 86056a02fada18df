/*
 * Drives a view's height from an integer ValueAnimator: on each frame it writes the animated value
 * into the view's layout params and reassigns them.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CoverHeightListener implements ValueAnimator.AnimatorUpdateListener {
    final RecommendAdapter adapter;
    final View view;

    CoverHeightListener(RecommendAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator coverSizeAnimator) {
        // The cast matches animators built with ValueAnimator.ofInt, as createHeightAnimator does.
        int value = (Integer) coverSizeAnimator.getAnimatedValue();
        ViewGroup.LayoutParams layoutParams = this.view.getLayoutParams();
        layoutParams.height = value;
        // Reassigning the params is what requests a new layout; changing the height field alone
        // would not.
        this.view.setLayoutParams(layoutParams);
    }
}
