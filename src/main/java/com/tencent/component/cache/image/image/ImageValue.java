/*
 * Contract for cached images: byte size, recycled state, single-frame flag and a drawable factory
 * taking a preferred width and height.
 */
package com.tencent.component.cache.image.image;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public abstract class ImageValue
{
    public abstract int getSize();

    public abstract boolean isRecycled();

    public abstract boolean isSingleFrame();

    public abstract Drawable createDrawable(Resources res, int preferWidth, int preferHeight);
}
