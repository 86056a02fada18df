/*
 * A single cell of the rhombic list. It inflates a layout holding a text view and a checkable
 * rounded-rectangle view, styles the rectangle with an opaque fill, a 1-unit white stroke and a 7
 * dp corner, and sizes the text from the measured height.
 */
package com.tencent.mv.view.module.guiderhombiclist.vm;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.mv.view.LayoutIds;
import com.tencent.mv.view.ViewIds;
import com.tencent.mv.view.widget.roundrectpathview.RoundRectCheckable;

public class ItemCell extends FrameLayout implements RhombicCellView
{
    private TextView textView;
    private RoundRectCheckable roundRectView;

    public ItemCell(Context context)
    {
        this(context, null);
    }

    public ItemCell(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public ItemCell(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // The frame itself draws nothing, so its own onDraw is skipped; its children still draw.
        setWillNotDraw(true);
        setWillNotCacheDrawing(true);

        // Inflation must come before both lookups, because the text view and the rounded-rectangle
        // view come from this layout.
        inflate(context, LayoutIds.rhombic_view_content, this);
        this.textView = (TextView) findViewById(ViewIds.mTextView);
        initRoundRect();
    }

    @Override
    public RoundRectCheckable getPathView()
    {
        return roundRectView;
    }

    @Override
    public void setText(CharSequence text)
    {
        textView.setText(text);
    }

    @Override
    public void setTextRotation(float rotation)
    {
        textView.setRotation(rotation);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 令文本的大小为单元格高度的25%
        int measuredHeight = getMeasuredHeight();
        // For a measured height of 120 px the text is 30 px. The size is given in raw pixels, so
        // density is not applied a second time.
        float textSize = measuredHeight * 0.25f;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void initRoundRect()
    {
        roundRectView = (RoundRectCheckable) findViewById(ViewIds.mRoundRectPathView);

        // Seven dp converted to pixels and truncated: at density 2.0 this is 14 px.
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());

        // Starts fully drawn. The item animator sets it back to 0 before a row appears.
        roundRectView.setPercent(1f);
        roundRectView.setFillColor(0xFFF90052);
        roundRectView.setStroke(0xFFFFFFFF, 1);
        roundRectView.setRoundRectRadius(radius);
    }
}
