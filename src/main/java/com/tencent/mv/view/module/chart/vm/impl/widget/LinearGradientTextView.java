/*
 * Paints a text view's glyphs with a left-to-right color gradient. Each time the view's size
 * changes, a new LinearGradient spanning the current width is built from the fixed colors and
 * stops and set as the shader of the text paint.
 */
package com.tencent.mv.view.module.chart.vm.impl.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import com.tencent.mv.widget.TinTextView;

/**
 * 字体的颜色渐变效果
 */
public class LinearGradientTextView extends TinTextView {

    private int[] colors = new int[]{0xFFD80077, 0xFFFF7120, 0xFFFF7120, 0xFFF50053};
    /**
     * The stops pair one to one with colors. The two middle entries share position 0.5 and the
     * same color, so the left half blends from the first color to that middle one and the right
     * half blends from it to the last.
     */
    private float[] positions = new float[]{0.0f, 0.5f, 0.5f, 1.0f};

    public LinearGradientTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public LinearGradientTextView(Context context) {
        this(context, null);
    }

    public LinearGradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Both y values are 0, so the gradient runs horizontally; CLAMP holds the end colors
        // outside 0..w.
        LinearGradient lg = new LinearGradient(0, 0, w, 0, colors, positions, Shader.TileMode.CLAMP);
        getPaint().setShader(lg);
    }
}
