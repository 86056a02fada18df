package com.tencent.common.res.values;

/**
 * Resource numbers used by this package.
 */
public final class SharedIdRes {
    public static final int detail_blank_img = 0x7f0d01d8;
    public static final int detail_blank_tip = 0x7f0d01d9;
}
