package com.tencent.mv.media.image.cache;

import android.graphics.Bitmap;

/**
 * The bitmap of a processed drawable, cached so the processing is not repeated.
 */
public class DrawableEntry extends CacheEntry {
    private final Bitmap bitmap;

    public DrawableEntry(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    @Override
    public long getDataSize() {
        return bitmap.getByteCount();
    }
}
