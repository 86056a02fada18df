/*
 * Copies the animator's animated fraction, which runs from 0 to 1 whatever values the animator
 * spans, into the drawable's animFraction on each frame, then invalidates it so draw() places the
 * expanding bars.
 */
package com.tencent.mv.widget.ptr.header;

import android.animation.ValueAnimator;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class FractionUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final MaterialProgressDrawable drawable;

    FractionUpdateListener(MaterialProgressDrawable drawable)
    {
        this.drawable = drawable;
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation)
    {
        drawable.animFraction = animation.getAnimatedFraction();
        drawable.invalidateSelf(); // Invalidate ourself.
    }
}
