/*
 * Item decoration that puts a bottom offset equal to the recommended_mv_spacing dimension under
 * each child, resolved through the parent's resources.
 */
package com.tencent.mv.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.resources.Dimens;

public class MVSetSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childPosition = parent.getChildAdapterPosition(view);
        if (childPosition == 0) {
            // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for
            // any non-zero size.
            outRect.bottom = parent.getResources().getDimensionPixelSize(Dimens.recommended_mv_spacing);
        } else {
            outRect.bottom = parent.getResources().getDimensionPixelSize(Dimens.recommended_mv_spacing);
        }
    }
}
