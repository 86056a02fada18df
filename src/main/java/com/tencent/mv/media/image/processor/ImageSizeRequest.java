/*
 * Crops a BitmapDrawable's bitmap to the target width:height aspect. The crop window is centred on
 * the focus point and then pushed back inside the image. The result is a new BitmapDrawable, or
 * null when no crop applies.
 */
package com.tencent.mv.media.image.processor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.tencent.component.imageloader.DrawableTransformer;

/**
 * Crops a loaded cover to the aspect of the view that shows it, keeping the photo's focus point
 * (fractions of the image; 0,0 means the centre) in the middle where the image allows.
 */
public class ImageSizeRequest extends DrawableTransformer {
    private final int width;
    private final int height;
    private final float focusX;
    private final float focusY;

    public ImageSizeRequest(int width, int height, float focusX, float focusY) {
        this.width = width;
        this.height = height;
        // Both zero is read as "no focus" and replaced by the centre (0.5, 0.5), so the exact
        // top-left corner cannot be asked for.
        boolean unset = focusX == 0 && focusY == 0;
        this.focusX = unset ? 0.5f : focusX;
        this.focusY = unset ? 0.5f : focusY;
    }

    @Override
    public Drawable transformDrawable(Drawable drawable) {
        if (width <= 0 || height <= 0 || !(drawable instanceof BitmapDrawable)) {
            return null;
        }
        Bitmap src = ((BitmapDrawable) drawable).getBitmap();
        int w = src.getWidth(), h = src.getHeight();
        int cropW = w, cropH = h;
        // The aspects are compared with long products to avoid int overflow. For example, a
        // 1000x500 image with a 100x100 target gives 1000*100 > 500*100, so cropW = 500*100/100 =
        // 500.
        if ((long) w * height > (long) h * width) {
            cropW = Math.max(1, h * width / height);
        } else {
            cropH = Math.max(1, w * height / width);
        }
        // An image that already has the target aspect is returned as null, with no copy made.
        if (cropW == w && cropH == h) {
            return null;
        }
        // The window is clamped into the image. In the 1000x500 example with focus 0.5, x = 500 -
        // 250 = 250.
        int x = Math.min(Math.max((int) (w * focusX) - cropW / 2, 0), w - cropW);
        int y = Math.min(Math.max((int) (h * focusY) - cropH / 2, 0), h - cropH);
        return new BitmapDrawable(Resources.getSystem(), Bitmap.createBitmap(src, x, y, cropW, cropH));
    }
}
