/*
 * Reads the EXIF orientation tag of an image file and rotates an already decoded bitmap to match.
 */
package com.tencent.mv.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Bitmap decoding helpers.
 */
public class BitmapUtils {
    /**
     * Returns a fresh default Options on each call, so one caller's changes never reach another.
     */
    public static BitmapFactory.Options createOptions() {
        return new BitmapFactory.Options();
    }

    /**
     * Turns the bitmap upright as the file's EXIF orientation says; otherwise returns it as is.
     */
    public static Bitmap processExif(Bitmap bitmap, String path) {
        int degrees;
        try {
            // A file without the tag reads as ORIENTATION_NORMAL. That value, like any other
            // besides the three rotations, falls through to the default case.
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degrees = 270;
                    break;
                default:
                    return bitmap;
            }
        } catch (IOException e) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // createBitmap keeps the rotated image within bounds. At 90 and 270 degrees the sides
        // swap, so a 400x300 bitmap becomes 300x400. The input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
