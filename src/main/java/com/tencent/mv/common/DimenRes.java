package com.tencent.mv.common;

/**
 * Resource numbers used by this package.
 */
public final class DimenRes {
    public static final int dp15 = 0x7f08008a;
}
