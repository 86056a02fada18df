/*
 * Forwards each animator frame to the controller's onUpdate, using the animator's integer value as
 * the time.
 */
package com.tencent.mv.widget.animation;

import android.animation.ValueAnimator;

class FlyUpdateListener
    implements ValueAnimator.AnimatorUpdateListener
{
    final FlyAnimationController owner;

    FlyUpdateListener(FlyAnimationController owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator)
    {
        // The cast relies on an int-valued animator, such as the one built with
        // ValueAnimator.ofInt.
        long value = ((Integer)animator.getAnimatedValue()).intValue();
        this.owner.onUpdate(value);
    }
}
