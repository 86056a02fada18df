/*
 * Draws a fixed-size, pill-shaped rectangle at the sprite's tweened translation, filled with one
 * of two translucent colors chosen by style, with an optional outline. The base Sprite.draw runs
 * first only to apply tweens and drop finished ones; there is no bitmap, so all drawing happens
 * here.
 */
package com.tencent.mv.widget.mvView.b;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class RoundRectSprite extends Sprite {
    private int rectWidth;
    /**
     * One paint is shared by every instance, so each draw sets its style and color again before
     * use.
     */
    private static Paint sharedPaint;
    private int style;
    private int rectHeight;
    private boolean outlined;

    public RoundRectSprite(int width, int height, boolean outlined, int style) {
        super();
        this.rectWidth = width;
        this.rectHeight = height;
        this.outlined = outlined;
        this.style = style;

        if (sharedPaint == null) {
            sharedPaint = new Paint();
            sharedPaint.setStyle(Paint.Style.FILL);
            sharedPaint.setAntiAlias(true);
            sharedPaint.setStrokeWidth(2);
        }
        // references the dalvik hack class so this class is not pre-verified
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public void draw(Canvas canvas, int clock0Time, int clock1Time) {
        super.draw(canvas, clock0Time, clock1Time);

        if (!this.isFinished() && canvas != null) {
            int dx = 0;
            int dy = 0;

            dx += this.translateX;
            dy += this.translateY;

            Rect rect = new Rect(dx, dy, dx + this.rectWidth, dy + this.rectHeight);
            RectF rectF = new RectF(rect);

            // Resetting to FILL is needed because the outline pass leaves the shared paint in
            // STROKE.
            sharedPaint.setStyle(Paint.Style.FILL);

            if (this.style == 1) {
                sharedPaint.setColor(Color.parseColor("#FFE34E"));
                sharedPaint.setAlpha(230);
            } else {
                sharedPaint.setColor(Color.BLACK);
                sharedPaint.setAlpha(190);
            }

            // The corner radius is half the height, giving round ends: a 100 x 30 rect gets radius
            // 15, and an odd height such as 25 rounds down to 12.
            canvas.drawRoundRect(rectF, this.rectHeight / 2, this.rectHeight / 2, sharedPaint);

            // The outline is drawn only for style 0, using the 2 px stroke set in the constructor.
            if (style == 0 && outlined) {
                sharedPaint.setStyle(Paint.Style.STROKE);
                sharedPaint.setColor(Color.parseColor("#FFCF1D"));
                canvas.drawRoundRect(rectF, this.rectHeight / 2, this.rectHeight / 2, sharedPaint);
            }
        }
    }
}
