/*
 * Maps each dimension name to a fixed int identifier, so other code can refer to a dimension by a
 * named constant instead of a bare number. The class holds only static final int fields with
 * literal values. It has no methods, no mutable state and no required call order. Each initializer
 * is a constant expression, so the Java compiler copies the value into every class that reads it,
 * and a changed number here takes effect in callers only after they are recompiled. Every value
 * has the same upper half, 0x7f08, and the fields differ only in their lower 16 bits.
 */
package com.tencent.mv.module.maintab;

/**
 * Dimension resource ids.
 */

public final class DimenIds {
	/**
	 * The fields are listed by name in alphabetical order, but their values are not in that order.
	 * This first entry has low half 0x000d (13), while the next line has 0x0001. Code must refer
	 * to an id by its field name, never by its position in the list, and must not assume that
	 * neighbouring lines differ by one.
	 */
	public static final int abc_action_bar_content_inset_material = 0x7f08000d;
	public static final int abc_action_bar_default_height_material = 0x7f080001;
	public static final int abc_action_bar_default_padding_end_material = 0x7f08000e;
	public static final int abc_action_bar_default_padding_start_material = 0x7f08000f;
	public static final int abc_action_bar_icon_vertical_padding_material = 0x7f08001c;
	public static final int abc_action_bar_overflow_padding_end_material = 0x7f08001d;
	public static final int abc_action_bar_overflow_padding_start_material = 0x7f08001e;
	public static final int abc_action_bar_progress_bar_size = 0x7f080002;
	public static final int abc_action_bar_stacked_max_height = 0x7f08001f;
	public static final int abc_action_bar_stacked_tab_max_width = 0x7f080020;
	public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f080021;
	public static final int abc_action_bar_subtitle_top_margin_material = 0x7f080022;
	public static final int abc_action_button_min_height_material = 0x7f080023;
	public static final int abc_action_button_min_width_material = 0x7f080024;
	public static final int abc_action_button_min_width_overflow_material = 0x7f080025;
	/**
	 * This field has the smallest value in the class, 0x7f080000, whose lower half is zero. The
	 * whole int is still nonzero because the upper half 0x7f08 is set. So it never equals 0, which
	 * Android resource APIs use to mean no resource.
	 */
	public static final int abc_alert_dialog_button_bar_height = 0x7f080000;
	public static final int abc_button_inset_horizontal_material = 0x7f080026;
	public static final int abc_button_inset_vertical_material = 0x7f080027;
	public static final int abc_button_padding_horizontal_material = 0x7f080028;
	public static final int abc_button_padding_vertical_material = 0x7f080029;
	/**
	 * A field name is just a Java identifier, and the camel-case part here is kept as it stands.
	 * Renaming any field means changing every reference at the same time, because nothing in this
	 * class maps an old name to a new one.
	 */
	public static final int abc_config_prefDialogWidth = 0x7f080005;
	public static final int abc_control_corner_material = 0x7f08002a;
	public static final int abc_control_inset_material = 0x7f08002b;
	public static final int abc_control_padding_material = 0x7f08002c;
	public static final int abc_dialog_fixed_height_major = 0x7f080006;
	public static final int abc_dialog_fixed_height_minor = 0x7f080007;
	public static final int abc_dialog_fixed_width_major = 0x7f080008;
	public static final int abc_dialog_fixed_width_minor = 0x7f080009;
	public static final int abc_dialog_list_padding_vertical_material = 0x7f08002d;
	public static final int abc_dialog_min_width_major = 0x7f08000a;
	public static final int abc_dialog_min_width_minor = 0x7f08000b;
	public static final int abc_dialog_padding_material = 0x7f08002e;
	public static final int abc_dialog_padding_top_material = 0x7f08002f;
	/**
	 * Despite the alpha in its name, this field is typed and stored exactly like the size ids
	 * around it: an int in the 0x7f08 range. Nothing in this class records what kind of value an
	 * id refers to, so the name alone does not tell a caller how to read it.
	 */
	public static final int abc_disabled_alpha_material_dark = 0x7f080030;
	public static final int abc_disabled_alpha_material_light = 0x7f080031;
	public static final int abc_dropdownitem_icon_width = 0x7f080032;
	public static final int abc_dropdownitem_text_padding_left = 0x7f080033;
	public static final int abc_dropdownitem_text_padding_right = 0x7f080034;
	public static final int abc_edit_text_inset_bottom_material = 0x7f080035;
	public static final int abc_edit_text_inset_horizontal_material = 0x7f080036;
	public static final int abc_edit_text_inset_top_material = 0x7f080037;
	public static final int abc_floating_window_z = 0x7f080038;
	public static final int abc_list_item_padding_horizontal_material = 0x7f080039;
	public static final int abc_panel_menu_list_width = 0x7f08003a;
	public static final int abc_search_view_preferred_width = 0x7f08003b;
	public static final int abc_search_view_text_min_width = 0x7f08000c;
	public static final int abc_seekbar_track_background_height_material = 0x7f08003c;
	public static final int abc_seekbar_track_progress_height_material = 0x7f08003d;
	public static final int abc_select_dialog_padding_start_material = 0x7f08003e;
	/**
	 * Low halves below 0x001c are scattered through the alphabetical list. This one, 0x0017, sits
	 * between entries with 0x003e and 0x003f. Anyone assigning a new value must check every
	 * existing field, not just the neighbouring lines, to keep all values distinct.
	 */
	public static final int abc_switch_padding = 0x7f080017;
	public static final int abc_text_size_body_1_material = 0x7f08003f;
	public static final int abc_text_size_body_2_material = 0x7f080040;
	public static final int abc_text_size_button_material = 0x7f080041;
	public static final int abc_text_size_caption_material = 0x7f080042;
	public static final int abc_text_size_display_1_material = 0x7f080043;
	public static final int abc_text_size_display_2_material = 0x7f080044;
	public static final int abc_text_size_display_3_material = 0x7f080045;
	public static final int abc_text_size_display_4_material = 0x7f080046;
	public static final int abc_text_size_headline_material = 0x7f080047;
	public static final int abc_text_size_large_material = 0x7f080048;
	public static final int abc_text_size_medium_material = 0x7f080049;
	public static final int abc_text_size_menu_material = 0x7f08004a;
	public static final int abc_text_size_small_material = 0x7f08004b;
	public static final int abc_text_size_subhead_material = 0x7f08004c;
	/**
	 * This 0x0003, and the 0x0004 of abc_text_size_title_material_toolbar two lines down, break
	 * the rising run around them. They belong to the small values 0x0000 to 0x001a that are spread
	 * across the file.
	 */
	public static final int abc_text_size_subtitle_material_toolbar = 0x7f080003;
	public static final int abc_text_size_title_material = 0x7f08004d;
	public static final int abc_text_size_title_material_toolbar = 0x7f080004;
	/**
	 * From here on most entries rise by one per line (0x004f, 0x0050, 0x0051 and so on). The run
	 * is interrupted only by the few fields whose low half is 0x001a or less, such as
	 * cardview_margin_h and the design_snackbar lines.
	 */
	public static final int artist_contributor_avatar_margin_left_l = 0x7f08004f;
	public static final int artist_contributor_avatar_margin_left_s = 0x7f080050;
	public static final int artist_contributor_avatar_width_l = 0x7f080051;
	public static final int artist_contributor_avatar_width_s = 0x7f080052;
	public static final int artist_tab_header_height = 0x7f080053;
	/**
	 * The batch_ fields take ten consecutive values, 0x0054 through 0x005d, one per line in name
	 * order.
	 */
	public static final int batch_edit_tag_radius = 0x7f080054;
	public static final int batch_new_tag_padding = 0x7f080055;
	public static final int batch_tag_height = 0x7f080056;
	public static final int batch_tag_layout_margin = 0x7f080057;
	public static final int batch_tag_margin_left = 0x7f080058;
	public static final int batch_tag_margin_top = 0x7f080059;
	public static final int batch_tag_padding_left = 0x7f08005a;
	public static final int batch_tag_padding_right = 0x7f08005b;
	public static final int batch_tag_padding_top_bottom = 0x7f08005c;
	public static final int batch_tag_vspace = 0x7f08005d;
	public static final int board_item_mid_area_height = 0x7f08005e;
	public static final int board_item_mid_area_paddingTop = 0x7f08005f;
	public static final int bottom_bar_height = 0x7f080060;
	public static final int cardview_compat_inset_shadow = 0x7f080061;
	public static final int cardview_default_elevation = 0x7f080062;
	public static final int cardview_default_radius = 0x7f080063;
	/**
	 * This line and the next jump back to 0x0018 and 0x0019, below the surrounding 0x0063 and
	 * 0x0064. The run resumes at 0x0064 on charts_detail_cover_height. Because every value is a
	 * literal, inserting a field anywhere does not shift the values of the others.
	 */
	public static final int cardview_margin_h = 0x7f080018;
	public static final int cardview_margin_v = 0x7f080019;
	public static final int charts_detail_cover_height = 0x7f080064;
	public static final int charts_detail_feed_elevation = 0x7f080065;
	public static final int charts_detail_feed_height = 0x7f080066;
	public static final int charts_detail_item_cover_width = 0x7f080067;
	public static final int comment_header_height = 0x7f080068;
	public static final int common_conner_radius = 0x7f080069;
	public static final int cover_height = 0x7f08006a;
	public static final int cover_rim = 0x7f08006b;
	public static final int day_line_margin_bottom = 0x7f08006c;
	public static final int design_appbar_elevation = 0x7f08006d;
	public static final int design_fab_border_width = 0x7f08006e;
	public static final int design_fab_content_size = 0x7f08006f;
	public static final int design_fab_elevation = 0x7f080070;
	public static final int design_fab_size_mini = 0x7f080071;
	public static final int design_fab_size_normal = 0x7f080072;
	public static final int design_fab_translation_z_pressed = 0x7f080073;
	public static final int design_navigation_elevation = 0x7f080074;
	public static final int design_navigation_icon_padding = 0x7f080075;
	public static final int design_navigation_icon_size = 0x7f080076;
	public static final int design_navigation_max_width = 0x7f080077;
	public static final int design_navigation_padding_bottom = 0x7f080078;
	/**
	 * Low values keep interleaving through the design_ block: 0x001a here, 0x0010 to 0x0015 on the
	 * snackbar lines and 0x0016 on design_tab_scrollable_min_width. The other design_ entries
	 * carry on the rising run from 0x006d to 0x0080.
	 */
	public static final int design_navigation_padding_top_default = 0x7f08001a;
	public static final int design_navigation_separator_vertical_padding = 0x7f080079;
	public static final int design_snackbar_action_inline_max_width = 0x7f080010;
	public static final int design_snackbar_background_corner_radius = 0x7f080011;
	public static final int design_snackbar_elevation = 0x7f08007a;
	public static final int design_snackbar_extra_spacing_horizontal = 0x7f080012;
	public static final int design_snackbar_max_width = 0x7f080013;
	public static final int design_snackbar_min_width = 0x7f080014;
	public static final int design_snackbar_padding_horizontal = 0x7f08007b;
	public static final int design_snackbar_padding_vertical = 0x7f08007c;
	public static final int design_snackbar_padding_vertical_2lines = 0x7f080015;
	public static final int design_snackbar_text_size = 0x7f08007d;
	public static final int design_tab_max_width = 0x7f08007e;
	public static final int design_tab_scrollable_min_width = 0x7f080016;
	public static final int design_tab_text_size = 0x7f08007f;
	public static final int design_tab_text_size_2line = 0x7f080080;
	/**
	 * From this line to the end of the class, each value is exactly one above the one before. It
	 * starts at 0x0081 here and ends at 0x0132 on the last field, 177 steps over 177 lines. Adding
	 * a constant with its own literal does not renumber the rest, but reusing a value already
	 * taken would make two names refer to one id.
	 */
	public static final int detail_fragment_comment_margin_bottom = 0x7f080081;
	public static final int disabled_alpha_material_dark = 0x7f080082;
	public static final int disabled_alpha_material_light = 0x7f080083;
	/**
	 * Names such as dp0_5, dp10 and dp100 are plain identifiers, and the field holds an id, not a
	 * measurement. For example, dp0_5 is 0x7f080084, lower half 132. No arithmetic on the name or
	 * on the stored number yields a size.
	 */
	public static final int dp0_5 = 0x7f080084;
	public static final int dp10 = 0x7f080085;
	public static final int dp100 = 0x7f080086;
	public static final int dp114 = 0x7f080087;
	public static final int dp117 = 0x7f080088;
	public static final int dp14 = 0x7f080089;
	public static final int dp15 = 0x7f08008a;
	public static final int dp167 = 0x7f08008b;
	public static final int dp168 = 0x7f08008c;
	public static final int dp172 = 0x7f08008d;
	public static final int dp18 = 0x7f08008e;
	/**
	 * The dp fields sort as text, not by the number in the name. So dp2 follows dp18, and dp205
	 * follows dp2. The values still follow the lines: dp18 is 0x008e, dp2 is 0x008f and dp205 is
	 * 0x0090.
	 */
	public static final int dp2 = 0x7f08008f;
	public static final int dp205 = 0x7f080090;
	public static final int dp23 = 0x7f080091;
	public static final int dp25 = 0x7f080092;
	public static final int dp3 = 0x7f080093;
	public static final int dp30 = 0x7f080094;
	public static final int dp35 = 0x7f080095;
	public static final int dp36 = 0x7f080096;
	public static final int dp37 = 0x7f080097;
	public static final int dp38 = 0x7f080098;
	public static final int dp4 = 0x7f080099;
	public static final int dp40 = 0x7f08009a;
	public static final int dp5 = 0x7f08009b;
	public static final int dp50 = 0x7f08009c;
	public static final int dp55 = 0x7f08009d;
	public static final int dp65 = 0x7f08009e;
	public static final int dp70 = 0x7f08009f;
	public static final int dp75 = 0x7f0800a0;
	public static final int dp8 = 0x7f0800a1;
	public static final int dp80 = 0x7f0800a2;
	public static final int dp88 = 0x7f0800a3;
	public static final int drawer_item_width = 0x7f0800a4;
	public static final int drawer_margin = 0x7f0800a5;
	public static final int edit_bar_height = 0x7f0800a6;
	public static final int exif_icon_height = 0x7f0800a7;
	public static final int exif_icon_width = 0x7f0800a8;
	public static final int exif_popup_window_corner_radius = 0x7f0800a9;
	public static final int exif_popup_window_margin = 0x7f0800aa;
	public static final int exif_popup_window_paddingLeftRight = 0x7f0800ab;
	public static final int exif_popup_window_paddingTopBottom = 0x7f0800ac;
	public static final int explorer_solid_entrace_width = 0x7f0800ad;
	public static final int feed_item_avatar_width = 0x7f0800ae;
	public static final int feed_item_bottom_area_height = 0x7f0800af;
	public static final int feed_item_bottom_area_paddingLeft = 0x7f0800b0;
	public static final int feed_item_bottom_area_paddingTop = 0x7f0800b1;
	public static final int feed_item_desc_marginRight = 0x7f0800b2;
	public static final int feed_item_nick_marginLeft = 0x7f0800b3;
	public static final int feed_more_popup_height = 0x7f0800b4;
	public static final int feed_more_popup_margin = 0x7f0800b5;
	public static final int feed_more_popup_maxWidth = 0x7f0800b6;
	public static final int feed_more_popup_offsetRight = 0x7f0800b7;
	public static final int flow_item_avatar_label_height = 0x7f0800b8;
	public static final int flow_item_avatar_label_width = 0x7f0800b9;
	public static final int flow_item_avatar_width = 0x7f0800ba;
	public static final int flow_item_bottom_area_height = 0x7f0800bb;
	public static final int flow_item_bottom_area_paddingLeft = 0x7f0800bc;
	public static final int flow_item_bottom_area_paddingTop = 0x7f0800bd;
	public static final int flow_item_desc_marginRight = 0x7f0800be;
	public static final int flow_item_mid_area_height = 0x7f0800bf;
	public static final int flow_item_nick_marginLeft = 0x7f0800c0;
	public static final int follow_avatar_height = 0x7f0800c1;
	public static final int fullscreen_recommended_mv_height = 0x7f0800c2;
	public static final int fullscreen_recommended_mv_hspacing = 0x7f0800c3;
	public static final int fullscreen_recommended_mv_vspacing = 0x7f0800c4;
	public static final int fullscreen_recommended_mv_width = 0x7f0800c5;
	public static final int grid_paddingLeft = 0x7f0800c6;
	public static final int grid_paddingRight = 0x7f0800c7;
	public static final int grid_vSpace = 0x7f0800c8;
	public static final int highlight_alpha_material_colored = 0x7f0800c9;
	public static final int highlight_alpha_material_dark = 0x7f0800ca;
	public static final int highlight_alpha_material_light = 0x7f0800cb;
	public static final int home_page_search_bar_bg_radius = 0x7f0800cc;
	public static final int home_page_search_bar_height = 0x7f0800cd;
	public static final int indicator_corner_radius = 0x7f0800ce;
	public static final int indicator_height = 0x7f0800cf;
	public static final int indicator_internal_padding = 0x7f0800d0;
	public static final int indicator_radius = 0x7f0800d1;
	public static final int indicator_right_padding = 0x7f0800d2;
	public static final int item_rim_padding = 0x7f0800d3;
	public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800d4;
	/**
	 * The unit-like suffix exists only in the name, as with the textSize_ fields further down. The
	 * stored value is the id 0x7f0800d5 (lower half 213), and nothing here ties it to any pixel
	 * count.
	 */
	public static final int lineSize_1px = 0x7f0800d5;
	public static final int load_more_footer_height_classic = 0x7f0800d6;
	public static final int menu_avatar_height = 0x7f0800d7;
	public static final int menu_drawer_width = 0x7f0800d8;
	/**
	 * The metro_ group takes fourteen consecutive ids, 0x00d9 through 0x00e6. The gap between the
	 * lowest and highest value in the group always equals the number of its lines minus one.
	 */
	public static final int metro_control_corner_height = 0x7f0800d9;
	public static final int metro_control_corner_width = 0x7f0800da;
	public static final int metro_control_line_height = 0x7f0800db;
	public static final int metro_control_line_width = 0x7f0800dc;
	public static final int metro_gap = 0x7f0800dd;
	public static final int metro_padding = 0x7f0800de;
	public static final int metro_popup_paddingBottom = 0x7f0800df;
	public static final int metro_popup_paddingTop = 0x7f0800e0;
	public static final int metro_scale_area_width = 0x7f0800e1;
	public static final int metro_scale_stroke_length = 0x7f0800e2;
	public static final int metro_scale_stroke_width = 0x7f0800e3;
	public static final int metro_shadow_offset_bottom = 0x7f0800e4;
	public static final int metro_shadow_offset_left = 0x7f0800e5;
	public static final int metro_shadow_offset_top = 0x7f0800e6;
	public static final int mini_bar_height = 0x7f0800e7;
	public static final int mini_info_right_offset = 0x7f0800e8;
	public static final int mini_player_width = 0x7f0800e9;
	public static final int mv_item_height = 0x7f0800ea;
	public static final int navigation_bar_height = 0x7f0800eb;
	public static final int navigation_bottom_bar_height = 0x7f0800ec;
	public static final int navigation_indicator_height = 0x7f0800ed;
	public static final int navigation_viewpage_magrin = 0x7f0800ee;
	public static final int noob_bubble_height = 0x7f0800ef;
	public static final int noob_bubble_width1 = 0x7f0800f0;
	public static final int noob_bubble_width_feed_like = 0x7f0800f1;
	public static final int noob_bubble_width_feed_switch = 0x7f0800f2;
	public static final int noob_bubble_width_first_upload = 0x7f0800f3;
	public static final int noob_first_upload_pointer_margin = 0x7f0800f4;
	public static final int noob_pointer_height = 0x7f0800f5;
	public static final int noob_pointer_margin = 0x7f0800f6;
	public static final int noob_pointer_width = 0x7f0800f7;
	public static final int notification_large_icon_height = 0x7f0800f8;
	public static final int notification_large_icon_width = 0x7f0800f9;
	public static final int notification_subtext_size = 0x7f0800fa;
	public static final int photo_btn_divider = 0x7f0800fb;
	public static final int photo_btn_height = 0x7f0800fc;
	public static final int photo_btn_offset = 0x7f0800fd;
	public static final int photo_btn_width = 0x7f0800fe;
	public static final int photo_icon_offset_bottom = 0x7f0800ff;
	public static final int photo_icon_offset_left = 0x7f080100;
	public static final int play_anim_size = 0x7f080101;
	public static final int play_btn_height = 0x7f080102;
	public static final int play_btn_width = 0x7f080103;
	public static final int play_list_top_offset = 0x7f080104;
	public static final int pull_limit_height = 0x7f080105;
	public static final int pull_to_refresh_loadlayout_height = 0x7f080106;
	public static final int pulltofresh_foot_text_size = 0x7f080107;
	public static final int recommend_avatar_height = 0x7f080108;
	public static final int recommended_mv_spacing = 0x7f080109;
	public static final int rim_padding = 0x7f08010a;
	public static final int signicon_height = 0x7f08010b;
	public static final int signicon_width = 0x7f08010c;
	public static final int tag_height = 0x7f08010d;
	public static final int tag_padding = 0x7f08010e;
	public static final int tag_text_size = 0x7f08010f;
	public static final int tag_vSpace = 0x7f080110;
	public static final int taggy_base_text_size = 0x7f080111;
	public static final int taggy_icon_size = 0x7f080112;
	public static final int taggy_margin = 0x7f080113;
	/**
	 * The textSize_ group sorts by its digits as text. This matches numeric order here only
	 * because every suffix has two digits. The group runs from textSize_22px at 0x0114 through
	 * textSize_68px at 0x011f, twelve ids in a row. A three-digit suffix added later would sort
	 * out of numeric order.
	 */
	public static final int textSize_22px = 0x7f080114;
	public static final int textSize_24px = 0x7f080115;
	public static final int textSize_28px = 0x7f080116;
	public static final int textSize_30px = 0x7f080117;
	public static final int textSize_40px = 0x7f080118;
	public static final int textSize_42px = 0x7f080119;
	public static final int textSize_44px = 0x7f08011a;
	public static final int textSize_48px = 0x7f08011b;
	public static final int textSize_56px = 0x7f08011c;
	public static final int textSize_60px = 0x7f08011d;
	public static final int textSize_64px = 0x7f08011e;
	public static final int textSize_68px = 0x7f08011f;
	/**
	 * Case matters in Java: textsize_t1 and textSize_22px are different identifiers. The
	 * lower-case textsize_ fields come after all textSize_ ones because uppercase letters sort
	 * before lowercase ones. The rising values follow that same line order, 0x011f then 0x0120.
	 */
	public static final int textsize_t1 = 0x7f080120;
	public static final int textsize_t2 = 0x7f080121;
	public static final int textsize_t3 = 0x7f080122;
	/**
	 * The tin_ fields take 0x0123 to 0x0128, followed by titlebar_indicator_height at 0x0129 and
	 * toolbar_height at 0x012a. Like every field in the class, they are independent literals, not
	 * offsets computed from a shared base.
	 */
	public static final int tin_bar_back_btn_height = 0x7f080123;
	public static final int tin_bar_back_btn_width = 0x7f080124;
	public static final int tin_bar_btn_height = 0x7f080125;
	public static final int tin_bar_btn_width = 0x7f080126;
	public static final int tin_bar_title_width = 0x7f080127;
	public static final int tin_title_bar_height = 0x7f080128;
	public static final int titlebar_indicator_height = 0x7f080129;
	public static final int toolbar_height = 0x7f08012a;
	public static final int user_avatar_height = 0x7f08012b;
	public static final int video_icon_height = 0x7f08012c;
	public static final int video_icon_width = 0x7f08012d;
	public static final int video_item_padding = 0x7f08012e;
	public static final int video_loading_label_height = 0x7f08012f;
	public static final int video_loading_label_width = 0x7f080130;
	public static final int video_spec_list_offset = 0x7f080131;
	/**
	 * This is the last field and the highest value, 0x7f080132. Across the class the lower halves
	 * range from 0x0000 to 0x0132, and no two of the 305 fields share one, so each name identifies
	 * exactly one id. A new entry needs a literal that no existing field already holds, wherever
	 * in the list its name sorts.
	 */
	public static final int videoset_cover_padding = 0x7f080132;
}
