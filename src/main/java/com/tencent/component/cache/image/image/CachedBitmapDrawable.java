/*
 * Bitmap drawable for a BitmapValue whose override size is the bitmap scaled up until it covers
 * both preferred dimensions, never shrunk; width and height travel through one packed long before
 * reaching the parent.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.Bitmap;

import com.tencent.component.graphics.drawable.SizedBitmapDrawable;

final class CachedBitmapDrawable extends SizedBitmapDrawable
{
    final BitmapValue value;

    public CachedBitmapDrawable(Resources res, BitmapValue value)
    {
        // -1 for both preferences leaves the scale at 1, so the override size equals the bitmap
        // size.
        this(res, value, -1, -1);
    }

    public CachedBitmapDrawable(Resources res, BitmapValue value, int outWidth, int outHeight)
    {
        super(res, value.getBitmap());
        this.value = value;
        long outSize = computeBitmapSize(value.getBitmap(), outWidth, outHeight);
        setOverrideSize(unpackWidth(outSize), unpackHeight(outSize));
    }

    private long computeBitmapSize(Bitmap bitmap, int preferWidth, int preferHeight)
    {
        return bitmap == null ? 0L : computeScaledSize(bitmap.getWidth(), bitmap.getHeight(), preferWidth, preferHeight);
    }

    protected static long computeScaledSize(int oldWidth, int oldHeight, int preferWidth, int preferHeight)
    {
        float scale = 1.0F;
        // Picks the larger of the two ratios, e.g. 100x50 with preferred 200x200: 200*50 is not
        // above 200*100, so scale is 200/50 = 4 and the result is 400x200.
        if ((preferWidth > 0) || (preferHeight > 0))
            scale = preferWidth * oldHeight > preferHeight * oldWidth ? (float) preferWidth / oldWidth : (float) preferHeight / oldHeight;
        // Upscale only: a ratio below 1 keeps the original size.
        if (scale < 1.0F)
            scale = 1.0F;
        int width = (int)(oldWidth * scale);
        int height = (int)(oldHeight * scale);
        return packSize(width, height);
    }

    // Width goes into the high 32 bits, height into the low 32 bits.
    protected static long packSize(int width, int height)
    {
        return (long) width << 32 | height;
    }

    protected static int unpackWidth(long size)
    {
        return (int)(size >>> 32);
    }

    protected static int unpackHeight(long size)
    {
        // The int cast keeps only the low 32 bits, where the height sits.
        return (int)(size & 0xFFFFFFFF);
    }
}
