/*
 * Draws a spinning progress arc around a logo, for BlankView's loading state. start() marks it
 * running and posts RotateRunnable. That runnable raises rotationAngle and sweepAngle on each
 * frame and reposts itself until stop() clears the flag and resets both angles. draw() centres a
 * circle of getSize() (45dp by default) in the canvas, rotates the canvas and strokes an arc from
 * the top. It then draws the logo inset inside the circle.
 */
package com.tencent.mv.widget.blankView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tencent.mv.common.ColorResources;
import com.tencent.mv.common.DrawableRes;
import com.tencent.mv.widget.ptr.header.HeaderDrawable;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class LoadingDrawable extends HeaderDrawable {

    private Path path;

    /**
     * Zero means unset; getStrokeWidth turns it into 1dp on first use.
     */
    private float strokeWidth = 0;


    /**
     * Zero means unset; getSize turns it into 45dp on first use, so setSize(0) restores the
     * default.
     */
    private float size = 0;


    /**
     * Package-private so RotateRunnable can write it; it grows from 0 toward 360 in step with
     * rotationAngle.
     */
    float sweepAngle;

    private int color;

    private Paint paint;

    private RectF arcRect;

    float rotationAngle;

    private Runnable spinner;

    private double intrinsicWidth;

    private double intrinsicHeight;

    private int alpha = 255;

    /**
     * About 0.414; draw() scales the circle radius by it to get the logo's inset.
     */
    private final float ratio =(float) (Math.sqrt(2)-1);

    private Drawable logo;

    public LoadingDrawable(Context context) {
        super(context);
        spinner = new RotateRunnable(this);
        arcRect = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(1));
        path = new Path();
        paint.setColor(0xFFFFFFFF);
        logo = ContextCompat.getDrawable(context, DrawableRes.ptr_logo);
        color = ContextCompat.getColor(context, ColorResources.logo);
        // 75dp, larger than the 45dp circle, so draw() normally centres the circle in spare space.
        intrinsicWidth = dpToPx(75);
        intrinsicHeight = dpToPx(75);
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (intrinsicHeight);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (intrinsicWidth);
    }


    @Override
    public void updateProgress(float percent, boolean fromUser) {}


    @Override
    public void start() {
        // The flag must be set before posting, since RotateRunnable stops rescheduling as soon as
        // isRunning is false.
        setRunning(true);
        post(spinner);
    }

    @Override
    public void stop() {
        setRunning(false);
        removeCallbacks(spinner);
        // Resetting both angles makes the next start() begin with an empty arc at the top.
        sweepAngle = 0;
        rotationAngle = 0;
    }


    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        float strokeWidth = getStrokeWidth();
        float right = canvas.getWidth() - strokeWidth;
        float bottom = canvas.getHeight() - strokeWidth;
        float left = strokeWidth;
        float top = strokeWidth;
        // Example: on a 75dp canvas with a 45dp size and 1dp stroke, left = 1 + 15 = 16 and right
        // = 74 − 15 = 59, a 43dp box centred in the canvas.
        if (canvas.getWidth() > getSize()) {
            left += ((canvas.getWidth() - getSize()) / 2);
            right -= ((canvas.getWidth() - getSize()) / 2);
        }
        if (canvas.getHeight() > getSize()) {
            top += ((canvas.getHeight() - getSize()) / 2);
            bottom -= ((canvas.getHeight() - getSize()) / 2);
        }
        canvas.save();
        // The box is centred, so turning about the canvas centre spins the arc in place.
        canvas.rotate(rotationAngle, (canvas.getWidth() / 2), (canvas.getHeight() / 2));
        path.reset();
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);
        paint.setColor(color);
        arcRect.set(left, top, right, bottom);
        // 270° is twelve o'clock; forceMoveTo starts a new contour there, so a sweep of 90 draws a
        // quarter arc from the top clockwise.
        path.arcTo(arcRect, 270, sweepAngle, true);
        // Must follow setColor, because setColor also sets the alpha from the colour's own alpha
        // channel.
        paint.setAlpha(alpha);
        canvas.drawPath(path, paint);
        canvas.restore();
        canvas.save();
        // keep the logo inside the circle
        float d = getSize()/2 * ratio;
        // With a 45dp size, d ≈ 22.5 × 0.414 ≈ 9.3dp, so a 43dp arc box leaves a logo about 24.4dp
        // across.
        logo.setBounds((int)(left+d), (int)(top+d), (int)(right-d), (int)(bottom-d));
        logo.draw(canvas);
        canvas.restore();
    }

    private float getStrokeWidth() {
        if (strokeWidth == 0) {
            strokeWidth = dpToPx(1);
        }
        return strokeWidth;
    }

    private float getSize() {
        if (size == 0) {
            size = dpToPx(45);
        }
        return size;
    }

    /**
     * Neither this nor the colour setters invalidate, so changes show on the next draw.
     */
    public void setSize(float size) {
        this.size = size;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setColorRes(int color) {
        // The resource id is resolved to a colour at once.
        this.color = ContextCompat.getColor(getContext(), color);
    }

    public void setLogoRes(int logo) {
        this.logo = ContextCompat.getDrawable(getContext(), logo);
    }
}
