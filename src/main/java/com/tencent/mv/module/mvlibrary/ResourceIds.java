/*
 * Holds the view ids this package uses as constants, so its code names every id from one place.
 * Most copy the app's generated R ids; three are fixed literal numbers instead.
 */
package com.tencent.mv.module.mvlibrary;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class ResourceIds {
    public static final int bottom_line = R.id.bottom_line;
    public static final int bottom_tag_container = R.id.bottom_tag_container;
    public static final int category_icon = R.id.category_icon;
    /**
     * A literal, unlike its neighbours, so it will not follow R if resource ids are regenerated.
     */
    public static final int category_name = 0x7f0d00e5;
    public static final int category_tag = R.id.category_tag;
    public static final int category_tag_container = R.id.category_tag_container;
    public static final int first_tag_bottom_line = R.id.first_tag_bottom_line;
    public static final int left_tag_container = R.id.left_tag_container;
    public static final int mv_library_item_container = R.id.mv_library_item_container;
    /**
     * Five numbered tag slots, tag_0 through tag_4.
     */
    public static final int tag_0 = R.id.tag_0;
    public static final int tag_1 = R.id.tag_1;
    public static final int tag_2 = R.id.tag_2;
    public static final int tag_3 = R.id.tag_3;
    public static final int tag_4 = R.id.tag_4;
    /**
     * This and tag_name are also literals that stay fixed whatever R holds.
     */
    public static final int tag_cover = 0x7f0d00e8;
    public static final int tag_name = 0x7f0d00e9;
}
