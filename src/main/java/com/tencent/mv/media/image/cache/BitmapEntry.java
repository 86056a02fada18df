/*
 * A cache entry holding a decoded bitmap. Its budget size is the bitmap's byte count, and it
 * records the bitmap's width and height when it is built.
 */
package com.tencent.mv.media.image.cache;

import android.graphics.Bitmap;

/**
 * A decoded bitmap, with the size the image had before any processing.
 */
public class BitmapEntry extends CacheEntry {
    public static class Size {
        public int width;
        public int height;
    }

    private final Bitmap bitmap;
    private final Size originalSize = new Size();

    public BitmapEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
        // The size is read once from the bitmap passed in, so that bitmap must not be null.
        originalSize.width = bitmap.getWidth();
        originalSize.height = bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Size getOriginalSize() {
        return originalSize;
    }

    @Override
    public long getDataSize() {
        return bitmap.getByteCount();
    }
}
