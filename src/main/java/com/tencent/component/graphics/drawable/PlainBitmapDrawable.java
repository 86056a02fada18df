package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A bitmap drawable that owns its bitmap (no cache holds it).
 */
public class PlainBitmapDrawable extends BitmapDrawable implements BitmapSourceDrawable {
    @SuppressWarnings("deprecation")
    public PlainBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
    }
}
