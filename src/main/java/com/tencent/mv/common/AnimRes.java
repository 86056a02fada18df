package com.tencent.mv.common;

/**
 * Resource numbers used by this package.
 */
public final class AnimRes {
    public static final int qz_comm_alpha_slide_in_from_bottom_short = 0x7f040015;
}
