/*
 * Layout numbers are written as fixed literals, so each must still match the built resource table
 * for inflation to load the intended layout.
 */
package com.tencent.mv.common;

/**
 * Resource numbers used by this package.
 */
public final class LayoutRes {
    public static final int dialog_actionsheet = 0x7f030046;
    public static final int mv_common_more_grid_menu = 0x7f0300a8;
    public static final int network_info = 0x7f0300df;
    public static final int qz_grid_menu_item = 0x7f0300ed;
    public static final int tin_network_notice_banner = 0x7f03010e;
}
