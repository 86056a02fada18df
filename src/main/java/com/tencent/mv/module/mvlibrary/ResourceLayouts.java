package com.tencent.mv.module.mvlibrary;

import com.tencent.mv.R;

/**
 * Layouts of the MV library widgets (no fixed numbers known: taken from R).
 */
public final class ResourceLayouts {
    public static final int mv_view_mvlibrary_item = R.layout.mv_view_mvlibrary_item;
    public static final int mv_view_mvlibrary_operate_item = R.layout.mv_view_mvlibrary_operate_item;
    public static final int mv_view_mvlibrary_tag_item = R.layout.mv_view_mvlibrary_tag_item;
}
