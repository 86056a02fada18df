/*
 * Adds a fixed top gap, given in pixels to the constructor, above related-MV rows whose tip view
 * is visible.
 */
package com.tencent.mv.detail;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.app.resources.ResourceIds;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class ItemSpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing = 0;

    public ItemSpacingDecoration(int space) {
        spacing = space;
        // Touches NotDoVerifyClasses so this class is not pre-verified by Dalvik
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildLayoutPosition(view);

        // Positions 0 (the header) and 1 (the first related row) never get the gap; for example, a
        // row at position 3 with a visible tip gets outRect.top = spacing.
        if (pos >= 2) {
            // The result of findViewById is used without a check, so every DetailMVItemView must
            // contain a tip view.
            if (view instanceof DetailMVItemView && view.findViewById(ResourceIds.tip).getVisibility() == View.VISIBLE) {
                outRect.top = spacing;
            }
        }
    }
}
