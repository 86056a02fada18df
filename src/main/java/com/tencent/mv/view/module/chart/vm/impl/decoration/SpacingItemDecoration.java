/*
 * Adds bottomSpacing under a row only when the list's adapter is a HeaderFooterAdapter wrapping a
 * ChartAdapter, and both that row and the next have view type 1 in the inner adapter. In any other
 * case the offsets are left as RecyclerView passed them in.
 */
package com.tencent.mv.view.module.chart.vm.impl.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.mv.view.module.chart.vm.impl.adapter.ChartAdapter;
import com.tencent.mv.view.widget.ptr.HeaderFooterAdapter;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int bottomSpacing;
    private final int rowSpacing;

    public SpacingItemDecoration(int bottomSpacing, int rowSpacing) {
        this.bottomSpacing = bottomSpacing;
        this.rowSpacing = rowSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter parentAdapter = parent.getAdapter();
        if (parentAdapter instanceof HeaderFooterAdapter) {
            RecyclerView.Adapter innerAdapter = ((HeaderFooterAdapter) parentAdapter).getAdapter();
            if (innerAdapter instanceof ChartAdapter) {
                int type = innerAdapter.getItemViewType(position);
                // Looks one row ahead; e.g. inner types 1, 1, 2 give spacing under the first row
                // only.
                int nextType = innerAdapter.getItemViewType(position + 1);
                // spacing only between two consecutive items of type 1
                if (1 == type) {
                    switch (nextType) {
                        case 1:
                            outRect.bottom = bottomSpacing;
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
