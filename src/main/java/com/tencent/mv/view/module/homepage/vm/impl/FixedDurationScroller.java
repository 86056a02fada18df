/*
 * A Scroller with a decelerating interpolator that runs each startScroll for a fixed 500 ms,
 * whatever duration the caller passes.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class FixedDurationScroller extends Scroller
{
    final SmoothViewPage page;

    public FixedDurationScroller(SmoothViewPage page, Context context)
    {
        // DecelerateInterpolator starts the scroll fast and slows it toward the end.
        super(context, new DecelerateInterpolator());
        this.page = page;
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration)
    {
        // The requested duration is ignored; every scroll takes 500 ms
        super.startScroll(startX, startY, dx, dy, 500);
    }
}
