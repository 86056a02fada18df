package com.tencent.component.graphics.drawable;

import android.graphics.Bitmap;

/**
 * A drawable that draws one bitmap, which callers may read.
 */
public interface BitmapSourceDrawable {
    Bitmap getBitmap();
}
