package com.tencent.mv.media.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.utils.cache.SizedLruCache;
import com.tencent.mv.media.image.drawable.SizedBitmapDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawable;
import com.tencent.mv.media.image.drawable.SizedDrawableBase;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Memory cache of drawables keyed by Integer, bounded by the byte total that sizeOf reports.
 */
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
        long l;
        // Checks run in order, so a drawable that matches several branches is measured by the
        // first one.
        if (drawable instanceof SizedDrawable)
        {
            l = ((SizedDrawable)drawable).getSize();
        }
        else if (drawable instanceof SizedBitmapDrawable)
        {
            l = ((SizedBitmapDrawable)drawable).getByteSize();
        }
        else if (drawable instanceof BitmapDrawable)
        {
            // Row bytes include any row padding. For example, 100x50 ARGB_8888 gives 400 * 50 =
            // 20,000 bytes.
            Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
            int i = bitmap.getRowBytes();
            l = bitmap.getHeight() * i;
        }
        else if (drawable instanceof SizedDrawableBase)
        {
            l = ((SizedDrawableBase)drawable).getMemorySize();
        }
        else
        {
            // estimate 4 bytes per pixel of the intrinsic size
            int k = drawable.getIntrinsicHeight();
            int m = drawable.getIntrinsicWidth();
            // Dimensions below 1, such as -1 for no intrinsic size, count as 1, so the minimum is
            // 4. For example, 200x100 gives 80,000.
            l = (m >= 1 ? m : 1) * (k < 1 ? 1 : k) * 4;
        }
        return l;
    }
}
