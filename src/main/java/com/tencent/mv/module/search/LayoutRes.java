package com.tencent.mv.module.search;

/**
 * Resource numbers used by this package.
 */
public final class LayoutRes {
    public static final int layout_search_association_artist_item = 0x7f03008d;
    public static final int layout_search_history_footer = 0x7f030090;
}
