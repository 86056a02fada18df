/*
 * A damped form of CycleInterpolator: a sine of cycles full periods across the 0..1 input, divided
 * by a factor that steps up by one every half cycle.
 */
package com.tencent.mv.widget.animation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.CycleInterpolator;

public class SineCycleInterpolator extends CycleInterpolator
{
    private float cycles;

    public SineCycleInterpolator(float cycles)
    {
        super(cycles);
        this.cycles = cycles;
    }

    public SineCycleInterpolator(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    // sine wave whose amplitude decays with each half cycle
    @Override
    public float getInterpolation(float input)
    {
        // A half cycle spans 1/(2·cycles) of the input, so with 2.5 cycles the factor is 1 up to
        // 0.2, then 2 up to 0.4, and so on, reaching 6 at input 1. It is never zero for
        // non-negative input.
        int damping = (int)(1.0F + 2.0F * this.cycles * input);
        // The constant is 2π, giving one full period per cycle; at input 0.1 with 2.5 cycles the
        // result is sin(π/2)/1 = 1.
        return (float)(Math.sin(6.28318530717958600D * this.cycles * input) / damping);
    }
}
