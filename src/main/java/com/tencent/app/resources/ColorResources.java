/*
 * Holds a flat table of named int constants and nothing else: there are no methods, no mutable
 * state and no call order to respect, so other code only reads these fields by name. Most fields
 * get a constant expression, which javac copies into every class that reads them, so a changed
 * number reaches a caller only after that caller is recompiled. Two fields, black and
 * player_mask_color, are blank finals set in the static initializer instead, so readers fetch them
 * at run time. Fields are declared in name order, and that order does not match numeric order.
 */
package com.tencent.app.resources;

/**
 * Declared final so it cannot be subclassed; with no constructor written, Java supplies a public
 * no-argument one, though an instance would hold no state since every field is static.
 */
public final class ColorResources {

    /**
     * The numbers fall in two runs, a lower one from 2131492864 to 2131493009 and a higher one
     * from 2131493010 to 2131493039, which this field opens; the abc_ fields down to
     * abc_secondary_text_material_light take the higher run except
     * abc_input_method_navigation_guard and the three abc_search_url_text_ variants.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131493010;

    public static final int abc_background_cache_hint_selector_material_light = 2131493011;

    public static final int abc_color_highlight_material = 2131493012;

    /**
     * With 2131492864, the smallest value in the table, this field starts the lower run even
     * though its name sorts in the middle of the abc_ block.
     */
    public static final int abc_input_method_navigation_guard = 2131492864;

    public static final int abc_primary_text_disable_only_material_dark = 2131493013;

    public static final int abc_primary_text_disable_only_material_light = 2131493014;

    public static final int abc_primary_text_material_dark = 2131493015;

    public static final int abc_primary_text_material_light = 2131493016;

    /**
     * This field takes 2131493017 from the higher run, while its _normal, _pressed and _selected
     * siblings below take the consecutive lower values 2131492865 to 2131492867, so a shared name
     * prefix says nothing about nearby numbers.
     */
    public static final int abc_search_url_text = 2131493017;

    public static final int abc_search_url_text_normal = 2131492865;

    public static final int abc_search_url_text_pressed = 2131492866;

    public static final int abc_search_url_text_selected = 2131492867;

    public static final int abc_secondary_text_material_dark = 2131493018;

    public static final int abc_secondary_text_material_light = 2131493019;

    /**
     * From here the lower run climbs by one per field in name order, e.g. accent 2131492868,
     * accent_bright 2131492869, accent_material_dark 2131492870; Java does not check these values
     * for duplicates, so a new field needs a number not already taken.
     */
    public static final int accent = 2131492868;

    public static final int accent_bright = 2131492869;

    public static final int accent_material_dark = 2131492870;

    public static final int accent_material_light = 2131492871;

    public static final int accent_translucent = 2131492872;

    public static final int background_floating_material_dark = 2131492873;

    public static final int background_floating_material_light = 2131492874;

    public static final int background_material_dark = 2131492875;

    public static final int background_material_light = 2131492876;

    public static final int bg_dialog = 2131492877;

    public static final int bg_feed = 2131492878;

    public static final int bg_panel = 2131492879;

    public static final int bg_swipe_header = 2131492880;

    /**
     * A blank final with no initializer: Java requires the static block below to assign it exactly
     * once, and since it is not a constant expression it cannot serve as a switch case label,
     * unlike its neighbours.
     */
    public static final int black;

    public static final int bright_foreground_disabled_material_dark = 2131492882;

    public static final int bright_foreground_disabled_material_light = 2131492883;

    public static final int bright_foreground_inverse_material_dark = 2131492884;

    public static final int bright_foreground_inverse_material_light = 2131492885;

    public static final int bright_foreground_material_dark = 2131492886;

    public static final int bright_foreground_material_light = 2131492887;

    public static final int button_material_dark = 2131492888;

    public static final int button_material_light = 2131492889;

    public static final int cardview_dark_background = 2131492890;

    public static final int cardview_light_background = 2131492891;

    public static final int cardview_shadow_end_color = 2131492892;

    public static final int cardview_shadow_start_color = 2131492893;

    public static final int chart_item_bg = 2131492894;

    public static final int charts_bg = 2131492895;

    public static final int color_about_image_bg = 2131492896;

    public static final int color_b1 = 2131492897;

    public static final int color_b2 = 2131492898;

    public static final int color_b3 = 2131492899;

    public static final int color_b4 = 2131492900;

    public static final int color_b5 = 2131492901;

    public static final int color_b6 = 2131492902;

    public static final int color_background = 2131492903;

    public static final int color_bottom_player_progress = 2131492904;

    public static final int color_btm_line = 2131492905;

    public static final int color_content = 2131492906;

    public static final int color_content_second = 2131492907;

    public static final int color_edit_tag_bg = 2131492908;

    public static final int color_indicator = 2131492909;

    public static final int color_item_bg = 2131492910;

    public static final int color_item_bg_click = 2131492911;

    public static final int color_l1 = 2131492912;

    /**
     * Names sort as strings, so color_l10 (2131492913) sits between color_l1 (2131492912) and
     * color_l2 (2131492914); the digit suffix does not follow the order of values.
     */
    public static final int color_l10 = 2131492913;

    public static final int color_l2 = 2131492914;

    public static final int color_l3 = 2131492915;

    public static final int color_l4 = 2131492916;

    public static final int color_l5 = 2131492917;

    public static final int color_l6 = 2131492918;

    public static final int color_l7 = 2131492919;

    public static final int color_l8 = 2131492920;

    public static final int color_l9 = 2131492921;

    public static final int color_listview_background = 2131492922;

    public static final int color_s1 = 2131492923;

    public static final int color_setting_bg = 2131492924;

    /**
     * The same string sorting puts color_t10_content through color_t12_content (2131492925 to
     * 2131492927) ahead of color_t1_content at 2131492928.
     */
    public static final int color_t10_content = 2131492925;

    public static final int color_t11_content = 2131492926;

    public static final int color_t12_content = 2131492927;

    public static final int color_t1_content = 2131492928;

    public static final int color_t2_content = 2131492929;

    public static final int color_t3_content = 2131492930;

    public static final int color_t4_content = 2131492931;

    public static final int color_t5_content = 2131492932;

    public static final int color_t6_content = 2131492933;

    public static final int color_t7_content = 2131492934;

    public static final int color_t8_content = 2131492935;

    public static final int color_t9_content = 2131492936;

    public static final int color_top_line = 2131492937;

    public static final int design_fab_shadow_end_color = 2131492938;

    public static final int design_fab_shadow_mid_color = 2131492939;

    public static final int design_fab_shadow_start_color = 2131492940;

    public static final int design_fab_stroke_end_inner_color = 2131492941;

    public static final int design_fab_stroke_end_outer_color = 2131492942;

    public static final int design_fab_stroke_top_inner_color = 2131492943;

    public static final int design_fab_stroke_top_outer_color = 2131492944;

    public static final int design_snackbar_background_color = 2131492945;

    public static final int design_textinput_error_color = 2131492946;

    public static final int dim_foreground_disabled_material_dark = 2131492947;

    public static final int dim_foreground_disabled_material_light = 2131492948;

    public static final int dim_foreground_material_dark = 2131492949;

    public static final int dim_foreground_material_light = 2131492950;

    public static final int flow_item_bg_color = 2131492951;

    public static final int flow_item_default_img = 2131492952;

    public static final int flow_item_mask_color = 2131492953;

    public static final int foreground_material_dark = 2131492954;

    public static final int foreground_material_light = 2131492955;

    public static final int half_black = 2131492956;

    public static final int highlighted_text_material_dark = 2131492957;

    public static final int highlighted_text_material_light = 2131492958;

    public static final int hint_foreground_material_dark = 2131492959;

    public static final int hint_foreground_material_light = 2131492960;

    public static final int line_dialog = 2131492961;

    public static final int logo = 2131492962;

    public static final int mask_color_black = 2131492963;

    public static final int material_blue_grey_800 = 2131492964;

    public static final int material_blue_grey_900 = 2131492965;

    public static final int material_blue_grey_950 = 2131492966;

    public static final int material_deep_teal_200 = 2131492967;

    public static final int material_deep_teal_500 = 2131492968;

    public static final int material_grey_100 = 2131492969;

    public static final int material_grey_300 = 2131492970;

    public static final int material_grey_50 = 2131492971;

    public static final int material_grey_600 = 2131492972;

    public static final int material_grey_800 = 2131492973;

    public static final int material_grey_850 = 2131492974;

    public static final int material_grey_900 = 2131492975;

    /**
     * This field jumps to the higher run at 2131493021, between material_grey_900 at 2131492975
     * and the lower-run values that resume with player_mask_color and primary.
     */
    public static final int mv_login_btn_text_color = 2131493021;

    /**
     * Second blank final, also set in the static block; a reader gets its value after this class
     * is initialized, which Java triggers on first access to such a non-constant field.
     */
    public static final int player_mask_color;

    public static final int primary = 2131492977;

    public static final int primary_dark = 2131492978;

    public static final int primary_dark_material_dark = 2131492979;

    public static final int primary_dark_material_light = 2131492980;

    public static final int primary_material_dark = 2131492981;

    public static final int primary_material_light = 2131492982;

    public static final int primary_text_default_material_dark = 2131492983;

    public static final int primary_text_default_material_light = 2131492984;

    public static final int primary_text_disabled_material_dark = 2131492985;

    public static final int primary_text_disabled_material_light = 2131492986;

    public static final int qcloud_player_background = 2131492987;

    public static final int qcloud_player_stream_name_normal = 2131492988;

    public static final int qcloud_player_stream_name_playing = 2131492989;

    public static final int ripple_material_dark = 2131492990;

    public static final int ripple_material_light = 2131492991;

    public static final int secondary_text_default_material_dark = 2131492992;

    public static final int secondary_text_default_material_light = 2131492993;

    public static final int secondary_text_disabled_material_dark = 2131492994;

    public static final int secondary_text_disabled_material_light = 2131492995;

    /**
     * The selector_ fields take consecutive higher-run values 2131493022 through 2131493036 in
     * name order, interleaved by name with lower-run fields such as sheet_front at 2131492996.
     */
    public static final int selector_artist_subtab_color = 2131493022;

    public static final int selector_artist_tab_color = 2131493023;

    public static final int selector_artist_tag_color = 2131493024;

    public static final int selector_common_more_menu_item_name = 2131493025;

    public static final int selector_edit_btn_textcolor = 2131493026;

    public static final int selector_follow_btn_gray = 2131493027;

    public static final int selector_follow_btn_white = 2131493028;

    public static final int selector_homepage_group_detail_menu_tag = 2131493029;

    public static final int selector_homepage_login_gift_score = 2131493030;

    public static final int selector_play_list_item = 2131493031;

    public static final int selector_play_list_singer = 2131493032;

    public static final int selector_profile_tag = 2131493033;

    public static final int selector_search_aritist_classify_condition = 2131493034;

    public static final int selector_search_aritist_classify_follow_btn = 2131493035;

    public static final int selector_tab_textcolor = 2131493036;

    public static final int sheet_front = 2131492996;

    public static final int sheet_line = 2131492997;

    public static final int skin_color_listview_background = 2131493037;

    public static final int switch_thumb_disabled_material_dark = 2131492998;

    public static final int switch_thumb_disabled_material_light = 2131492999;

    /**
     * The two switch_thumb_material_ fields take 2131493038 and 2131493039, the top of the higher
     * run, while the _disabled_ and _normal_ variants around them stay in the lower run.
     */
    public static final int switch_thumb_material_dark = 2131493038;

    public static final int switch_thumb_material_light = 2131493039;

    public static final int switch_thumb_normal_material_dark = 2131493000;

    public static final int switch_thumb_normal_material_light = 2131493001;

    public static final int tab_normal = 2131493002;

    public static final int tab_pressed = 2131493003;

    public static final int tab_selected = 2131493004;

    public static final int text_swipe_footer = 2131493005;

    public static final int tin_title_bar_text_color = 2131493006;

    public static final int translucent_background = 2131493007;

    public static final int transparent = 2131493008;

    /**
     * At 2131493009 this is the largest lower-run value.
     */
    public static final int white = 2131493009;

    static {
        // black gets 2131492881, filling the step between bg_swipe_header 2131492880 and
        // bright_foreground_disabled_material_dark 2131492882; player_mask_color's 2131492976
        // likewise falls between material_grey_900 2131492975 and primary 2131492977. Dropping
        // either assignment leaves a blank final unassigned, which is a compile error.
        black = 2131492881;
        player_mask_color = 2131492976;
    }
}
