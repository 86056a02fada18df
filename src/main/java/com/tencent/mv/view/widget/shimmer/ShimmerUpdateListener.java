/*
 * Moves a shimmer mask on each animation frame. The animator's value is clamped to 0..1 and used
 * to interpolate the layout's mask offset between the maskTranslation start and end points.
 */
package com.tencent.mv.view.widget.shimmer;

import android.animation.ValueAnimator;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class ShimmerUpdateListener
        implements ValueAnimator.AnimatorUpdateListener
{
    final ShimmerFrameLayout shimmerLayout;

    ShimmerUpdateListener(ShimmerFrameLayout shimmerframelayout)
    {
        shimmerLayout = shimmerframelayout;
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueanimator)
    {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        f = Math.max(0.0F, Math.min(1.0F, f));
        ShimmerFrameLayout shimmerframelayout = shimmerLayout;
        // Example: fromX -100, toX 300 and f 0.25 give 0.75 * -100 + 0.25 * 300 = 0.
        int i = (int)((1.0F - f) * (float)shimmerLayout.maskTranslation.fromX + f * (float)shimmerLayout.maskTranslation.toX);
        shimmerframelayout.setMaskOffsetX(i);
        i = (int)((1.0F - f) * (float)shimmerLayout.maskTranslation.fromY + f * (float)shimmerLayout.maskTranslation.toY);
        shimmerframelayout.setMaskOffsetY(i);
    }
}
