/*
 * Smooth scroller that lines the target row's top up with the list's top. Every scroll step gets a
 * fixed 100 ms whatever the distance, and the owning layout manager supplies the scroll direction.
 */
package com.tencent.mv.view.module.recommend.vm.impl.widget;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

class FixedSpeedScroller extends LinearSmoothScroller {

    final SmoothLinearLayoutManager layoutManager;

    public FixedSpeedScroller(SmoothLinearLayoutManager layoutManager, Context context) {
        super(context);
        this.layoutManager = layoutManager;
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int calculateTimeForScrolling(int dx) {
        return 100;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        return layoutManager.computeScrollVectorForPosition(targetPosition);
    }
}
