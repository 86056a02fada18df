/*
 * Makes a FrameLayout's height follow its width. onMeasure replaces the height spec with one sized
 * at a fixed fraction of the width spec's size and uses the width spec's mode.
 */
package com.tencent.mv.view.module.chart.vm.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 可以按宽缩放比例计算出高度的布局
 */
public class ProportionFrameLayout extends FrameLayout {

    /**
     * Height per unit of width; e.g. a 1000 px width spec gives (int)(1000 × 0.35466668) = 354 px.
     */
    private final float proportion = 0.35466668f;

    public ProportionFrameLayout(Context context) {
        super(context);
    }

    public ProportionFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProportionFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Reusing the width mode means an EXACTLY width gives an EXACTLY height, and an AT_MOST
        // width caps the height at the same fraction.
        super.onMeasure(widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(((int) (MeasureSpec.getSize(widthMeasureSpec) * proportion)), MeasureSpec.getMode(widthMeasureSpec)));
    }
}
