/*
 * Linear layout manager for the guide list; its horizontal scroll override returns exactly what
 * LinearLayoutManager scrolls, so scrolling matches the base class.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class GuideLayoutManager extends LinearLayoutManager {
    public GuideLayoutManager(Context context) {
        super(context);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return super.scrollHorizontallyBy(dx, recycler, state);
    }
}
