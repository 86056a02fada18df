package com.tencent.mv.module.maintab;

/**
 * Resource numbers used by this package.
 */
public final class MenuLayoutRes {
    public static final int fragment_menu = 0x7f030055;
}
