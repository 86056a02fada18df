/*
 * Paints its text with a fixed three-colour horizontal gradient that spans the view's width. The
 * shader is built in onSizeChanged once a positive width is known. It is installed on the
 * TextView's own paint, so the text drawn by super.onDraw uses it.
 */
package com.tencent.mv.view.module.homepage.vm.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class GradientTextView extends TextView {
    private String tag = "GradientTextView";
    private Paint paint;
    private Matrix gradientMatrix;
    private LinearGradient gradient;
    private int viewWidth = 0;
    private int viewHeight = 0;
    private boolean running = true;

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class; // keeps the class out of pre-verification
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = getMeasuredWidth();
        if (this.viewWidth > 0) {
            this.paint = getPaint();
            // The gradient runs from x 0 to the full width with stops at 0, 0.5 and 1, and CLAMP
            // holds the end colours beyond that range. Each resize with a positive width rebuilds
            // it for the new width.
            this.gradient = new LinearGradient(0.0f, 0.0f, (float) this.viewWidth, 0.0f, new int[]{-2621321, -36576, -720813}, new float[]{0.0f, 0.5f, 1.0f}, Shader.TileMode.CLAMP);
            this.paint.setShader(this.gradient);
            this.gradientMatrix = new Matrix();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
