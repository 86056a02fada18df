package com.tencent.mv.widget.ptr.header;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

import java.util.Random;

/**
 * A line whose alpha fraction is animated
 */
public class StrokeLineAnimation extends Animation {
    /**
     * Each line owns its paint, so every line keeps its own alpha while the animations overlap.
     */
    private final Paint paint = new Paint();

    public PointF center;// center point of line
    private PointF startPoint; // start point of the line, relative to the center
    private PointF endPoint; // end point of the line, relative to the center

    // alpha fraction
    private float fromAlpha = 1;
    private float toAlpha = 0.4f;

    /**
     * index of the line
     */
    public int index;

    public float offset; // random offset, set by randomizeOffset

    /**
     * @param start the start point of the line
     * @param end the end point of the line
     */
    public StrokeLineAnimation(int index, PointF start, PointF end, int color, int strokeWidth) {
        this.index = index;
        // The ends are stored relative to the midpoint, and draw uses them unchanged, so the
        // canvas must already be translated to center. Example: start (0,0) and end (10,4) give
        // center (5,2), start (-5,-2) and end (5,2).
        this.center = new PointF((start.x + end.x) / 2, (start.y + end.y) / 2);
        this.startPoint = new PointF(start.x - center.x, start.y - center.y);
        this.endPoint = new PointF(end.x - center.x, end.y - center.y);

        setColor(color);
        setStrokeWidth(strokeWidth);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        // reference to the dalvik hack class
        Class<NotDoVerifyClasses> verifyClass = NotDoVerifyClasses.class;
    }

    /**
     * @param width stroke width
     */
    public void setStrokeWidth(int width) {
        this.paint.setStrokeWidth(width);
    }

    /**
     * @param color line color
     */
    public void setColor(int color) {
        this.paint.setColor(color);
    }

    /**
     * randomize the offset
     */
    public void randomizeOffset(int total) {
        // nextInt(total) returns 0..total-1, so offset lies in 1..total. total must be positive,
        // or nextInt throws.
        offset =  -(new Random().nextInt(total)) + total;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the two alphas. With 1 and 0.4, halfway gives 0.7.
        setAlphaFraction(fromAlpha + (toAlpha - fromAlpha) * interpolatedTime);
    }

    /**
     * start animation with alpha fractions
     *
     * @param fromAlpha start alpha with float between 0 and 1
     * @param toAlpha ending alpha with float between 0 and 1
     */
    public void startWithAlphas(float fromAlpha, float toAlpha) {
        // Both fields must be set before start, so the first applyTransformation already uses
        // them.
        this.fromAlpha = fromAlpha;
        this.toAlpha = toAlpha;
        super.start();
    }

    /**
     * @param fraction alpha fraction
     */
    public void setAlphaFraction(float fraction) {
        // A fraction of 0..1 maps to paint alpha 0..255. For example, 0.4 gives 102 after
        // truncation.
        this.paint.setAlpha((int) (255 * fraction));
    }

    /**
     * draw the line on the canvas
     * @param canvas used for painting
     */
    public void draw(Canvas canvas) {
        canvas.drawLine(startPoint.x, startPoint.y, endPoint.x, endPoint.y, this.paint);
    }
}
