package com.tencent.mv.media.image.drawable;

import android.graphics.Bitmap;

import com.tencent.component.graphics.drawable.CachedBitmapDrawable;

/**
 * A cached bitmap drawable that reports its memory size to the drawable cache.
 */
public class SizedBitmapDrawable extends CachedBitmapDrawable {
    public SizedBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }

    public long getByteSize() {
        return getBitmap().getByteCount();
    }
}
