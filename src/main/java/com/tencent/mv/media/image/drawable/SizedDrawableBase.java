/*
 * A drawable over a cached BitmapEntry that stretches the bitmap to its bounds. Its intrinsic size
 * is the requested size, or the bitmap's own size where none was given. Alpha and the color filter
 * go to its own Paint.
 */
package com.tencent.mv.media.image.drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import com.tencent.component.graphics.drawable.BitmapSourceDrawable;
import com.tencent.mv.media.image.cache.BitmapEntry;

/**
 * Draws a cached bitmap into its bounds, reporting the requested size (or the bitmap's own size
 * when none was requested) as its intrinsic size.
 */
public class SizedDrawableBase extends Drawable implements BitmapSourceDrawable {
    private final BitmapEntry entry;
    private final int width;
    private final int height;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public SizedDrawableBase(BitmapEntry entry, int width, int height) {
        this.entry = entry;
        // A width or height of zero or below falls back to the bitmap's own. SizedDrawable passes
        // -1 for both.
        this.width = width > 0 ? width : entry.getBitmap().getWidth();
        this.height = height > 0 ? height : entry.getBitmap().getHeight();
    }

    @Override
    public Bitmap getBitmap() {
        return entry.getBitmap();
    }

    public long getMemorySize() {
        return entry.getDataSize();
    }

    @Override
    public void draw(Canvas canvas) {
        // The null source rectangle draws the whole bitmap scaled into the bounds.
        // FILTER_BITMAP_FLAG smooths that scaling.
        canvas.drawBitmap(entry.getBitmap(), null, getBounds(), paint);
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
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always reported as translucent, even for opaque bitmaps.
        return PixelFormat.TRANSLUCENT;
    }
}
