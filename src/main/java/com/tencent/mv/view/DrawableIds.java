/*
 * Collects drawable resource ids under short names for this package's code. Each constant copies
 * the R.drawable field of the same name, so it holds only the id, not a loaded drawable. Renaming
 * or removing that drawable resource breaks compilation here.
 */
package com.tencent.mv.view;

import com.tencent.mv.R;

/**
 * Resource numbers used by this package (from the app's R where no fixed number is known).
 */
public final class DrawableIds {
    /**
     * The constants are in alphabetical order by name, and the order carries no meaning; each
     * value depends only on its own R field.
     */
    public static final int btn_ranking_info = R.drawable.btn_ranking_info;
    public static final int charts_charts_icon_rise = R.drawable.charts_charts_icon_rise;
    public static final int charts_icon_drop = R.drawable.charts_icon_drop;
    public static final int charts_icon_flat = R.drawable.charts_icon_flat;
    public static final int charts_icon_rankinglist_first = R.drawable.charts_icon_rankinglist_first;
    public static final int charts_icon_rankinglist_second = R.drawable.charts_icon_rankinglist_second;
    public static final int charts_icon_rankinglist_third = R.drawable.charts_icon_rankinglist_third;
    /**
     * The guide_bg and guide_icon ids are separate resources; nothing here ties them into a set,
     * so any grouping lives in the code that uses them.
     */
    public static final int guide_bg_left = R.drawable.guide_bg_left;
    public static final int guide_bg_middle = R.drawable.guide_bg_middle;
    public static final int guide_bg_right = R.drawable.guide_bg_right;
    public static final int guide_bg_right_top = R.drawable.guide_bg_right_top;
    public static final int guide_bg_top_middle = R.drawable.guide_bg_top_middle;
    public static final int guide_icon_play = R.drawable.guide_icon_play;
    public static final int guide_icon_rank = R.drawable.guide_icon_rank;
    public static final int guide_icon_stars = R.drawable.guide_icon_stars;
    public static final int guide_icon_stillplay = R.drawable.guide_icon_stillplay;
    public static final int guide_icon_voice = R.drawable.guide_icon_voice;
    /**
     * icon_360 sorts before the letter names because digits sort before letters.
     */
    public static final int icon_360 = R.drawable.icon_360;
    public static final int icon_correct = R.drawable.icon_correct;
    public static final int icon_default_image = R.drawable.icon_default_image;
    public static final int icon_default_photo = R.drawable.icon_default_photo;
    public static final int icon_fail = R.drawable.icon_fail;
    /**
     * icon_first, icon_second and icon_third each have an _m id beside them; they are independent
     * constants, so changing one resource does not change its partner.
     */
    public static final int icon_first = R.drawable.icon_first;
    public static final int icon_first_m = R.drawable.icon_first_m;
    public static final int icon_guide_history = R.drawable.icon_guide_history;
    public static final int icon_liked = R.drawable.icon_liked;
    public static final int icon_loadfail_deepbg = R.drawable.icon_loadfail_deepbg;
    public static final int icon_minibar = R.drawable.icon_minibar;
    public static final int icon_rank_empty = R.drawable.icon_rank_empty;
    public static final int icon_score = R.drawable.icon_score;
    public static final int icon_score_white = R.drawable.icon_score_white;
    public static final int icon_second = R.drawable.icon_second;
    public static final int icon_second_m = R.drawable.icon_second_m;
    public static final int icon_send_stars = R.drawable.icon_send_stars;
    public static final int icon_third = R.drawable.icon_third;
    public static final int icon_third_m = R.drawable.icon_third_m;
    public static final int icon_third_party_large = R.drawable.icon_third_party_large;
    public static final int icon_third_party_small = R.drawable.icon_third_party_small;
    public static final int icon_unliked = R.drawable.icon_unliked;
    public static final int logo_m = R.drawable.logo_m;
    public static final int mv_classify_selector_tag_shadow = R.drawable.mv_classify_selector_tag_shadow;
    public static final int mv_selector_round = R.drawable.mv_selector_round;
    public static final int mv_shape_oval_star_rank_first = R.drawable.mv_shape_oval_star_rank_first;
    public static final int mv_shape_oval_star_rank_second = R.drawable.mv_shape_oval_star_rank_second;
    public static final int mv_shape_oval_star_rank_third = R.drawable.mv_shape_oval_star_rank_third;
    public static final int pic_default_image = R.drawable.pic_default_image;
    /**
     * A new drawable for this package gets a line here with the same name as its R.drawable field,
     * placed in alphabetical order.
     */
    public static final int ptr_logo = R.drawable.ptr_logo;
}
