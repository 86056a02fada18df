package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable whose bitmap is held by an image cache.
 */
public class CachedBitmapDrawable extends BitmapDrawable implements BitmapSourceDrawable {
    @SuppressWarnings("deprecation")
    public CachedBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
