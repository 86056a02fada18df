/*
 * Item decoration that derives offsets from a child's layout position. Items past the first row
 * get a left inset, and the vertical spacing is split into halves according to the column.
 */
package com.tencent.mv.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount = 1;
    private int spacing = 0;
    private int sideSpacing = 0;

    public GridSpacingDecoration(int spanCount, int spacing, int sideSpacing) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPosition = parent.getChildLayoutPosition(view);
        // spanCount must be non-zero. Example with spanCount 3 and spacing 20: position 4 is in
        // row 1 (left = sideSpacing) and column 1, so it gets 10 top and 10 bottom. Position 3
        // gets only a bottom of 10, and position 5 only a top of 10. With spanCount 1, every child
        // takes the first branch.
        final int row = childPosition / spanCount;
        if (row >= 1) {
            outRect.left = sideSpacing;
        }

        if (childPosition % spanCount == 0) {
            outRect.bottom = spacing / 2;
        } else if (childPosition % spanCount == spanCount - 1){
            outRect.top = spacing / 2;
        } else {
            outRect.bottom = spacing / 2;
            outRect.top = spacing / 2;
        }
    }
}
