/*
 * Size-bounded LRU cache of drawables keyed by integer, where each entry weighs its estimated
 * memory in bytes. sizeOf checks the drawable against a fixed order of types and uses the first
 * match, so a drawable that matches more than one type is sized by the earliest check. Any
 * drawable that matches none of the types is estimated from its intrinsic dimensions.
 */
package com.tencent.mv.media.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.cache.SizedLruCache;
import com.tencent.mv.media.image.drawable.SizedBitmapDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawableBase;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class DrawableLruCache extends SizedLruCache<Integer, Drawable>
{
    final ImageLoader cache;

    DrawableLruCache(ImageLoader imageLoader, long maxSize)
    {
        super(maxSize);
        cache = imageLoader;
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Override
    protected long sizeOf(Integer key, Drawable drawable)
    {
        long size;
        // SizedDrawable reports its own size and is checked first. SizedBitmapDrawable and
        // SizedDrawableBase supply their byte count through their own accessors.
        if (drawable instanceof SizedDrawable)
        {
            size = ((SizedDrawable)drawable).getSize();
        }
        else if (drawable instanceof SizedBitmapDrawable)
        {
            size = ((SizedBitmapDrawable)drawable).getByteSize();
        }
        else if (drawable instanceof BitmapDrawable)
        {
            // The byte count is rows times bytes per row. A 100x50 ARGB_8888 bitmap has 400-byte
            // rows, which gives 20,000.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            int rowBytes = bitmap.getRowBytes();
            size = bitmap.getHeight() * rowBytes;
        }
        else if (drawable instanceof SizedDrawableBase)
        {
            size = ((SizedDrawableBase)drawable).getMemorySize();
        }
        else
        {
            // estimate 4 bytes per pixel of the intrinsic size
            int height = drawable.getIntrinsicHeight();
            int width = drawable.getIntrinsicWidth();
            // Dimensions below 1, such as the -1 a drawable without an intrinsic size reports,
            // count as 1, so the smallest cost is 4. A 100x50 drawable costs 20,000.
            size = (width >= 1 ? width : 1) * (height < 1 ? 1 : height) * 4;
        }
        return size;
    }
}
