/*
 * Holds the size and gradient settings of a shimmer mask and turns them into concrete values: a
 * height and width from a view size, and matching color and stop-position arrays for the gradient.
 * For RADIAL shapes both arrays have three entries, and for every other shape both have four, so
 * the colors line up one-to-one with the positions.
 */
package com.tencent.mv.view.widget.shimmer;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

class MaskConfig
{
    public ShimmerFrameLayout.MaskAngle angle;
    public float gradientCenter;
    public float gradientWidth;
    public int fixedHeight;
    public int fixedWidth;
    public float heightRatio;
    public float offsetRatio;
    public ShimmerFrameLayout.MaskShape shape;
    public float widthRatio;

    private MaskConfig()
    {
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    MaskConfig(ShimmerLayoutListener shimmerlayoutlistener)
    {
        this();
        Class<NotDoVerifyClasses> verifyHack = NotDoVerifyClasses.class;
    }

    public int resolveHeight(int i)
    {
        // A positive fixed height wins; otherwise the size is scaled and truncated, e.g. 200 with
        // heightRatio 0.5 gives 100.
        if (fixedHeight > 0)
        {
            return fixedHeight;
        }
        return (int)((float)i * heightRatio);
    }

    public int resolveWidth(int i)
    {
        if (fixedWidth > 0)
        {
            i = fixedWidth;
            return i;
        }
        return (int)((float)i * widthRatio);
    }

    public int[] createColors()
    {
        switch (shape)
        {
        default:
            return new int[] { 0, 0xff000000, 0xff000000, 0 };

        case RADIAL:
            return new int[] { 0xff000000, 0xff000000, 0 };
        }
    }

    public float[] createPositions()
    {
        switch (shape)
        {
        default:
            // The band is centered at 0.5 and clamped to 0..1, e.g. gradientCenter 0.2 and
            // gradientWidth 0.4 give stops 0.2, 0.4, 0.6, 0.8, opaque between 0.4 and 0.6.
            return new float[] { Math.max((1.0F - gradientCenter - gradientWidth) / 2.0F, 0.0F), Math.max((1.0F - gradientCenter) / 2.0F, 0.0F), Math.min((1.0F + gradientCenter) / 2.0F, 1.0F), Math.min((1.0F + gradientCenter + gradientWidth) / 2.0F, 1.0F) };

        case RADIAL:
            return new float[] { 0.0F, Math.min(gradientCenter, 1.0F), Math.min(gradientCenter + gradientWidth, 1.0F) };
        }
    }
}
