/*
 * Header drawable that draws a circular progress arc with a logo at its centre. updateProgress
 * maps pull progress to the arc's sweep, rotation and alpha. start posts SpinnerRunnable, which
 * turns the arc each frame and cycles colours until stop removes it. startTransition runs a short
 * animator whose listeners set expanding and animFraction, so that draw() renders eight rotated
 * bars instead of the arc. Several fields are package-private because those helper classes write
 * them directly.
 */
package com.tencent.mv.widget.ptr.header;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.tencent.mv.common.DrawableRes;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class MaterialProgressDrawable extends HeaderDrawable
{

    /**
     * Intrinsic size, fixed at 75 dp in the constructor and truncated to int by the getters.
     */
    private final double width;
    private final double height;

    float rotation;
    float sweepAngle;

    // The thickness of the stroke
    private float strokeWidth = 0f;
    // The size of the progress circle
    private float size = 0;
    private Runnable spinRunnable = new SpinnerRunnable(this);
    int colorIndex;
    private Drawable logo;
    // Internal animation related objects
    private final float insetRatio = (float) (Math.sqrt(2d) - 1);
    private final int animDuration = 300; //ms
    /**
     * End value of the transition animator; drawing reads only the animated fraction, so this
     * value does not change what is drawn.
     */
    private final int maxFrame = 18;
    boolean expanding;
    float animFraction = 0;
    private RectF arcRect = new RectF();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path arcPath;
    /**
     * Arc alpha from 0 to 255, set by updateProgress or setAlpha and applied only when the arc,
     * not the bars, is drawn.
     */
    private int alpha;

    public MaterialProgressDrawable(Context context)
    {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dpToPx(1));
        arcPath = new Path();
        paint.setColor(Color.WHITE);
        logo = context.getResources().getDrawable(
                DrawableRes.ptr_logo);

        width = dpToPx(75);
        height = dpToPx(75);
        // dalvik pre-verification hack
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    @Override
    public int getIntrinsicHeight()
    {
        return (int) this.height;
    }

    @Override
    public int getIntrinsicWidth()
    {
        return (int) this.width;
    }

    @Override
    public void updateProgress(float progress, boolean reachTop)
    {
        // Progress above 1 is clamped so overscroll draws a full circle at full opacity; e.g.
        // progress 0.5 gives a sweep of about 180°, alpha 127 and rotation 180°.
        if (progress >= 1.0f)
        {
            progress = 1.0f;
        }
        // Only the first colour is used while pulling; SpinnerRunnable moves through the rest
        // while spinning.
        int[] colors = getColors();
        this.paint.setColor(colors[0]);

        sweepAngle = 360 * progress - 0.001f;
        alpha = (int) (255f * progress);
        rotation = 360 * progress;
        invalidateSelf();
    }

    @Override
    public void start()
    {
        // SpinnerRunnable reposts itself only while isRunning is true, so the running flag must be
        // set before the first post.
        setRunning(true);
        post(spinRunnable);
    }

    @Override
    public void stop()
    {
        setRunning(false);
        // Removing the pending callback stops the loop at once. Sweep and rotation are zeroed so
        // the next pull starts from an empty arc, while colorIndex keeps its value.
        removeCallbacks(spinRunnable);
        sweepAngle = 0f;
        rotation = 0f;
    }

    public void startTransition()
    {
        // Runs for 300 ms; the listeners turn it into the expanding flag and animFraction rather
        // than using the animated value.
        ValueAnimator va = ValueAnimator.ofFloat(1.0f, (float) maxFrame);
        va.addUpdateListener(new FractionUpdateListener(this));
        va.addListener(new AnimationStateListener(this));
        va.setDuration(animDuration).start();
    }

    @Override
    public void setAlpha(int alpha)
    {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas)
    {
        // The arc box is inset by the stroke width and, when the canvas is larger than the 45 dp
        // circle, shrunk to centre it; e.g. a 75 dp canvas gives a 15 dp offset, so left 16 and
        // right 59 dp.
        final float strokeInset = getStrokeWidth();
        float arcBottom = canvas.getHeight() - strokeInset;
        float arcRight = (float) canvas.getWidth() - strokeInset;
        float arcTop = strokeInset;
        float arcLeft = strokeInset;
        if (canvas.getWidth() > getSize())
        {
            float offset = (canvas.getWidth() - getSize()) / 2;
            arcLeft += offset;
            arcRight -= offset;
        }
        if (canvas.getHeight() > getSize())
        {
            float offset = (canvas.getHeight() - getSize()) / 2;
            arcTop += offset;
            arcBottom -= offset;
        }

        // Expanding mode draws eight bars, one every 45°. Each bar is a stroke-wide rounded rect
        // whose centre moves from arcTop + strokeInset up to strokeInset as animFraction goes from
        // 0 to 1.
        if (expanding)
        {
            float endFraction = strokeInset;
            float left = arcTop + strokeInset; // offset from edge
            float strokeOffset = left + animFraction * (endFraction - left);
            float scaleY = computeRadius(strokeInset, animFraction);

            float xCord = canvas.getWidth() / 2;
            float yCord = strokeOffset;
            RectF rect = new RectF();

            rect.set(xCord - strokeInset / 2, yCord - scaleY / 2,
                    xCord + strokeInset / 2, yCord + scaleY / 2);
            int rawAngle = 45;
            for (int i = 0; i < 360 / rawAngle; i++)
            {
                canvas.save();
                canvas.rotate(rawAngle * i, canvas.getWidth() / 2,
                        canvas.getHeight() / 2);
                // reset drops the style, width and anti-aliasing set elsewhere, which is why the
                // arc branch re-applies them every time it draws.
                paint.reset();
                paint.setColor(getColors()[0]);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawRoundRect(rect, strokeInset / 2, strokeInset / 2,
                        paint);
                canvas.restore();
            }
        } else
        {
            canvas.save();
            canvas.rotate(rotation, canvas.getWidth() / 2,
                    canvas.getHeight() / 2);

            arcPath.reset();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeInset);
            paint.setAntiAlias(true);
            arcRect.set(arcLeft, arcTop, arcRight, arcBottom);
            // Starts at 270°, the top of the circle, and sweeps clockwise by sweepAngle; the
            // canvas rotation above turns that starting point.
            arcPath.arcTo(arcRect, 270, sweepAngle, true);
            paint.setAlpha(alpha);
            canvas.drawPath(arcPath, paint);

            canvas.restore();
        }

        // logo
        canvas.save();
        // With a 45 dp size, outRadius is 22.5 × 0.414 ≈ 9.3 dp, so the logo is inset that far
        // from each side of the arc box.
        float outRadius = getSize() / 2 * insetRatio;
        logo.setBounds((int) (arcLeft + outRadius),
                (int) (arcTop + outRadius), (int) (arcRight - outRadius),
                (int) (arcBottom - outRadius));
        logo.draw(canvas);
        canvas.restore();
    }

    /**
     * Bar length is five stroke widths plus a sine bump of up to three more, peaking at fraction
     * 0.5; e.g. a 1 dp stroke gives 5 dp at both ends and 8 dp midway.
     */
    private float computeRadius(float width, float fraction)
    {
        float maxSize = (float) (width * 3f * Math.sin(Math.PI * fraction));
        float minSize = width * 5f;
        return minSize + maxSize;
    }

    /**
     * Computed lazily on first use: a field value of 0 means not yet converted, so 1 dp is
     * computed here once.
     */
    public float getStrokeWidth()
    {
        if (strokeWidth == 0)
        {
            strokeWidth = dpToPx(1);
        }
        return strokeWidth;
    }

    /**
     * Same lazy rule: 0 means unset, so the circle size becomes 45 dp on first call.
     */
    public float getSize()
    {
        if (size == 0)
        {
            size = dpToPx(45);
        }
        return size;
    }
}
