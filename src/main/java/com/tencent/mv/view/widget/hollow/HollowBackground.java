/*
 * Holds one rectangle and one colour, always set together through setHollow, and paints that
 * colour over the whole view except the rectangle. setHollow copies the rectangle's values into
 * its own field and asks for a redraw, so onDraw always uses the latest pair.
 */
package com.tencent.mv.view.widget.hollow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

/**
 * Guide-layer background: paints the mask colour everywhere but the hole, so the highlighted
 * control shows through.
 */
public class HollowBackground extends View implements HollowTarget {
    private final Rect hollow = new Rect();
    private int maskColor;

    public HollowBackground(Context context) {
        super(context);
    }

    public HollowBackground(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setHollow(Rect hollow, int maskColor) {
        this.hollow.set(hollow);
        this.maskColor = maskColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // DIFFERENCE takes the hole out of the clip, so drawColor fills everything around it. save
        // and restore keep this clip from reaching later drawing. With an empty rectangle the
        // whole view is filled.
        canvas.clipRect(hollow, Region.Op.DIFFERENCE);
        canvas.drawColor(maskColor);
        canvas.restore();
    }
}
