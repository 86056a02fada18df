/*
 * Reserves a thin gap after every item of a RecyclerView and paints a filled bar into it.
 * getItemOffsets adds the bar's thickness below each item in a vertical list or to its right in a
 * horizontal one, and onDraw paints bars at exactly those places. The constructor converts the
 * thickness from dp to pixels and builds the paint once, so both callbacks share the same spacing
 * and paint.
 */
package com.tencent.mv.view.module.chart.vm.impl.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class DividerItemDecoration  extends RecyclerView.ItemDecoration {
    private Paint paint;
    /**
     * Starts as 2 and is overwritten in the constructor with the pixel size of 2 dp; e.g. at
     * density 3.0, applyDimension gives 6.0, stored as 6.
     */
    private int spacing = 2;

    private int orientation = RecyclerView.VERTICAL;

    public DividerItemDecoration(Context context, int orientation) {
        // The value is assigned before the check, and the check then throws for anything other
        // than the two RecyclerView orientation constants.
        this.orientation = orientation;
        if (orientation != RecyclerView.VERTICAL
                && orientation != RecyclerView.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacing, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#FFF5F5F5"));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // A vertical list stacks items top to bottom, so its dividers are horizontal bars drawn by
        // drawHorizontal; a horizontal list gets vertical bars.
        if (orientation == RecyclerView.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    /**
     * Each bar spans the parent's width inside its padding and starts at the child's bottom plus
     * its bottom margin, so it fills the gap that getItemOffsets added. Only attached children are
     * visited.
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            // The cast holds because RecyclerView gives its children RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + spacing;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Mirrors drawHorizontal: each bar spans the parent's height inside its padding, starts at the
     * child's right edge plus its right margin, and is spacing pixels wide.
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight()
                - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            final View child = parent.getChildAt(index);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + spacing;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            outRect.set(0, 0, 0, spacing);
        } else {
            outRect.set(0, 0, spacing, 0);
        }
    }
}
