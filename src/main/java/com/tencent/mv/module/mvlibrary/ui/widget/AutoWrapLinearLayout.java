/*
 * Places children left to right and wraps them onto new rows, capped at maxLines rows (two by
 * default). onMeasure lets RelativeLayout measure the children, then computes each child's
 * rectangle from the measured widths and stores it in childBounds. onLayout afterwards only
 * applies those stored rectangles, so it depends on the measure pass before it. The shared cur*
 * fields hold the rectangle being built, and the view takes the width from the measure spec and
 * the bottom of the last placed child as its height.
 */
package com.tencent.mv.module.mvlibrary.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.component.utils.LogUtils;

import java.util.Hashtable;

public class AutoWrapLinearLayout extends RelativeLayout {
    int curBottom;
    int curLeft;
    int curRight;
    int curTop;
    /**
     * Rectangles from the last measure pass, keyed by child view; cleared at the start of each
     * onMeasure.
     */
    Hashtable<View, LayoutBounds> childBounds = new Hashtable<>();
    int verticalSpacing = 0;
    int horizontalSpacing = 0;
    private int maxLines = 2;
    private int maxColumns = 4;

    public AutoWrapLinearLayout(Context context) {
        super(context);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AutoWrapLinearLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public void setMaxline(int linesCount) {
        this.maxLines = linesCount;
    }

    // Sum of the widths (plus spacing) of the "column" children that directly precede child "row".
    public int getChildOffset(int column, int row) {
        // The recursion walks back one child per column: with widths 100 and 80 and spacing 0,
        // getChildOffset(2, 2) = (0 + 100) + 80 = 180; column 0 ends the recursion at 0.
        return column > 0 ? getChildOffset(column - 1, row - 1) + getChildAt(row - 1).getMeasuredWidth() + this.horizontalSpacing : 0;
    }

    @Override
    protected void onLayout(boolean z, int l, int t, int r, int b) {
        int numChildren = getChildCount();
        for (int i = 0; i < numChildren; i++) {
            View view = getChildAt(i);
            // Children cut off by the row limit in onMeasure have no entry, so they are laid out
            // with zero size.
            LayoutBounds data = this.childBounds.get(view);
            if (data != null) {
                view.layout(data.left, data.top, data.right, data.bottom);
            } else {
                view.layout(0, 0, 0, 0);
                LogUtils.log("MyLayout", "error");
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass pass measures the children, and the width sums below read those measured
        // widths.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.childBounds.clear();
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
        this.curLeft = 0;
        this.curRight = 0;
        this.curTop = 0;
        this.curBottom = 0;
        int lineStart = 0;
        // Row counter starting at the first row; lineStart is the index of the first child in the
        // current row.
        int LINE_CNT = 1;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutBounds data = new LayoutBounds(this);
            View view = getChildAt(i);
            this.curLeft = getChildOffset(i - lineStart, i);
            this.curRight = this.curLeft + view.getMeasuredWidth();
            // Wrap example: with maxWidth 300 and widths of 120, the right edges are 120, then
            // 240, then 360 for the third child, which moves to a new row at left 0. A right edge
            // exactly equal to maxWidth also wraps.
            if (this.curRight >= maxWidth) {
                lineStart = i;
                LINE_CNT++;
                if (LINE_CNT <= this.maxLines) {
                    // Now that lineStart is i, the column is 0, so the child starts at left 0 and
                    // the row drops by this child's height plus verticalSpacing.
                    this.curLeft = getChildOffset(i - lineStart, i);
                    this.curRight = this.curLeft + view.getMeasuredWidth();
                    this.curTop += getChildAt(i).getMeasuredHeight() + this.verticalSpacing;
                } else {
                    // Past maxLines the loop stops, so this child and every later one get no
                    // bounds.
                    break;
                }
            }
            this.curBottom = this.curTop + view.getMeasuredHeight();
            data.left = this.curLeft;
            data.top = this.curTop;
            data.right = this.curRight;
            data.bottom = this.curBottom;
            this.childBounds.put(view, data);
        }
        // The height is the bottom of the last placed child, or 0 when there are no children.
        setMeasuredDimension(maxWidth, this.curBottom);
    }
}
