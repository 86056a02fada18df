package com.tencent.mv.module.maintab;

/**
 * Resource numbers used by this package.
 */
public final class MainTabIds {
    public static final int container_main = 0x7f0d0092;
    public static final int container_mv_detail = 0x7f0d0094;
    public static final int container_play_list = 0x7f0d0263;
}
