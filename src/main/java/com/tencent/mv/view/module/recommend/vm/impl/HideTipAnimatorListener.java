/*
 * Finishes hiding the tip by marking the tip view GONE once its collapse animation stops.
 */
package com.tencent.mv.view.module.recommend.vm.impl;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideTipAnimatorListener extends AnimatorListenerAdapter {
	final ShowTipRunnable owner;
	HideTipAnimatorListener(ShowTipRunnable owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Runs after a cancel as well as a normal finish, so the tip never stays half-collapsed.
		owner.owner.tipView.setVisibility(View.GONE);
	}
}
