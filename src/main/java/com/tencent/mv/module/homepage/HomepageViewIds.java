/*
 * Holds fixed int view ids for the homepage package as public static final fields, with no methods
 * or state.
 */
package com.tencent.mv.module.homepage;

/**
 * Resource numbers used by this package.
 */
public final class HomepageViewIds {
    /**
     * Each value is a compile-time constant that Java copies into the classes reading it, so a
     * change reaches them only when they are recompiled.
     */
    public static final int blank_view = 0x7f0d00e3;
    public static final int chart_list_view = 0x7f0d0284;
    public static final int collapsing_toolbar = 0x7f0d00ca;
    public static final int feedback_container = 0x7f0d027d;
    public static final int leftLayout = 0x7f0d0297;
    public static final int mv_appbar = 0x7f0d023f;
    public static final int mv_toolbar = 0x7f0d0240;
    public static final int notify_desc_container = 0x7f0d0285;
    public static final int reasons_list = 0x7f0d027e;
    public static final int star_num = 0x7f0d02ac;
    public static final int star_rank_header_view = 0x7f0d0283;
    public static final int submit_area = 0x7f0d008d;
    public static final int swipeRecyclerView = 0x7f0d00d0;
    public static final int toolbarTitle = 0x7f0d02a0;
}
