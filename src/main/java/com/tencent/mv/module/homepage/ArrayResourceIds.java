/*
 * Holds nine int constants, 2131427328 through 2131427336, in one unbroken run that follows the
 * names' string order.
 */
package com.tencent.mv.module.homepage;

public final class ArrayResourceIds {
    /**
     * Assigned in the static block rather than inline, so readers load it at runtime, and it
     * cannot label a switch case.
     */
    public static final int array_feedback_reason;
    public static final int artist_tab_title_array = 2131427329;
    public static final int mv_type_title_array = 2131427330;
    public static final int mvcollection_title_array = 2131427331;
    public static final int mvlibrary_detail_type_title_array = 2131427332;
    public static final int star_title_array = 2131427333;
    public static final int tab_title_array = 2131427334;
    public static final int tin_common_search_history_item_longclick = 2131427335;
    public static final int view_type_title_array = 2131427336;

    static {
        array_feedback_reason = 2131427328;
    }
}
