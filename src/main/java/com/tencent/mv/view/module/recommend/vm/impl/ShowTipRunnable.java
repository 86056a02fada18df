/*
 * Collapses the tip view from its current height to zero over 500 ms with ease-in-out.
 * HideTipAnimatorListener then hides it.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

class ShowTipRunnable implements Runnable {
	final RecommendListViewImpl owner;
	ShowTipRunnable(RecommendListViewImpl owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Height is read when the task runs; before layout it is 0, which makes the animation do
		// nothing.
		int height = owner.tipView.getHeight();
		ValueAnimator animator = owner.createHeightAnimator(owner.tipView, height, 0);
		animator.setDuration(500);
		animator.setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addListener(new HideTipAnimatorListener(this));
		animator.start();
	}
}
