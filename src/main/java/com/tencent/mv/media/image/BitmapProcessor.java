package com.tencent.mv.media.image;

import android.graphics.Bitmap;

import com.tencent.component.annotation.Public;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

/**
 * Subclasses supply an id and the bitmap transform. apply wraps process with null handling and
 * optional recycling.
 */
public abstract class BitmapProcessor
{
    public BitmapProcessor()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    @Public
    public abstract String id();

    @Public
    public abstract Bitmap process(Bitmap paramBitmap);

    public final Bitmap apply(Bitmap paramBitmap, boolean paramBoolean)
    {
        Bitmap localObject;
        // A null input gives null, and process is not called.
        if (paramBitmap == null)
        {
            localObject = null;
        }
        else
        {
            Bitmap localBitmap = process(paramBitmap);
            localObject = paramBitmap;
            // If process returns null or the same bitmap, the input is returned unchanged.
            if ((localBitmap != null) && (localBitmap != paramBitmap))
            {
                // The input is recycled only when it was replaced by a different bitmap, so
                // callers must not use it after that.
                if ((paramBoolean) && (!paramBitmap.isRecycled()))
                    paramBitmap.recycle();
                localObject = localBitmap;
            }
        }
        return localObject;
    }
}
