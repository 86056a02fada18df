/*
 * Reads the bitmap's pixels into an array, runs a horizontal box pass and then a vertical one, and
 * builds a new ARGB_8888 bitmap from the result.
 */
package com.tencent.mv.view.widget.hollow;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Box blur of a bitmap; the source is left unchanged.
 */
public class BitmapBlurHelper {
    public static Bitmap blurBitmap(Context context, Bitmap source, int radius) {
        int w = source.getWidth(), h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        // A radius of zero or less skips both passes, leaving the pixels as read.
        if (radius > 0) {
            int[] tmp = new int[w * h];
            // The first pass walks rows (step 1, rows w apart) into tmp, and the second walks
            // columns (step w, columns 1 apart) back into pixels.
            blur(pixels, tmp, w, h, radius, 1, w);
            blur(tmp, pixels, h, w, radius, w, 1);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    // Averages each line (length len, element step 'step', line step 'lineStep') over 2*radius+1 pixels.
    private static void blur(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // Near edges the window is clipped and n counts only in-range pixels: with radius
                // 2 at i=0, pixels 0..2 are averaged with n=3.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
