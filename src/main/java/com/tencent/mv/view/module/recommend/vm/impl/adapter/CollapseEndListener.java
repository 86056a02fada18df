/*
 * Final step of the delayed tip collapse: when CollapseRunnable's height animation ends, the
 * animated view is hidden so it stops taking layout space.
 */
package com.tencent.mv.view.module.recommend.vm.impl.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class CollapseEndListener extends AnimatorListenerAdapter {
    final CollapseRunnable runnable;

    CollapseEndListener(CollapseRunnable runnable) {
        this.runnable = runnable;
        // 引用校验hack类
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // onAnimationEnd also fires after the animator is cancelled, so the view is hidden in that
        // case too.
        this.runnable.view.setVisibility(View.GONE);
    }
}
