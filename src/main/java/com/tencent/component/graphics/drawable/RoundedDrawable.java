/*
 * Wraps a drawable and draws it inside a circle, a rectangle with one corner radius, or a
 * rectangle with a radius per corner; these settings are kept in a RoundedDrawableState. When the
 * wrapped drawable is a BitmapDrawable, the shape is filled with the bitmap through a
 * BitmapShaderClip. Otherwise the shape becomes a canvas clip around the wrapped drawable's own
 * draw. The path and rectangle fields are reused on every draw, and each thread gets its own Paint
 * from the factory.
 */
package com.tencent.component.graphics.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

@SuppressWarnings("deprecation")
public class RoundedDrawable extends WrapperDrawable {
    private static final ThreadLocal<Paint> paintThreadLocal = new PaintFactory();

    private Path clipPath = new Path();
    private RectF roundRect = new RectF();
    private RoundedDrawableState roundedState;
    private ShaderClipStrategy shaderDelegate;

    public RoundedDrawable(Drawable drawable, float radius) {
        // The state must be installed before setRadius, which reads roundedState and invalidates.
        roundedState = new RoundedDrawableState(null, this, null);
        roundedState.setDrawable(drawable);
        setConstantState(roundedState);
        setRadius(radius);
        initBitmapShader(drawable);
    }

    public RoundedDrawable(Drawable drawable, boolean asCircle) {
        roundedState = new RoundedDrawableState(null, this, null);
        roundedState.setDrawable(drawable);
        setConstantState(roundedState);
        setCircle(asCircle);
        initBitmapShader(drawable);
    }

    public RoundedDrawable(Drawable drawable, float[] radii) {
        roundedState = new RoundedDrawableState(null, this, null);
        roundedState.setDrawable(drawable);
        setConstantState(roundedState);
        setRadii(radii);
        initBitmapShader(drawable);
    }

    /**
     * Used when cloning from a constant state. No shader delegate is created here, so copies
     * always draw through the clip path.
     */
    RoundedDrawable(RoundedDrawableState other, Resources res) {
        roundedState = new RoundedDrawableState(other, this, res);
        setConstantState(roundedState);
    }

    public RoundedDrawable(Drawable drawable) {
        this(drawable, 0.0f);
    }

    /**
     * Only a BitmapDrawable gets a shader delegate; any other drawable leaves it null and is drawn
     * through the clip.
     */
    private void initBitmapShader(Drawable drawable) {
        if ((drawable != null) && (drawable instanceof BitmapDrawable)) {
            shaderDelegate = new BitmapShaderClip((BitmapDrawable) drawable);
        }
    }

    public void setRadius(float radius) {
        // Switches back to the single radius even when the value is unchanged, so a later draw
        // ignores any radii array set earlier.
        roundedState.useRadii = false;
        if (roundedState.radius != radius) {
            roundedState.radius = radius;
            invalidateSelf();
        }
    }

    public void setRadii(float[] radii) {
        // A null array is accepted, and then the radius and circle settings decide the shape.
        // Otherwise four corners need eight values, an x and a y radius for each.
        if (radii != null && radii.length < 8) {
            throw new ArrayIndexOutOfBoundsException("radius array must have >= 8 values");
        }
        roundedState.useRadii = true;
        roundedState.radii = radii;
        invalidateSelf();
    }

    public void setCircle(boolean flag) {
        if (roundedState.circle != flag) {
            roundedState.circle = flag;
            invalidateSelf();
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        if (shaderDelegate != null && shaderDelegate.hasShader()) {
            shaderDelegate.updateMatrix(bounds);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        boolean asCircle = roundedState.circle;
        float radius = roundedState.radius;
        float[] radii = roundedState.radii;
        // Nothing to round: this is not a circle, the radius is zero and there is no radii array,
        // so the wrapped drawable draws unchanged.
        if (!asCircle && (radius == 0.0f) && radii == null) {
            super.draw(canvas);
            return;
        }

        if (shaderDelegate != null && shaderDelegate.hasShader()) {
            Paint paint = paintThreadLocal.get();
            Path path = clipPath;
            RectF currentRoundRect = roundRect;
            currentRoundRect.set(getBounds());

            // Clears any shader left on the per-thread paint before installing this drawable's own
            // shader.
            paint.setShader(null);
            shaderDelegate.applyToPaint(paint);

            if (asCircle) {
                canvas.drawOval(currentRoundRect, paint);
            } else if (roundedState.useRadii && radii != null) {
                path.reset();
                path.addRoundRect(currentRoundRect, radii, Path.Direction.CW);
                canvas.drawPath(path, paint);
            } else {
                canvas.drawRoundRect(currentRoundRect, radius, radius, paint);
            }
            return;
        }

        Path clipPath = this.clipPath;
        RectF currentRoundRect = this.roundRect;
        currentRoundRect.set(getBounds());
        clipPath.reset();

        if (asCircle) {
            clipPath.addOval(currentRoundRect, Path.Direction.CW);
        } else if (roundedState.useRadii && radii != null) {
            clipPath.addRoundRect(currentRoundRect, radii, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(currentRoundRect, radius, radius, Path.Direction.CW);
        }
        // The finally block runs even on the early return. So if clipPath is unsupported, the
        // wrapped drawable is still drawn, without the clip, and the canvas is restored in either
        // case.
        int saveCount = canvas.save();
        try {
            canvas.clipPath(clipPath);
        } catch (UnsupportedOperationException e) {
            return;
        } finally {
            super.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
