/*
 * Defines a pluggable bitmap transformation: a subclass supplies an identifier and a process step,
 * and the final apply method runs that step and decides which bitmap is returned and whether the
 * input is recycled.
 */
package com.tencent.mv.media.image;

import android.graphics.Bitmap;

import com.tencent.component.annotation.Public;
import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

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
    public abstract Bitmap process(Bitmap bitmap);

    public final Bitmap apply(Bitmap bitmap, boolean recycleInput)
    {
        Bitmap result;
        if (bitmap == null)
        {
            result = null;
        }
        else
        {
            Bitmap processed = process(bitmap);
            result = bitmap;
            // A processor that returns null or the input itself leaves the input as the result,
            // and the input is not recycled. Only a distinct new bitmap replaces it, and the input
            // is recycled only when recycleInput is set and it is not already recycled.
            if ((processed != null) && (processed != bitmap))
            {
                if ((recycleInput) && (!bitmap.isRecycled()))
                    bitmap.recycle();
                result = processed;
            }
        }
        return result;
    }
}
