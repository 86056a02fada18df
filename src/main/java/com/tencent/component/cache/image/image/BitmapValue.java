/*
 * Cache value holding one non-null Bitmap; it reports itself as a single frame and hands out
 * CachedBitmapDrawable instances that share this value and its bitmap.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.Preconditions;

public final class BitmapValue extends ImageValue
{
    private final Bitmap bitmap;

    public BitmapValue(Bitmap bitmap)
    {
        Preconditions.check(bitmap != null);
        this.bitmap = bitmap;
    }

    @Override
    public int getSize()
    {
        // Byte size is row bytes times height, e.g. 400 row bytes by 300 rows gives 120000; a
        // recycled bitmap counts as 0.
        return this.bitmap.isRecycled() ? 0 : this.bitmap.getRowBytes() * this.bitmap.getHeight();
    }

    @Override
    public boolean isRecycled()
    {
        return this.bitmap.isRecycled();
    }

    @Override
    public boolean isSingleFrame()
    {
        return true;
    }

    @Override
    public Drawable createDrawable(Resources res, int preferWidth, int preferHeight)
    {
        return new CachedBitmapDrawable(res, this, preferWidth, preferHeight);
    }

    public Bitmap getBitmap()
    {
        return this.bitmap;
    }
}
