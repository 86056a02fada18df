package com.tencent.mv.media.image.cache;

import android.graphics.Bitmap;

/**
 * A GIF image, kept as its decoded first frame.
 */
public class GifEntry extends BitmapEntry {
    public GifEntry(Bitmap frame) {
        super(frame);
    }
}
