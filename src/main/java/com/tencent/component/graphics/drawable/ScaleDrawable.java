/*
 * Draws a child drawable inside its own bounds through a matrix that is rebuilt whenever the
 * bounds or the pivot change. With CROP_BY_PIVOT, the child keeps its intrinsic size, is scaled
 * uniformly to cover the bounds, and is then shifted by the pivot fraction of the overflow.
 * Drawing clips to the bounds before the matrix is applied. Intrinsic size, alpha and the colour
 * filter come from or go to the child, and the child's invalidations are relayed to this
 * drawable's callback.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws a child scaled into its bounds by a ScaleType.
 */
public class ScaleDrawable extends Drawable implements Drawable.Callback {
    public enum ScaleType {
        /**
         * Scales to cover the bounds and crops; the pivot (0..1 on each axis) is the point of the
         * child kept in view, e.g. 0.5, 0.5 crops around the centre.
         */
        CROP_BY_PIVOT
    }

    private final Drawable drawable;
    private final ScaleType scaleType;
    private final Matrix matrix = new Matrix();
    private float pivotX = 0.5f;
    private float pivotY = 0.5f;

    public ScaleDrawable(Drawable drawable, ScaleType scaleType) {
        this.drawable = drawable;
        this.scaleType = scaleType;
        drawable.setCallback(this);
    }

    public void setPivot(float pivotX, float pivotY) {
        this.pivotX = pivotX;
        this.pivotY = pivotY;
        // The matrix is rebuilt at once, because onBoundsChange only runs when the bounds
        // themselves differ.
        updateMatrix(getBounds());
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        updateMatrix(bounds);
    }

    private void updateMatrix(Rect bounds) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        matrix.reset();
        if (width <= 0 || height <= 0) {
            // No intrinsic size: the child just fills the bounds.
            drawable.setBounds(0, 0, bounds.width(), bounds.height());
        } else {
            drawable.setBounds(0, 0, width, height);
            if (scaleType == ScaleType.CROP_BY_PIVOT) {
                // Example: a 200x100 child in 100x100 bounds gives scale max(0.5, 1.0) = 1.0. The
                // width overflows by 100, and pivotX 0.5 shifts the child by -50, so 50 px are cut
                // from each side.
                float scale = Math.max((float) bounds.width() / width, (float) bounds.height() / height);
                matrix.setScale(scale, scale);
                matrix.postTranslate((bounds.width() - width * scale) * pivotX, (bounds.height() - height * scale) * pivotY);
            }
        }
        // The offset to the bounds' origin is applied last, so the crop maths above can work in
        // coordinates relative to the bounds.
        matrix.postTranslate(bounds.left, bounds.top);
    }

    @Override
    public void draw(Canvas canvas) {
        int saveCount = canvas.save();
        // The clip is what hides the part of a covering child that falls outside the bounds.
        canvas.clipRect(getBounds());
        canvas.concat(matrix);
        drawable.draw(canvas);
        canvas.restoreToCount(saveCount);
    }

    @Override
    public int getIntrinsicWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
        invalidateSelf();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        scheduleSelf(what, when);
    }

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {
        unscheduleSelf(what);
    }
}
