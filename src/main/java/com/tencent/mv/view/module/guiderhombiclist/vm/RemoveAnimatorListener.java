/*
 * Ends one removal: drops the holder from the animator's pending set and reports that holder
 * finished. Once the animator says nothing is running, it also reports that all animations
 * finished.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;

class RemoveAnimatorListener extends AnimatorListenerAdapter {
    final RhombicItemAnimator animator;
    final RecyclerView.ViewHolder holder;

    RemoveAnimatorListener(RhombicItemAnimator animator, RecyclerView.ViewHolder holder) {
        this.animator = animator;
        this.holder = holder;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        animator.pendingHolders.remove(holder);
        animator.dispatchAnimationFinished(holder);
        if (!animator.isRunning()) {
            animator.dispatchAnimationsFinished();
        }
    }
}
