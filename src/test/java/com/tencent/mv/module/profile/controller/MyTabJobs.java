/*
 * Gives the tests a fixed 720 by 1280 measure and layout pass, so a RecyclerView creates view
 * holders for its rows. Also provides a depth-first search for the first RecyclerView under a
 * view. The search checks the view itself before its children, goes through the children in order,
 * and returns null if there is none.
 */
package com.tencent.mv.module.profile.controller;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** View helpers shared by the My tab job tests. */
final class MyTabJobs {
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        // Layout uses the same size as the measure, so the children get the bounds they were
        // measured for.
        v.layout(0, 0, 720, 1280);
    }

    static RecyclerView findRecycler(View v) {
        if (v instanceof RecyclerView) return (RecyclerView) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                RecyclerView r = findRecycler(g.getChildAt(i));
                if (r != null) return r;
            }
        }
        return null;
    }
}
