/*
 * Holds view ids as fixed literal numbers rather than references to R, so each value must equal
 * the id the build assigns to that name. If the resource table is regenerated with other numbers,
 * findViewById with these constants finds the wrong view or none.
 */
package com.tencent.mv.common;

/**
 * Resource numbers used by this package.
 */
public final class IdRes {
    public static final int actionSheetCancelButton = 0x7f0d0116;
    public static final int backBtn = 0x7f0d0298;
    public static final int background = 0x7f0d0113;
    public static final int bar_bottom_line = 0x7f0d03a4;
    public static final int cancel_btn = 0x7f0d00f2;
    public static final int customButtonContainer = 0x7f0d0115;
    public static final int first_Line = 0x7f0d032f;
    public static final int icon = 0x7f0d006a;
    public static final int mContainer = 0x7f0d0114;
    /**
     * Shares its name with LayoutRes.network_info, but this one is a view id with a different
     * value. The two are not interchangeable.
     */
    public static final int network_info = 0x7f0d0330;
    public static final int operate_grid = 0x7f0d026d;
    public static final int share_grid = 0x7f0d0270;
    public static final int share_title_layout = 0x7f0d026e;
    public static final int title = 0x7f0d006b;
    public static final int toolbarTitle = 0x7f0d02a0;
    public static final int video_desc = 0x7f0d026b;
}
