/*
 * Draws a list divider drawable after each visible child of a RecyclerView, below the child in
 * vertical mode or to its right in horizontal mode. The constructor reads the theme's listDivider
 * drawable. getItemOffsets reserves a gap of the drawable's intrinsic size after every item, and
 * onDraw paints the drawable into that gap.
 */
package com.tencent.mv.view.module.search.vm.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    // orientation of divider: vertical or horizontal
    private int orientation;

    /**
     * this constructor will read the default drawable resource.
     */
    public DividerDecoration(Context context, int orientation) {
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        divider = a.getDrawable(0);
        // Recycled once the drawable is read; the array must not be touched after this.
        a.recycle();

        setOrientation(orientation);
        Class<NotDoVerifyClasses> verifyMarker = NotDoVerifyClasses.class;
    }

    /**
     * Only LinearLayout.HORIZONTAL or VERTICAL are accepted, so onDraw and getItemOffsets can
     * treat every non-vertical value as horizontal.
     */
    public void setOrientation(int orientation) {
        if (orientation != LinearLayout.HORIZONTAL && orientation != LinearLayout.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * The divider spans the parent's width inside its left and right padding and starts just below
     * each child's bottom margin. With width 720, padding 16, a child bottom of 100, bottomMargin
     * 8 and intrinsic height 2, it is drawn from (16,108) to (704,110).
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // TODO: wrapper params
            RecyclerView tmp = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // concat position and margin
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Mirror of drawVertical: the divider spans the height inside the top and bottom padding,
     * starts after each child's right margin and is as wide as the drawable's intrinsic width.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // concat position and margin
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * The gap after each item equals the divider's intrinsic size, which matches the bounds drawn
     * in onDraw so the divider does not overlap the next child.
     */
    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
