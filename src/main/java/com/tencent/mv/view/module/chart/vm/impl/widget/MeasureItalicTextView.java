/*
 * Reports a measured width 6 dp larger than TextView computes by adding the offset after the
 * normal measure pass, so the view keeps extra room at its right edge.
 */
package com.tencent.mv.view.module.chart.vm.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.tencent.mv.widget.TinTextView;

/**
 * 测量时要考虑的斜体字体
 */
public class MeasureItalicTextView extends TinTextView {
    private int italicOffset = 0;//斜体默认向右偏移的距离

    public MeasureItalicTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MeasureItalicTextView(Context context) {
        this(context, null);
    }

    public MeasureItalicTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Computed on the first measure from the display density and reused afterwards; e.g.
        // density 2.0 gives 12 px.
        if (0 == this.italicOffset) {
            this.italicOffset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6f, getResources().getDisplayMetrics());
        }
        // The offset is added whatever the width spec was, so under an EXACTLY spec the view
        // reports more than it was given.
        setMeasuredDimension(getMeasuredWidth() + italicOffset, getMeasuredHeight());
    }
}
