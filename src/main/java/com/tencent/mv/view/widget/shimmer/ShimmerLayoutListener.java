/*
 * After each global layout pass, resets the shimmer layout and starts its animation again if
 * auto-start is on or an animation was running before.
 */
package com.tencent.mv.view.widget.shimmer;

import android.view.ViewTreeObserver;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShimmerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final ShimmerFrameLayout layout;

	ShimmerLayoutListener(ShimmerFrameLayout layout)
	{
		this.layout = layout;
		Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
	}

	@Override
	public void onGlobalLayout()
	{
		// Read before resetAll, so it holds the state from before the reset.
		boolean needAnimation = layout.animationStarted;
		layout.resetAll();

		if (layout.autoStart || needAnimation)
		{
			layout.startShimmerAnimation();
		}
	}
}
