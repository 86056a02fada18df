package com.tencent.component.utils.gif;

import android.graphics.Bitmap;

/** One frame of a GIF: the full picture at that point, how long it shows (ms), its position. */
public class GifFrame {
    public final Bitmap bitmap;
    public final int delay;
    public final int index;

    GifFrame(Bitmap bitmap, int delay, int index) {
        this.bitmap = bitmap;
        this.delay = delay;
        this.index = index;
    }
}
