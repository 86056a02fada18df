package com.tencent.mv.media.image.processor;

import android.graphics.drawable.Drawable;

/**
 * Turns a loaded image into the drawable that is cached and shown.
 */
public abstract class ImageProcessor {
    public abstract Drawable process(Drawable drawable);
}
