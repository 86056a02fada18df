/*
 * Holds int constants, one per name, in a final class with no methods. The fields are listed in
 * text order of their names, while the values lie between 2131230720 and 2131231026 and mostly
 * rise by one down the list. Each field is static final with a constant initializer, so Java
 * copies the value into every class that uses it at compile time. Changing a number here reaches
 * callers only once they are recompiled too.
 */
package com.tencent.mv.module.profile;

/**
 * The class is final, so no subclass can add to or hide these names; callers read each value as
 * ProfileDimenIds.name without creating an instance.
 */
public final class ProfileDimenIds {
    /**
     * List order does not follow value order: abc_action_bar_content_inset_material holds
     * 2131230733 yet comes before abc_action_bar_default_height_material at 2131230721, so a lower
     * value does not mean an earlier entry.
     */
    public static final int abc_action_bar_content_inset_material = 2131230733;
    public static final int abc_action_bar_default_height_material = 2131230721;
    public static final int abc_action_bar_default_padding_end_material = 2131230734;
    public static final int abc_action_bar_default_padding_start_material = 2131230735;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131230748;
    public static final int abc_action_bar_overflow_padding_end_material = 2131230749;
    public static final int abc_action_bar_overflow_padding_start_material = 2131230750;
    public static final int abc_action_bar_progress_bar_size = 2131230722;
    public static final int abc_action_bar_stacked_max_height = 2131230751;
    public static final int abc_action_bar_stacked_tab_max_width = 2131230752;
    /**
     * From abc_action_bar_subtitle_bottom_margin_material at 2131230753 onward, most abc_ entries
     * take the next value in order, such as 2131230754 just below, with lower values from the
     * 2131230720 to 2131230752 range placed between them.
     */
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131230753;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131230754;
    public static final int abc_action_button_min_height_material = 2131230755;
    public static final int abc_action_button_min_width_material = 2131230756;
    public static final int abc_action_button_min_width_overflow_material = 2131230757;
    /**
     * abc_alert_dialog_button_bar_height holds 2131230720, the smallest value in the class, and
     * sits among entries in the 2131230750s.
     */
    public static final int abc_alert_dialog_button_bar_height = 2131230720;
    public static final int abc_button_inset_horizontal_material = 2131230758;
    public static final int abc_button_inset_vertical_material = 2131230759;
    public static final int abc_button_padding_horizontal_material = 2131230760;
    public static final int abc_button_padding_vertical_material = 2131230761;
    public static final int abc_config_prefDialogWidth = 2131230725;
    public static final int abc_control_corner_material = 2131230762;
    public static final int abc_control_inset_material = 2131230763;
    public static final int abc_control_padding_material = 2131230764;
    /**
     * The four abc_dialog_fixed_ entries take 2131230726 through 2131230729 in a row;
     * abc_dialog_list_padding_vertical_material breaks in at 2131230765, and the two
     * abc_dialog_min_width_ entries resume at 2131230730 and 2131230731.
     */
    public static final int abc_dialog_fixed_height_major = 2131230726;
    public static final int abc_dialog_fixed_height_minor = 2131230727;
    public static final int abc_dialog_fixed_width_major = 2131230728;
    public static final int abc_dialog_fixed_width_minor = 2131230729;
    public static final int abc_dialog_list_padding_vertical_material = 2131230765;
    public static final int abc_dialog_min_width_major = 2131230730;
    public static final int abc_dialog_min_width_minor = 2131230731;
    public static final int abc_dialog_padding_material = 2131230766;
    public static final int abc_dialog_padding_top_material = 2131230767;
    public static final int abc_disabled_alpha_material_dark = 2131230768;
    public static final int abc_disabled_alpha_material_light = 2131230769;
    public static final int abc_dropdownitem_icon_width = 2131230770;
    public static final int abc_dropdownitem_text_padding_left = 2131230771;
    public static final int abc_dropdownitem_text_padding_right = 2131230772;
    public static final int abc_edit_text_inset_bottom_material = 2131230773;
    public static final int abc_edit_text_inset_horizontal_material = 2131230774;
    public static final int abc_edit_text_inset_top_material = 2131230775;
    public static final int abc_floating_window_z = 2131230776;
    public static final int abc_list_item_padding_horizontal_material = 2131230777;
    public static final int abc_panel_menu_list_width = 2131230778;
    public static final int abc_search_view_preferred_width = 2131230779;
    /**
     * abc_search_view_text_min_width holds 2131230732, one above the previous low value
     * 2131230731, even though its neighbours hold 2131230779 and 2131230780.
     */
    public static final int abc_search_view_text_min_width = 2131230732;
    public static final int abc_seekbar_track_background_height_material = 2131230780;
    public static final int abc_seekbar_track_progress_height_material = 2131230781;
    public static final int abc_select_dialog_padding_start_material = 2131230782;
    /**
     * abc_switch_padding holds 2131230743 between entries at 2131230782 and 2131230783.
     */
    public static final int abc_switch_padding = 2131230743;
    public static final int abc_text_size_body_1_material = 2131230783;
    public static final int abc_text_size_body_2_material = 2131230784;
    public static final int abc_text_size_button_material = 2131230785;
    public static final int abc_text_size_caption_material = 2131230786;
    public static final int abc_text_size_display_1_material = 2131230787;
    public static final int abc_text_size_display_2_material = 2131230788;
    public static final int abc_text_size_display_3_material = 2131230789;
    public static final int abc_text_size_display_4_material = 2131230790;
    public static final int abc_text_size_headline_material = 2131230791;
    public static final int abc_text_size_large_material = 2131230792;
    public static final int abc_text_size_medium_material = 2131230793;
    public static final int abc_text_size_menu_material = 2131230794;
    public static final int abc_text_size_small_material = 2131230795;
    public static final int abc_text_size_subhead_material = 2131230796;
    /**
     * abc_text_size_subtitle_material_toolbar (2131230723) and
     * abc_text_size_title_material_toolbar (2131230724) hold consecutive values though another
     * entry separates them in the list.
     */
    public static final int abc_text_size_subtitle_material_toolbar = 2131230723;
    public static final int abc_text_size_title_material = 2131230797;
    public static final int abc_text_size_title_material_toolbar = 2131230724;
    /**
     * The artist_ entries start at 2131230799 after abc_text_size_title_material at 2131230797; no
     * field holds 2131230798, so the values are not a gapless series and a value must not be
     * computed by adding an offset to a neighbour.
     */
    public static final int artist_contributor_avatar_margin_left_l = 2131230799;
    public static final int artist_contributor_avatar_margin_left_s = 2131230800;
    public static final int artist_contributor_avatar_width_l = 2131230801;
    public static final int artist_contributor_avatar_width_s = 2131230802;
    public static final int artist_tab_header_height = 2131230803;
    /**
     * The ten batch_ entries take 2131230804 through 2131230813 in list order.
     */
    public static final int batch_edit_tag_radius = 2131230804;
    public static final int batch_new_tag_padding = 2131230805;
    public static final int batch_tag_height = 2131230806;
    public static final int batch_tag_layout_margin = 2131230807;
    public static final int batch_tag_margin_left = 2131230808;
    public static final int batch_tag_margin_top = 2131230809;
    public static final int batch_tag_padding_left = 2131230810;
    public static final int batch_tag_padding_right = 2131230811;
    public static final int batch_tag_padding_top_bottom = 2131230812;
    public static final int batch_tag_vspace = 2131230813;
    public static final int board_item_mid_area_height = 2131230814;
    public static final int board_item_mid_area_paddingTop = 2131230815;
    /**
     * cardview_compat_inset_shadow holds 2131230817, two above board_item_mid_area_paddingTop at
     * 2131230815; no field holds 2131230816.
     */
    public static final int cardview_compat_inset_shadow = 2131230817;
    public static final int cardview_default_elevation = 2131230818;
    public static final int cardview_default_radius = 2131230819;
    /**
     * cardview_margin_h and cardview_margin_v hold 2131230744 and 2131230745, values from the low
     * range, though the cardview_ entries around them sit in the 2131230810s.
     */
    public static final int cardview_margin_h = 2131230744;
    public static final int cardview_margin_v = 2131230745;
    public static final int charts_detail_cover_height = 2131230820;
    public static final int charts_detail_feed_elevation = 2131230821;
    public static final int charts_detail_feed_height = 2131230822;
    public static final int charts_detail_item_cover_width = 2131230823;
    /**
     * common_conner_radius is used by callers under that exact spelling; renaming it changes the
     * name they compile against. Its value 2131230825 follows 2131230823, and no field holds
     * 2131230824.
     */
    public static final int common_conner_radius = 2131230825;
    public static final int cover_height = 2131230826;
    public static final int cover_rim = 2131230827;
    public static final int day_line_margin_bottom = 2131230828;
    /**
     * The design_ block mixes ranges: most entries run upward from 2131230829, but
     * design_navigation_padding_top_default holds 2131230746 between entries at 2131230840 and
     * 2131230841.
     */
    public static final int design_appbar_elevation = 2131230829;
    public static final int design_fab_border_width = 2131230830;
    public static final int design_fab_content_size = 2131230831;
    public static final int design_fab_elevation = 2131230832;
    public static final int design_fab_size_mini = 2131230833;
    public static final int design_fab_size_normal = 2131230834;
    public static final int design_fab_translation_z_pressed = 2131230835;
    public static final int design_navigation_elevation = 2131230836;
    public static final int design_navigation_icon_padding = 2131230837;
    public static final int design_navigation_icon_size = 2131230838;
    public static final int design_navigation_max_width = 2131230839;
    public static final int design_navigation_padding_bottom = 2131230840;
    public static final int design_navigation_padding_top_default = 2131230746;
    public static final int design_navigation_separator_vertical_padding = 2131230841;
    /**
     * design_snackbar_action_inline_max_width through design_snackbar_min_width take 2131230736 to
     * 2131230740 in order, apart from design_snackbar_elevation at 2131230842; the two padding
     * entries after them go back to 2131230843 and 2131230844.
     */
    public static final int design_snackbar_action_inline_max_width = 2131230736;
    public static final int design_snackbar_background_corner_radius = 2131230737;
    public static final int design_snackbar_elevation = 2131230842;
    public static final int design_snackbar_extra_spacing_horizontal = 2131230738;
    public static final int design_snackbar_max_width = 2131230739;
    public static final int design_snackbar_min_width = 2131230740;
    public static final int design_snackbar_padding_horizontal = 2131230843;
    public static final int design_snackbar_padding_vertical = 2131230844;
    /**
     * design_snackbar_padding_vertical_2lines drops back to 2131230741, one above
     * design_snackbar_min_width, while its neighbours hold 2131230844 and 2131230845.
     */
    public static final int design_snackbar_padding_vertical_2lines = 2131230741;
    public static final int design_snackbar_text_size = 2131230845;
    public static final int design_tab_max_width = 2131230846;
    /**
     * design_tab_scrollable_min_width holds 2131230742, the value just below abc_switch_padding at
     * 2131230743.
     */
    public static final int design_tab_scrollable_min_width = 2131230742;
    public static final int design_tab_text_size = 2131230847;
    public static final int design_tab_text_size_2line = 2131230848;
    public static final int detail_fragment_comment_margin_bottom = 2131230849;
    public static final int disabled_alpha_material_dark = 2131230850;
    public static final int disabled_alpha_material_light = 2131230851;
    /**
     * The dp entries follow text order, not numeric order: dp10 (2131230853) is followed by dp100
     * (2131230854) and dp114 (2131230855) before dp14 (2131230857), because names are compared one
     * character at a time.
     */
    public static final int dp0_5 = 2131230852;
    public static final int dp10 = 2131230853;
    public static final int dp100 = 2131230854;
    public static final int dp114 = 2131230855;
    public static final int dp117 = 2131230856;
    public static final int dp14 = 2131230857;
    public static final int dp15 = 2131230858;
    public static final int dp167 = 2131230859;
    public static final int dp168 = 2131230860;
    public static final int dp172 = 2131230861;
    public static final int dp18 = 2131230862;
    /**
     * dp2 holds 2131230863, between dp18 at 2131230862 and dp205 at 2131230864, as text order
     * places it.
     */
    public static final int dp2 = 2131230863;
    public static final int dp205 = 2131230864;
    public static final int dp23 = 2131230865;
    public static final int dp25 = 2131230866;
    public static final int dp3 = 2131230867;
    public static final int dp30 = 2131230868;
    public static final int dp35 = 2131230869;
    public static final int dp36 = 2131230870;
    public static final int dp37 = 2131230871;
    public static final int dp38 = 2131230872;
    public static final int dp4 = 2131230873;
    public static final int dp40 = 2131230874;
    public static final int dp5 = 2131230875;
    public static final int dp50 = 2131230876;
    public static final int dp55 = 2131230877;
    public static final int dp65 = 2131230878;
    public static final int dp70 = 2131230879;
    public static final int dp75 = 2131230880;
    /**
     * dp8 at 2131230881 falls between dp75 and dp80 for the same reason; dp0_5 through dp88 take
     * 32 consecutive values from 2131230852 to 2131230883.
     */
    public static final int dp8 = 2131230881;
    public static final int dp80 = 2131230882;
    public static final int dp88 = 2131230883;
    public static final int drawer_item_width = 2131230884;
    public static final int drawer_margin = 2131230885;
    public static final int edit_bar_height = 2131230886;
    /**
     * The six exif_ entries take 2131230887 through 2131230892 in order.
     */
    public static final int exif_icon_height = 2131230887;
    public static final int exif_icon_width = 2131230888;
    public static final int exif_popup_window_corner_radius = 2131230889;
    public static final int exif_popup_window_margin = 2131230890;
    public static final int exif_popup_window_paddingLeftRight = 2131230891;
    public static final int exif_popup_window_paddingTopBottom = 2131230892;
    public static final int explorer_solid_entrace_width = 2131230893;
    public static final int feed_item_avatar_width = 2131230894;
    public static final int feed_item_bottom_area_height = 2131230895;
    public static final int feed_item_bottom_area_paddingLeft = 2131230896;
    public static final int feed_item_bottom_area_paddingTop = 2131230897;
    public static final int feed_item_desc_marginRight = 2131230898;
    public static final int feed_item_nick_marginLeft = 2131230899;
    public static final int feed_more_popup_height = 2131230900;
    public static final int feed_more_popup_margin = 2131230901;
    public static final int feed_more_popup_maxWidth = 2131230902;
    public static final int feed_more_popup_offsetRight = 2131230903;
    /**
     * The nine flow_item_ entries take 2131230904 through 2131230912 in order.
     */
    public static final int flow_item_avatar_label_height = 2131230904;
    public static final int flow_item_avatar_label_width = 2131230905;
    public static final int flow_item_avatar_width = 2131230906;
    public static final int flow_item_bottom_area_height = 2131230907;
    public static final int flow_item_bottom_area_paddingLeft = 2131230908;
    public static final int flow_item_bottom_area_paddingTop = 2131230909;
    public static final int flow_item_desc_marginRight = 2131230910;
    public static final int flow_item_mid_area_height = 2131230911;
    public static final int flow_item_nick_marginLeft = 2131230912;
    public static final int follow_avatar_height = 2131230913;
    /**
     * grid_paddingLeft holds 2131230918 while follow_avatar_height above holds 2131230913; no
     * field holds 2131230914 through 2131230917.
     */
    public static final int grid_paddingLeft = 2131230918;
    public static final int grid_paddingRight = 2131230919;
    public static final int grid_vSpace = 2131230920;
    public static final int highlight_alpha_material_colored = 2131230921;
    public static final int highlight_alpha_material_dark = 2131230922;
    public static final int highlight_alpha_material_light = 2131230923;
    public static final int home_page_search_bar_bg_radius = 2131230924;
    public static final int home_page_search_bar_height = 2131230925;
    public static final int indicator_corner_radius = 2131230926;
    public static final int indicator_height = 2131230927;
    public static final int indicator_internal_padding = 2131230928;
    public static final int indicator_radius = 2131230929;
    public static final int indicator_right_padding = 2131230930;
    public static final int item_rim_padding = 2131230931;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131230932;
    /**
     * lineSize_1px keeps its mixed-case name; Java names are case-sensitive, so callers must match
     * this exact spelling.
     */
    public static final int lineSize_1px = 2131230933;
    public static final int load_more_footer_height_classic = 2131230934;
    public static final int menu_avatar_height = 2131230935;
    /**
     * metro_control_corner_height at 2131230937 follows menu_avatar_height at 2131230935, and the
     * fourteen metro_ entries run to 2131230950.
     */
    public static final int metro_control_corner_height = 2131230937;
    public static final int metro_control_corner_width = 2131230938;
    public static final int metro_control_line_height = 2131230939;
    public static final int metro_control_line_width = 2131230940;
    public static final int metro_gap = 2131230941;
    public static final int metro_padding = 2131230942;
    public static final int metro_popup_paddingBottom = 2131230943;
    public static final int metro_popup_paddingTop = 2131230944;
    public static final int metro_scale_area_width = 2131230945;
    public static final int metro_scale_stroke_length = 2131230946;
    public static final int metro_scale_stroke_width = 2131230947;
    public static final int metro_shadow_offset_bottom = 2131230948;
    public static final int metro_shadow_offset_left = 2131230949;
    public static final int metro_shadow_offset_top = 2131230950;
    /**
     * navigation_bar_height holds 2131230955, so no field holds 2131230951 through 2131230954
     * between the metro_ and navigation_ entries.
     */
    public static final int navigation_bar_height = 2131230955;
    public static final int navigation_bottom_bar_height = 2131230956;
    public static final int navigation_indicator_height = 2131230957;
    public static final int navigation_viewpage_magrin = 2131230958;
    /**
     * The nine noob_ entries take 2131230959 through 2131230967 in order.
     */
    public static final int noob_bubble_height = 2131230959;
    public static final int noob_bubble_width1 = 2131230960;
    public static final int noob_bubble_width_feed_like = 2131230961;
    public static final int noob_bubble_width_feed_switch = 2131230962;
    public static final int noob_bubble_width_first_upload = 2131230963;
    public static final int noob_first_upload_pointer_margin = 2131230964;
    public static final int noob_pointer_height = 2131230965;
    public static final int noob_pointer_margin = 2131230966;
    public static final int noob_pointer_width = 2131230967;
    public static final int notification_large_icon_height = 2131230968;
    public static final int notification_large_icon_width = 2131230969;
    public static final int notification_subtext_size = 2131230970;
    public static final int photo_btn_divider = 2131230971;
    public static final int photo_btn_height = 2131230972;
    public static final int photo_btn_offset = 2131230973;
    public static final int photo_btn_width = 2131230974;
    public static final int photo_icon_offset_bottom = 2131230975;
    public static final int photo_icon_offset_left = 2131230976;
    /**
     * play_btn_height at 2131230978 follows photo_icon_offset_left at 2131230976, and
     * pull_limit_height at 2131230981 follows play_btn_width at 2131230979, so no field holds
     * 2131230977 or 2131230980.
     */
    public static final int play_btn_height = 2131230978;
    public static final int play_btn_width = 2131230979;
    public static final int pull_limit_height = 2131230981;
    public static final int pull_to_refresh_loadlayout_height = 2131230982;
    public static final int pulltofresh_foot_text_size = 2131230983;
    public static final int recommend_avatar_height = 2131230984;
    /**
     * rim_padding holds 2131230986 after recommend_avatar_height at 2131230984; no field holds
     * 2131230985.
     */
    public static final int rim_padding = 2131230986;
    public static final int signicon_height = 2131230987;
    public static final int signicon_width = 2131230988;
    public static final int tag_height = 2131230989;
    public static final int tag_padding = 2131230990;
    public static final int tag_text_size = 2131230991;
    public static final int tag_vSpace = 2131230992;
    public static final int taggy_base_text_size = 2131230993;
    public static final int taggy_icon_size = 2131230994;
    public static final int taggy_margin = 2131230995;
    /**
     * The textSize_ entries come before the textsize_ entries because an upper-case S sorts before
     * a lower-case s; textSize_68px at 2131231007 is followed by textsize_t1 at 2131231008.
     */
    public static final int textSize_22px = 2131230996;
    public static final int textSize_24px = 2131230997;
    public static final int textSize_28px = 2131230998;
    public static final int textSize_30px = 2131230999;
    public static final int textSize_40px = 2131231000;
    public static final int textSize_42px = 2131231001;
    public static final int textSize_44px = 2131231002;
    public static final int textSize_48px = 2131231003;
    public static final int textSize_56px = 2131231004;
    public static final int textSize_60px = 2131231005;
    public static final int textSize_64px = 2131231006;
    public static final int textSize_68px = 2131231007;
    public static final int textsize_t1 = 2131231008;
    public static final int textsize_t2 = 2131231009;
    public static final int textsize_t3 = 2131231010;
    /**
     * The six tin_ entries take 2131231011 through 2131231016 in order.
     */
    public static final int tin_bar_back_btn_height = 2131231011;
    public static final int tin_bar_back_btn_width = 2131231012;
    public static final int tin_bar_btn_height = 2131231013;
    public static final int tin_bar_btn_width = 2131231014;
    public static final int tin_bar_title_width = 2131231015;
    public static final int tin_title_bar_height = 2131231016;
    public static final int titlebar_indicator_height = 2131231017;
    public static final int toolbar_height = 2131231018;
    public static final int user_avatar_height = 2131231019;
    /**
     * The five video_ entries take 2131231020 through 2131231024 in order.
     */
    public static final int video_icon_height = 2131231020;
    public static final int video_icon_width = 2131231021;
    public static final int video_item_padding = 2131231022;
    public static final int video_loading_label_height = 2131231023;
    public static final int video_loading_label_width = 2131231024;
    /**
     * videoset_cover_padding holds 2131231026, the largest value in the class; no field holds
     * 2131231025.
     */
    public static final int videoset_cover_padding = 2131231026;
}
