/*
 * Wraps a drawable and reports the given width and height as its intrinsic size, whatever the
 * child's own size is. The child is resized to this drawable's bounds whenever they change.
 * Drawing, alpha and the colour filter pass straight to the child. As the child's callback, it
 * relays the child's invalidation and scheduling requests to whoever hosts this wrapper.
 */
package com.tencent.component.graphics.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Reports a fixed intrinsic size and draws its child fitted to its bounds.
 */
public class FixedSizeDrawable extends Drawable implements Drawable.Callback {
    private final Drawable drawable;
    private final int width;
    private final int height;

    public FixedSizeDrawable(Drawable drawable, int width, int height) {
        this.drawable = drawable;
        this.width = width;
        this.height = height;
        // Without becoming the child's callback, the child's invalidations and scheduled frames
        // would not reach the view that holds this wrapper.
        drawable.setCallback(this);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        drawable.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.draw(canvas);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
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
        // Translucent is reported whatever the child is, so callers treat the result as needing
        // blending.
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
