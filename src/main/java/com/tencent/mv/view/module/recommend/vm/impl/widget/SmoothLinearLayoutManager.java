/*
 * Vertical, non-reversed linear layout manager whose smoothScrollToPosition runs a new
 * FixedSpeedScroller aimed at the given position, so programmatic smooth scrolls use its fixed
 * timing and snap to the top.
 */
package com.tencent.mv.view.module.recommend.vm.impl.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class SmoothLinearLayoutManager extends LinearLayoutManager {
    public SmoothLinearLayoutManager(Context context) {
        super(context, LinearLayoutManager.VERTICAL, false);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new FixedSpeedScroller(this, recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
