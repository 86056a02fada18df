package com.tencent.mv.media.image;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class SampleSizeCalculator
{
    private static int memoryClass = 0;
    private static int maxBytes = 0;
    private static int maxPixelBytes = 0;

    public SampleSizeCalculator()
    {
        // reference to the dalvik verification hack class
        Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
    }

    // paramInt1 is given in megabytes
    public static void configure(int paramInt1, int paramInt2)
    {
        // memoryClass is compared directly with decoded byte counts in fitsLimit.
        memoryClass = paramInt2;
        // 20% of the memory, but at least 10 MiB. For 64 this gives 13,421,772; for 32, 6.7 MB is
        // raised to 10,485,760.
        maxBytes = (int)Math.max(paramInt1 * 1048576 * 0.2F, 1.048576E07F);
        // One sixteenth of the memory, but at least 2 MiB. For 64 this gives 4,194,304; for 16 it
        // gives 2,097,152.
        maxPixelBytes = (int)Math.max(paramInt1 * 1048576 * 0.0625F, 2.097152E06F);
    }

    /**
     * Returns a power of two that is at least 1. Width or height of 0 or less gives 1. A clip size
     * of 0 or less means no limit on that side.
     */
    public static int calculateSampleSize(TinImageLoader.Options paramOptions, int paramInt1, int paramInt2)
    {
        int maxHeight = Integer.MAX_VALUE;
        int optionHeight = -1;
        float scale = 1.0F;
        int sampleSize;
        if ((paramInt1 > 0) && (paramInt2 > 0))
        {
            int maxWidth;
            if (paramOptions == null)
                maxWidth = -1;
            else
                maxWidth = paramOptions.clipWidth;
            if (paramOptions != null)
                optionHeight = paramOptions.clipHeight;
            boolean clip = paramOptions == null ? false : paramOptions.clip;
            if (maxWidth <= 0)
                maxWidth = Integer.MAX_VALUE;
            if (optionHeight > 0)
                maxHeight = optionHeight;
            if ((maxWidth < paramInt1) || (maxHeight < paramInt2))
            {
                float f3;
                float f4;
                // For 4000x3000 into 1000x1000 the else branch runs, giving f3 = 3 and f4 = 4.
                // With clip the scale is 3; without clip it is sqrt(12), about 3.46.
                if ((long)maxWidth * paramInt2 > (long)maxHeight * paramInt1)
                {
                    f3 = (float)paramInt1 / maxWidth;
                    f4 = (float)paramInt2 / maxHeight;
                }
                else
                {
                    f3 = (float)paramInt2 / maxHeight;
                    f4 = (float)paramInt1 / maxWidth;
                }
                if (!clip)
                    f3 = (float)Math.sqrt(f3 * f4);
                // Ratios below 1 are ignored, so the scale stays 1 and the image is never
                // enlarged.
                if (!(f3 < 1.0F))
                    scale = f3;
            }
            int n;
            // n becomes the smallest exponent with 2^n >= scale. For 3.46 this gives n = 2, a
            // sample of 4.
            for (n = 0; scale > 1 << n; n++) {}
            // step back one power of two when it overshoots and still fits
            if (n > 0)
            {
                float candidate = 1 << n;
                // For scale 3, 4 / 3 = 1.33 exceeds 1.2, so n drops to 1 if the result fits
                // maxPixelBytes. For 3.46 the ratio is 1.16, so 4 is kept.
                if ((candidate / scale > 1.2F) && fitsLimit(paramInt1, paramInt2, candidate, maxPixelBytes))
                    n--;
            }
            // The sample keeps doubling until the decoded size fits under both memoryClass and
            // maxBytes.
            for (; !fitsLimit(paramInt1, paramInt2, 1 << n, maxBytes); n++) {}
            sampleSize = 1 << n;
        }
        else
        {
            sampleSize = 1;
        }
        return sampleSize;
    }

    private static boolean fitsLimit(int paramInt1, int paramInt2, float paramFloat, int paramInt3)
    {
        // Estimated bytes are width * height / (sample * sample) * 4. For 4000x3000 at sample 2 this is
        // 12,000,000. A limit of 0 or less, as before configure, always fits.
        return paramInt3 > 0 ? (int)(paramInt1 * paramInt2 / (paramFloat < 1.0F ? 1.0F : paramFloat * paramFloat)) * 4 <= Math.min(memoryClass, paramInt3) : true;
    }
}
