package com.tencent.mv.module.profile.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Measures the list as tall as all its rows, so it can sit inside a wrapping parent.
 */
public class WrapContentLinearLayoutManager
extends LinearLayoutManager {
    final DownloadListFragment profileFragment;

    public WrapContentLinearLayoutManager(DownloadListFragment downloadListFragment, Context context) {
        super(context);
        this.profileFragment = downloadListFragment;
        // dalvik verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // The height assumes every row matches the first row. For example, 5 items with a 120px
        // first row measure 600px. Under auto-measure the state's count is still the previous
        // layout's when this runs, so an adapter emptied since then measures as empty.
        if (state.getItemCount() > 0 && getItemCount() > 0) {
            View view = recycler.getViewForPosition(0);
            // With no first view, setMeasuredDimension is not called.
            if (view != null) {
                this.measureChild(view, widthSpec, heightSpec);
                this.setMeasuredDimension(View.MeasureSpec.getSize(widthSpec),
                        view.getMeasuredHeight() * state.getItemCount());
            }
        } else {
            // An empty list takes no space.
            this.setMeasuredDimension(0, 0);
        }
    }
}
