package com.tencent.mv.module.maintab;

/**
 * Resource numbers used by this package.
 */
public final class MenuDimenRes {
    public static final int menu_avatar_height = 0x7f0800d7;
}
