/*
 * One animation frame: a required non-null bitmap and the duration, in milliseconds, that
 * AnimatedFrameDrawable passes to AnimationDrawable.addFrame.
 */
package com.tencent.component.cache.image.image;

import android.graphics.Bitmap;

import com.tencent.component.utils.Preconditions;

public class Frame
{
    public final Bitmap bitmap;
    public final int duration;

    public Frame(Bitmap bitmap, int duration)
    {
        Preconditions.check(bitmap != null);
        this.bitmap = bitmap;
        this.duration = duration;
    }
}
