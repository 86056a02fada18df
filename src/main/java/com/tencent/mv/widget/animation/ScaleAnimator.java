/*
 * Scales a view's X and Y together, using a damped sine interpolator so the view pulses between
 * the two values and ends back at the start value.
 */
package com.tencent.mv.widget.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.CycleInterpolator;

public class ScaleAnimator
{
    /**
     * Shared across calls; getInterpolation keeps no per-call state.
     */
    private CycleInterpolator interpolator = new SineCycleInterpolator(2.5F);

    public void animateScale(View view, float from, float to, int duration, Animator.AnimatorListener listener)
    {
        // With from 1 and to 1.2, the scale reaches 1.2 at 10% of the duration, 0.9 at 30%, and
        // 1.0 again at the end.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, "scaleX", new float[] { from, to });
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, "scaleY", new float[] { from, to });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.setInterpolator(this.interpolator);
        if (listener != null)
            animatorSet.addListener(listener);
        // Duration is in milliseconds.
        animatorSet.setDuration(duration).start();
    }
}
