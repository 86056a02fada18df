/*
 * Drawable resource ids taken from the app's R class, so code in this package names them through
 * one class. Each constant equals the matching R.drawable id.
 */
package com.tencent.app.resources;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class DrawableRes {
    /**
     * Each right-hand side must name an existing R.drawable field, so renaming or removing a
     * drawable means editing the matching line here.
     */
    public static final int bg_player_top_bar = R.drawable.bg_player_top_bar;
    public static final int btn_order = R.drawable.btn_order;
    public static final int btn_random = R.drawable.btn_random;
    public static final int btn_single_cycle = R.drawable.btn_single_cycle;
    public static final int icon_first_m = R.drawable.icon_first_m;
    public static final int icon_schedule_l = R.drawable.icon_schedule_l;
    public static final int icon_second_m = R.drawable.icon_second_m;
    public static final int icon_third_m = R.drawable.icon_third_m;
    public static final int mv_notification_play_selector = R.drawable.mv_notification_play_selector;
    public static final int mv_notification_stop_selector = R.drawable.mv_notification_stop_selector;
    public static final int pic_schedule = R.drawable.pic_schedule;
    public static final int pic_timepoint = R.drawable.pic_timepoint;
    public static final int selector_icon_barrage = R.drawable.selector_icon_barrage;
    public static final int selector_icon_barrage_l = R.drawable.selector_icon_barrage_l;
}
