package com.tencent.common.res.values;

/**
 * Resource numbers used by this package.
 */
public final class SharedLayoutRes {
    public static final int layout_detail_empty = 0x7f030077;
}
