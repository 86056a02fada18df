/*
 * Converts bitmaps to compressed byte arrays and rotates them, including by the orientation stored
 * in an image's EXIF data. correctOrientation maps the EXIF tag to a degree and hands that to
 * rotate. rotate draws the source onto a new bitmap and then recycles the source.
 */
package com.tencent.component.utils;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Canvas;
import android.media.ExifInterface;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {
    
    private BitmapUtils() {
    }

    /**
     * @param bitmap The bitmap to be transformed to byte array.
     * @return The transformed byte array.
     */
    public static byte[] toByteArray(Bitmap bitmap) {
        // Bitmaps with alpha are encoded as PNG so that transparency is kept; opaque ones are
        // encoded as JPEG at quality 90.
        return toByteArray(bitmap, 90, bitmap.hasAlpha() ? CompressFormat.PNG
                                                         : CompressFormat.JPEG);
    }

    /**
     * @param bitmap The bitmap to be transformed into byte array.
     * @param quality the quality.
     * @param compressFormat the compress result format.
     * @return The transformed byte array
     */
    public static byte[] toByteArray(Bitmap bitmap, int quality, CompressFormat compressFormat) {
        // The buffer starts at 64 KiB and the stream grows past that if the compressed data is
        // larger.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(65536);
        bitmap.compress(compressFormat, quality, bos);
        return bos.toByteArray();
    }
    
    /**
     * Correct the bitmap orientation according to the exif info.
     */
    public static Bitmap correctOrientation(Bitmap bitmap, ExifInterface ei) {
        if (bitmap == null || ei == null) {
            return bitmap;
        }
        int degree = 0;
        // Any other orientation, such as a flipped or undefined one, leaves degree at 0, so the
        // bitmap comes back unchanged.
        switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degree = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degree = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degree = 270;
                break;
        }
        return rotate(bitmap, degree);
    }
    
    /**
     * Rotate the bitmap [degree] angle.
     */
    public static Bitmap rotate(Bitmap bitmap, int degree) {
        degree = degree % 360;
        // A multiple of 360, including 0, returns the input bitmap as is.
        if (degree == 0) {
            return bitmap;
        }

        // Angles near 90 or 270 swap width and height. For example, a 200x100 bitmap rotated by 90
        // gets a 100x200 target.
        boolean isPortraitRotation = (degree > 45 && degree < 135)
                || (degree > 225 && degree < 315);
        int width = isPortraitRotation ? bitmap.getHeight() : bitmap.getWidth();
        int height = isPortraitRotation ? bitmap.getWidth() : bitmap.getHeight();
        Bitmap tmp = null;
        try {
            tmp = Bitmap.createBitmap(width, height, bitmap.getConfig());
        } catch (Throwable e) {
        }
        // If allocation throws or yields no new bitmap, the unrotated source is returned and is
        // not recycled.
        if (tmp == null || tmp == bitmap) {
            return bitmap;
        }
        
        Canvas canvas = new Canvas(tmp);
        // These offsets centre the source in the target. Going from 200x100 to 100x200 gives px =
        // -50 and py = 50, and rotating about the source centre (100, 50) then fills the target.
        int px = (width - bitmap.getWidth()) / 2;
        int py = (height - bitmap.getHeight()) / 2;
        if (px != 0 || py != 0) {
            canvas.translate(px, py);
        }
        canvas.rotate(degree, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // The source is recycled once it has been drawn, so callers must not use the bitmap they
        // passed in after a rotation has happened.
        bitmap.recycle();
        return tmp;
    }
}
