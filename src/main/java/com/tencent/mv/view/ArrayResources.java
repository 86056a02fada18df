/*
 * Integer constants, one per named array entry. The values run consecutively from 2131427328 to
 * 2131427336 in declaration order, which is also the alphabetical order of the names.
 */
package com.tencent.mv.view;

public final class ArrayResources {

    public static final int array_feedback_reason = 2131427328;
    public static final int artist_tab_title_array = 2131427329;
    public static final int mv_type_title_array = 2131427330;
    public static final int mvcollection_title_array = 2131427331;
    public static final int mvlibrary_detail_type_title_array = 2131427332;
    public static final int star_title_array = 2131427333;
    public static final int tab_title_array = 2131427334;
    public static final int tin_common_search_history_item_longclick = 2131427335;
    public static final int view_type_title_array = 2131427336;
}
