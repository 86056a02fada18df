package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Scroller with a decelerating curve that fast-starts and slows down, and whose scrolls all last
 * the same time whatever the distance.
 */
public class FixedDurationScroller extends Scroller
{
    final SmoothViewPage page;

    public FixedDurationScroller(SmoothViewPage paramSmoothViewPage, Context paramContext)
    {
        // The interpolator is fixed here; callers cannot pick another curve.
        super(paramContext, new DecelerateInterpolator());
        this.page = paramSmoothViewPage;
        // dalvik verification hack
        Class<NotDoVerifyClasses> hackClass = NotDoVerifyClasses.class;
    }

    @Override
    public void startScroll(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
    {
        // The requested duration is ignored; every scroll takes 500 ms
        super.startScroll(paramInt1, paramInt2, paramInt3, paramInt4, 500);
    }
}
