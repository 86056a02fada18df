/*
 * Receives every frame of an animation and passes the animated float to setPercent on the view,
 * which redraws the partly traced outline.
 */
package com.tencent.mv.view.widget.roundrectpathview;

import android.animation.ValueAnimator;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class PercentUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	final RoundRectPathView view;

	PercentUpdateListener(RoundRectPathView view)
	{
		this.view = view;
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// The cast expects a float animator, such as the 0 to 1 one built by createAnimator.
		float value = (Float) animation.getAnimatedValue();
		view.setPercent(value);
	}
}
