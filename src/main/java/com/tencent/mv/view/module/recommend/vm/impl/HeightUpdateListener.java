/*
 * Makes a view's height follow an animator: each frame, the animated integer becomes the view's
 * layout height.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final RecommendListViewImpl owner;
	final View view;

	HeightUpdateListener(RecommendListViewImpl owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator) {
		// The cast needs an animator that yields Integer values; a float animator would throw
		// ClassCastException here.
		int value  = (Integer) valueAnimator.getAnimatedValue();
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.height = value;
		// Setting the params back is what triggers the relayout; changing the height field alone
		// does not resize the view.
		view.setLayoutParams(params);
	}
}
