/*
 * Blurs a bitmap in place with a stack blur, an approximation of a Gaussian that weights neighbors
 * in a triangle peaking at the center. blur reads all pixels into an int array and runs a
 * horizontal pass that writes blurred red, green and blue values into separate arrays. A vertical
 * pass over those arrays then packs the pixels back, and the result is set on the bitmap. Each
 * pass keeps running sums, so each output pixel costs the same work at any radius. The output is
 * fully opaque, whatever the source alpha.
 */
package com.tencent.mv.media.image;

import android.graphics.Bitmap;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class StackBlur
{
    public StackBlur()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    public static void blur(Bitmap bitmap, int radius)
    {
        // A radius below 1 leaves the bitmap untouched; radius 1 blurs over a window of 3 pixels.
        if (radius < 1)
            return;
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // With the three channel arrays, this allocates four int arrays of width x height, 16
        // bytes per pixel; a 1000x1000 bitmap needs about 16 MB.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int wm = width - 1;
        int hm = height - 1;
        int wh = width * height;
        // div is the window width, 2r + 1; for radius 2 it is 5.
        int div = radius + radius + 1;
        int[] red = new int[wh];
        int[] green = new int[wh];
        int[] blue = new int[wh];
        int[] vmin = new int[Math.max(width, height)];
        // The triangle weights sum to (r + 1)^2, so dv turns a weighted sum into an average by
        // lookup. For radius 2, divsum is 9, dv has 2,304 entries and dv[900] is 100. The largest
        // sum, 255 x 9 = 2,295, stays inside the table.
        int divsum = div + 1 >> 1;
        divsum *= divsum;
        int[] dv = new int[divsum * 256];
        for (int i = 0; i < divsum * 256; i++)
            dv[i] = i / divsum;
        // stack is a ring buffer holding the three channels of the div pixels in the current
        // window.
        int[][] stack = new int[div][3];
        int r1 = radius + 1;
        int yw = 0;
        int yi = 0;

        // horizontal pass: blurred channels go into red, green and blue
        for (int y = 0; y < height; y++)
        {
            // sum is the weighted window total. insum holds the incoming half (right or below the
            // center), and outsum holds the outgoing half including the center.
            int rinsum = 0;
            int ginsum = 0;
            int binsum = 0;
            int routsum = 0;
            int goutsum = 0;
            int boutsum = 0;
            int rsum = 0;
            int gsum = 0;
            int bsum = 0;
            for (int i = -radius; i <= radius; i++)
            {
                // The first window is centered on the row's first pixel. Positions left of the
                // edge clamp to column 0 and positions past the end clamp to the last column, so
                // edge pixels repeat. Weights run from 1 at the ends to r + 1 at the center.
                int p = pixels[Math.min(wm, Math.max(i, 0)) + yi];
                int[] sir = stack[i + radius];
                sir[0] = (0xff0000 & p) >> 16;
                sir[1] = (0xff00 & p) >> 8;
                sir[2] = p & 0xff;
                int rbs = r1 - Math.abs(i);
                rsum += sir[0] * rbs;
                gsum += sir[1] * rbs;
                bsum += sir[2] * rbs;
                if (i > 0)
                {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                }
                else
                {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
            }
            int stackpointer = radius;
            for (int x = 0; x < width; x++)
            {
                red[yi] = dv[rsum];
                green[yi] = dv[gsum];
                blue[yi] = dv[bsum];
                // Sliding one step: subtracting outsum lowers every outgoing weight by one, and
                // the oldest stack entry leaves outsum. That entry is overwritten with the pixel
                // entering on the right, which joins insum, and adding insum raises every incoming
                // weight by one.
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                // On the first row vmin caches, for each x, the column of the pixel entering the
                // window, clamped to the last column; later rows reuse it.
                if (y == 0)
                    vmin[x] = Math.min(x + radius + 1, wm);
                int p = pixels[vmin[x] + yw];
                sir[0] = (0xff0000 & p) >> 16;
                sir[1] = (0xff00 & p) >> 8;
                sir[2] = p & 0xff;
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                // The entry now at the center moves from the incoming half to the outgoing half,
                // so the two halves stay balanced for the next step.
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer % div];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi++;
            }
            yw += width;
        }

        // vertical pass: writes opaque pixels back
        for (int x = 0; x < width; x++)
        {
            int binsum = 0;
            // yp starts r rows above the top as an offset into the channel arrays, and max(0, yp)
            // clamps rows above the edge to row 0.
            int yp = -radius * width;
            int rinsum = 0;
            int boutsum = 0;
            int goutsum = 0;
            int routsum = 0;
            int bsum = 0;
            int gsum = 0;
            int rsum = 0;
            int ginsum = 0;
            for (int i = -radius; i <= radius; i++)
            {
                yi = Math.max(0, yp) + x;
                int[] sir = stack[i + radius];
                sir[0] = red[yi];
                sir[1] = green[yi];
                sir[2] = blue[yi];
                int rbs = r1 - Math.abs(i);
                rsum += red[yi] * rbs;
                gsum += green[yi] * rbs;
                bsum += blue[yi] * rbs;
                if (i > 0)
                {
                    rinsum += sir[0];
                    ginsum += sir[1];
                    binsum += sir[2];
                }
                else
                {
                    routsum += sir[0];
                    goutsum += sir[1];
                    boutsum += sir[2];
                }
                // yp stops advancing once i reaches hm, so in images shorter than the radius the
                // lower window positions repeat the last row.
                if (i < hm)
                    yp += width;
            }
            yi = x;
            int stackpointer = radius;
            for (int y = 0; y < height; y++)
            {
                // Each channel comes back through dv at no more than 255, so the shifted values
                // never spill into neighboring bytes.
                pixels[yi] = 0xff000000 | dv[rsum] << 16 | dv[gsum] << 8 | dv[bsum];
                rsum -= routsum;
                gsum -= goutsum;
                bsum -= boutsum;
                int[] sir = stack[(stackpointer - radius + div) % div];
                routsum -= sir[0];
                goutsum -= sir[1];
                boutsum -= sir[2];
                if (x == 0)
                    vmin[y] = Math.min(y + r1, hm) * width;
                int p = vmin[y] + x;
                sir[0] = red[p];
                sir[1] = green[p];
                sir[2] = blue[p];
                rinsum += sir[0];
                ginsum += sir[1];
                binsum += sir[2];
                rsum += rinsum;
                gsum += ginsum;
                bsum += binsum;
                stackpointer = (stackpointer + 1) % div;
                sir = stack[stackpointer];
                routsum += sir[0];
                goutsum += sir[1];
                boutsum += sir[2];
                rinsum -= sir[0];
                ginsum -= sir[1];
                binsum -= sir[2];
                yi += width;
            }
        }
        // Android's setPixels needs a mutable bitmap and throws IllegalStateException on an
        // immutable one.
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }
}
