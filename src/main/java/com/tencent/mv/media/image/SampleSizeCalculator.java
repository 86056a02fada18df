/*
 * Chooses a power-of-two decode sample size for an image from its dimensions, optional clip bounds
 * and memory limits set by configure. calculateSampleSize first derives a scale from how far the
 * image exceeds the clip box and rounds it up to a power of two. It may step back one power when
 * that overshoots and the smaller sample still fits maxPixelBytes, then raises the power until the
 * estimate fits maxBytes. All three statics start at 0, and a limit of 0 makes every check pass,
 * so calls made before configure apply only the clip scale.
 */
package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SampleSizeCalculator
{
    /**
     * Holds configure's cacheSize. fitsLimit compares each estimate against the smaller of this
     * value and the limit it is given.
     */
    private static int memoryClass = 0;
    private static int maxBytes = 0;
    private static int maxPixelBytes = 0;

    public SampleSizeCalculator()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    // memoryMb is given in megabytes
    public static void configure(int memoryMb, int cacheSize)
    {
        // With memoryMb 64, maxBytes is max(0.2 x 67,108,864, 10,485,760) = 13,421,773, and
        // maxPixelBytes is max(4,194,304, 2,097,152) = 4,194,304.
        memoryClass = cacheSize;
        maxBytes = (int)Math.max(memoryMb * 1048576 * 0.2F, 1.048576E07F);
        maxPixelBytes = (int)Math.max(memoryMb * 1048576 * 0.0625F, 2.097152E06F);
    }

    public static int calculateSampleSize(TinImageLoader.Options options, int width, int height)
    {
        int maxHeight = Integer.MAX_VALUE;
        int optionHeight = -1;
        float scale = 1.0F;
        int sampleSize;
        if ((width > 0) && (height > 0))
        {
            int maxWidth;
            if (options == null)
                maxWidth = -1;
            else
                maxWidth = options.clipWidth;
            if (options != null)
                optionHeight = options.clipHeight;
            boolean clip = options == null ? false : options.clip;
            if (maxWidth <= 0)
                maxWidth = Integer.MAX_VALUE;
            if (optionHeight > 0)
                maxHeight = optionHeight;
            // Scaling is considered only when the image exceeds the box on some side. A clip side
            // that is unset or not positive counts as unbounded.
            if ((maxWidth < width) || (maxHeight < height))
            {
                float f3;
                float f4;
                // The cross-multiplication, done in long so it cannot overflow, finds which side
                // overflows more; f3 becomes the smaller ratio and f4 the larger. For 4000x3000 in
                // a 1000x1000 box, f3 is 3 and f4 is 4.
                if ((long)maxWidth * height > (long)maxHeight * width)
                {
                    f3 = (float)width / maxWidth;
                    f4 = (float)height / maxHeight;
                }
                else
                {
                    f3 = (float)height / maxHeight;
                    f4 = (float)width / maxWidth;
                }
                // Without clip the scale is the geometric mean, sqrt(3 x 4) = 3.46 in the example.
                // With clip it stays at the smaller ratio. A ratio below 1, as for 4000x500 in a
                // 1000x1000 box with clip, leaves the scale at 1.
                if (!clip)
                    f3 = (float)Math.sqrt(f3 * f4);
                if (!(f3 < 1.0F))
                    scale = f3;
            }
            int n;
            // n becomes the smallest power of two at or above the scale: a scale of 3 gives n = 2,
            // a sample of 4.
            for (n = 0; scale > 1 << n; n++) {}
            // step back one power of two when it overshoots and still fits
            if (n > 0)
            {
                // For scale 3, 4 / 3 = 1.33 exceeds 1.2. At sample 2 the estimate is 12,000,000 /
                // 16 x 4 = 3,000,000 bytes, which fits 4,194,304 if memoryClass allows it, so n
                // drops to 1. For scale 3.46, the ratio 1.16 keeps n at 2.
                float candidate = 1 << n;
                if ((candidate / scale > 1.2F) && fitsLimit(width, height, candidate, maxPixelBytes))
                    n--;
            }
            // The sample then doubles until the estimate fits maxBytes, so memory limits can only
            // make it larger. In the example, sample 2 gives 12,000,000 bytes, which fits
            // 13,421,773, so the result is 2.
            for (; !fitsLimit(width, height, 1 << n, maxBytes); n++) {}
            sampleSize = 1 << n;
        }
        else
        {
            sampleSize = 1;
        }
        return sampleSize;
    }

    private static boolean fitsLimit(int width, int height, float sampleSize, int limit)
    {
        // Estimated bytes are width * height / (sample * sample) * 4. For 4000x3000 at sample 2 this is
        // 12,000,000. A limit of 0 or less, as before configure, always fits.
        return limit > 0 ? (int)(width * height / (sampleSize < 1.0F ? 1.0F : sampleSize * sampleSize)) * 4 <= Math.min(memoryClass, limit) : true;
    }
}
