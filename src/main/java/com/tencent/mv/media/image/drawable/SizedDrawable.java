package com.tencent.mv.media.image.drawable;

import com.tencent.mv.media.image.cache.GifEntry;

/**
 * Shows a cached GIF (its first frame).
 */
public class SizedDrawable extends SizedDrawableBase {
    public SizedDrawable(GifEntry entry) {
        super(entry, -1, -1);
    }

    public long getSize() {
        return getMemorySize();
    }
}
