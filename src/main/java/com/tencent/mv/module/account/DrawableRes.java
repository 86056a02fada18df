/*
 * Holds the splash background's drawable id as a constant.
 */
package com.tencent.mv.module.account;

public final class DrawableRes
{
    public static final int splash_bg = R.drawable.splash_bg;

    /**
     * A private constructor, so no instances are made.
     */
    private DrawableRes()
    {
    }
}
