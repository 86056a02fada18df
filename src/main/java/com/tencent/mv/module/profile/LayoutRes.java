/*
 * Assigns a fixed int to each of 256 names, held as public static final constants in one final
 * class that has no methods and no state. Every value shares the upper half 0x7f03 and differs
 * only in its low 16 bits, which rise strictly from the top of the class to the bottom, so no two
 * names share a value. Each constant is initialised with a literal, so the Java compiler copies
 * the number into every class that reads it. Editing a value here therefore has no effect on
 * callers until they are recompiled as well.
 */
package com.tencent.mv.module.profile;

/**
 * Holds only static members, so callers read values as LayoutRes.name and never need an instance,
 * and being final it cannot be extended. The declarations follow numeric order, so a duplicate
 * shows up as an entry that is not larger than the one above it. Because the values are
 * compile-time constants, the names may also serve as case labels in a switch statement.
 */
public final class LayoutRes
{

    /**
     * First and smallest entry, with low half 0x0000. In decimal the whole value is 2130903040,
     * since 0x7f030000 equals 127 times 2^24 plus 3 times 2^16. Every later value adds its low
     * half to that base. All of them stay below Integer.MAX_VALUE, so they compare and sort as
     * positive ints with no sign trouble.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_item_layout = 0x7f030003;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    /**
     * Hex letters enter the low half here. 0x7f03000a has low half 10, one more than 0x7f030009
     * above it, so adjacent entries in this run differ by exactly one.
     */
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_search_view = 0x7f030017;
    /**
     * Last of the abc_ run, with low half 0x18, which is 24. Counting from 0x0000, that gives 25
     * consecutive entries with no holes between them.
     */
    public static final int abc_select_dialog_material = 0x7f030018;
    /**
     * The low half jumps from 0x18 to 0x1b here, passing over 0x19 and 0x1a. A value cannot be
     * derived from its neighbour by adding one, so code that needs a particular entry has to use
     * its name rather than compute it.
     */
    public static final int activity_simple_demo = 0x7f03001b;
    /**
     * Another step of two, from 0x1b to 0x1d, so no name holds 0x1c. A range test such as value >=
     * a && value <= b would also accept numbers that belong to no name in this class.
     */
    public static final int bargraph_layout = 0x7f03001d;
    public static final int blank_view = 0x7f03001e;
    public static final int charts_activity_test_input_mode = 0x7f03001f;
    public static final int charts_activity_test_input_mode2 = 0x7f030020;
    public static final int charts_layout_detail = 0x7f030021;
    public static final int charts_layout_detail_2 = 0x7f030022;
    public static final int charts_layout_detail_item = 0x7f030023;
    public static final int charts_layout_list = 0x7f030024;
    public static final int charts_layout_list_item_group_header = 0x7f030025;
    public static final int charts_layout_list_item_mv = 0x7f030026;
    public static final int charts_rule_content = 0x7f030027;
    public static final int charts_view_detial_header = 0x7f030028;
    /**
     * The classification_ entries run without a break from 0x29 to 0x2f, seven values, each one
     * above the last.
     */
    public static final int classification_detail_header = 0x7f030029;
    public static final int classification_detail_subtab = 0x7f03002a;
    public static final int classification_detail_tab = 0x7f03002b;
    public static final int classification_list = 0x7f03002c;
    public static final int classification_list_item = 0x7f03002d;
    public static final int classification_list_tag_item = 0x7f03002e;
    public static final int classification_operate_view = 0x7f03002f;
    /**
     * The collection_ block fills 0x30 through 0x34, directly after classification_operate_view at
     * 0x2f, so the two prefixes form one unbroken run of twelve values.
     */
    public static final int collection_collect = 0x7f030030;
    public static final int collection_collect_item = 0x7f030031;
    public static final int collection_create_favorites_input = 0x7f030032;
    public static final int collection_my = 0x7f030033;
    public static final int collection_my_item = 0x7f030034;
    public static final int cube_ptr_classic_default_header = 0x7f030035;
    public static final int cube_ptr_simple_loading = 0x7f030036;
    public static final int custom_toast_refresh = 0x7f030037;
    public static final int debug_dialog_layout = 0x7f030038;
    public static final int debug_upload_customserver = 0x7f030039;
    /**
     * The design_ entries occupy 0x3a to 0x44, eleven consecutive values. The run then continues
     * straight into detail_score_content at 0x45.
     */
    public static final int design_layout_snackbar = 0x7f03003a;
    public static final int design_layout_snackbar_include = 0x7f03003b;
    public static final int design_layout_tab_icon = 0x7f03003c;
    public static final int design_layout_tab_text = 0x7f03003d;
    public static final int design_menu_item_action_area = 0x7f03003e;
    public static final int design_navigation_item = 0x7f03003f;
    public static final int design_navigation_item_header = 0x7f030040;
    public static final int design_navigation_item_separator = 0x7f030041;
    public static final int design_navigation_item_subheader = 0x7f030042;
    public static final int design_navigation_menu = 0x7f030043;
    public static final int design_navigation_menu_item = 0x7f030044;
    public static final int detail_score_content = 0x7f030045;
    public static final int dialog_actionsheet = 0x7f030046;
    public static final int dialog_new_verson_tips = 0x7f030047;
    public static final int fragment_album_detail = 0x7f030048;
    public static final int fragment_artist = 0x7f030049;
    public static final int fragment_artist_chart = 0x7f03004a;
    public static final int fragment_artist_desc = 0x7f03004b;
    public static final int fragment_artist_mv_list = 0x7f03004c;
    public static final int fragment_artist_profile = 0x7f03004d;
    public static final int fragment_artist_video = 0x7f03004e;
    public static final int fragment_classify_selector = 0x7f03004f;
    /**
     * fragment_download_view takes 0x51 after fragment_classify_selector at 0x4f, so 0x50 belongs
     * to no name here. The fragment_ entries that follow are also spaced unevenly, at 0x53, 0x54,
     * 0x56 and 0x58.
     */
    public static final int fragment_download_view = 0x7f030051;
    public static final int fragment_history = 0x7f030053;
    public static final int fragment_like = 0x7f030054;
    public static final int fragment_my_follow = 0x7f030056;
    public static final int fragment_recycler_view = 0x7f030058;
    public static final int fragment_recycler_view_with_toolbar = 0x7f030059;
    public static final int fragment_user_profile = 0x7f03005a;
    public static final int guide_activity_test_pop_view = 0x7f03005b;
    public static final int guide_player_layer_container = 0x7f03005c;
    public static final int guide_player_layer_progress = 0x7f03005d;
    public static final int guide_player_layer_volume = 0x7f03005e;
    public static final int guide_pop_content_vr = 0x7f03005f;
    public static final int guide_pop_layer = 0x7f030060;
    public static final int guide_pop_layer_type_vr = 0x7f030061;
    public static final int guide_tag = 0x7f030062;
    public static final int header_artist_album = 0x7f030063;
    public static final int header_artist_contributor = 0x7f030064;
    /**
     * homepage_explorer_solid_entrace_item sits at 0x65 and the next entry at 0x67, leaving 0x66
     * without a name.
     */
    public static final int homepage_explorer_solid_entrace_item = 0x7f030065;
    public static final int item_album_list_edit = 0x7f030067;
    public static final int item_artist_album = 0x7f030068;
    public static final int item_artist_contributor = 0x7f030069;
    public static final int item_download_list = 0x7f03006a;
    public static final int item_follow_list = 0x7f03006b;
    public static final int item_mv_list = 0x7f03006c;
    public static final int item_mv_list_edit = 0x7f03006d;
    public static final int item_tag_list = 0x7f03006e;
    public static final int item_with_rhombic_view = 0x7f03006f;
    public static final int layout_base_tab = 0x7f030070;
    public static final int layout_board_info = 0x7f030071;
    public static final int layout_classic_footer = 0x7f030072;
    /**
     * Jumps five from layout_classic_footer at 0x72, so 0x73 through 0x76 match no name in this
     * class. The next two entries then skip single values again, at 0x78 and 0x7a.
     */
    public static final int layout_detail_empty = 0x7f030077;
    public static final int layout_detail_network_alert = 0x7f030079;
    public static final int layout_horrible_editpage = 0x7f03007b;
    public static final int layout_horrible_page = 0x7f03007c;
    public static final int layout_indicator_bar = 0x7f03007d;
    public static final int layout_indicator_bar_white = 0x7f03007e;
    /**
     * Follows 0x7e with another jump of five: the four values 0x7f to 0x82 have no name. Here 0x7f
     * is only the low half, unrelated to the 0x7f in the upper byte.
     */
    public static final int layout_mv_header = 0x7f030083;
    public static final int layout_noob = 0x7f030087;
    public static final int layout_noob_guide = 0x7f030088;
    public static final int layout_ptr_loading = 0x7f030089;
    /**
     * layout_search at 0x8b opens a run of ten consecutive layout_search entries ending at 0x94.
     * The step before it passes over 0x8a.
     */
    public static final int layout_search = 0x7f03008b;
    public static final int layout_search_association = 0x7f03008c;
    public static final int layout_search_association_artist_item = 0x7f03008d;
    public static final int layout_search_association_video_item = 0x7f03008e;
    public static final int layout_search_headbar = 0x7f03008f;
    public static final int layout_search_history_footer = 0x7f030090;
    public static final int layout_search_history_item = 0x7f030091;
    public static final int layout_search_result = 0x7f030092;
    public static final int layout_search_result_artist_item = 0x7f030093;
    public static final int layout_search_result_video_item = 0x7f030094;
    /**
     * layout_swipe_footer is 0x96 after 0x94 above, which is 150 after 148 in decimal, a step of
     * two.
     */
    public static final int layout_swipe_footer = 0x7f030096;
    public static final int layout_swipe_recyclerview = 0x7f030097;
    public static final int layout_tag = 0x7f030098;
    public static final int layout_test_ptr = 0x7f030099;
    public static final int layout_test_ptr_grid = 0x7f03009a;
    public static final int layout_test_ptr_list = 0x7f03009b;
    public static final int layout_test_ptr_list_item = 0x7f03009c;
    public static final int layout_test_ptr_recyler = 0x7f03009d;
    public static final int layout_tips_chart_first_refresh = 0x7f03009e;
    public static final int layout_video_loading = 0x7f03009f;
    /**
     * lbs_layout at 0xa0 begins an unbroken stretch through 0xa9. The next entry, at 0xab, passes
     * over 0xaa.
     */
    public static final int lbs_layout = 0x7f0300a0;
    public static final int maintab_acitvity = 0x7f0300a1;
    public static final int maintab_include_content_viewpager = 0x7f0300a2;
    public static final int moremenu_horizontal_share_item = 0x7f0300a3;
    public static final int mv_appbar_layout = 0x7f0300a4;
    public static final int mv_collection_favorites_manage_menu = 0x7f0300a5;
    public static final int mv_common_download_video_menu = 0x7f0300a6;
    public static final int mv_common_download_video_menu_item = 0x7f0300a7;
    public static final int mv_common_more_grid_menu = 0x7f0300a8;
    public static final int mv_dialog_download = 0x7f0300a9;
    public static final int mv_fragment_edit_favorites = 0x7f0300ab;
    public static final int mv_fragment_favorites_manage = 0x7f0300ac;
    public static final int mv_fragment_feedback = 0x7f0300ad;
    public static final int mv_fragment_group_detail = 0x7f0300ae;
    public static final int mv_fragment_homepage = 0x7f0300af;
    public static final int mv_fragment_mvlibrary_detail = 0x7f0300b0;
    public static final int mv_fragment_mvlibrary_detail_tab = 0x7f0300b1;
    /**
     * mv_fragment_star_rank at 0xb3 follows 0xb1 and passes over 0xb2. From here to
     * notification_template_part_time at 0xe7 the values run without a break, 53 entries in a row.
     */
    public static final int mv_fragment_star_rank = 0x7f0300b3;
    public static final int mv_media_notification_normal = 0x7f0300b4;
    public static final int mv_recommend_mv_item_video = 0x7f0300b5;
    public static final int mv_recommend_mv_item_videoset = 0x7f0300b6;
    public static final int mv_recommend_mv_list = 0x7f0300b7;
    public static final int mv_toast_view = 0x7f0300b8;
    public static final int mv_toolbar = 0x7f0300b9;
    public static final int mv_view_artist_classify_condition = 0x7f0300ba;
    public static final int mv_view_artist_classify_list_item = 0x7f0300bb;
    public static final int mv_view_artist_classify_list_item_ex = 0x7f0300bc;
    public static final int mv_view_chart_send_star_header = 0x7f0300bd;
    public static final int mv_view_classify_selector_footer = 0x7f0300be;
    public static final int mv_view_common_video_list_item = 0x7f0300bf;
    public static final int mv_view_common_videoset_info_cell = 0x7f0300c0;
    public static final int mv_view_drag_grid = 0x7f0300c1;
    public static final int mv_view_feedback_item = 0x7f0300c2;
    public static final int mv_view_feedback_item_nomal_reason = 0x7f0300c3;
    public static final int mv_view_feedback_item_other_reason = 0x7f0300c4;
    public static final int mv_view_homepage_banner_cover = 0x7f0300c5;
    public static final int mv_view_homepage_get_gift_notify = 0x7f0300c6;
    public static final int mv_view_homepage_groupdetail_mv_list = 0x7f0300c7;
    public static final int mv_view_homepage_groupdetail_popup_more = 0x7f0300c8;
    public static final int mv_view_homepage_groupdetail_video_top_item = 0x7f0300c9;
    public static final int mv_view_homepage_header_view = 0x7f0300ca;
    public static final int mv_view_homepage_item_interval = 0x7f0300cb;
    public static final int mv_view_homepage_item_more_mv = 0x7f0300cc;
    public static final int mv_view_homepage_item_replace = 0x7f0300cd;
    public static final int mv_view_homepage_item_title = 0x7f0300ce;
    public static final int mv_view_homepage_login_gift_view = 0x7f0300cf;
    public static final int mv_view_homepage_mv_cover = 0x7f0300d0;
    public static final int mv_view_homepage_mv_info_cell = 0x7f0300d1;
    public static final int mv_view_homepage_mv_item = 0x7f0300d2;
    public static final int mv_view_homepage_mvrank_cell = 0x7f0300d3;
    public static final int mv_view_homepage_mvrank_item = 0x7f0300d4;
    public static final int mv_view_homepage_mvrank_mv_info = 0x7f0300d5;
    public static final int mv_view_homepage_songlist_info_cell = 0x7f0300d6;
    public static final int mv_view_homepage_songlist_item = 0x7f0300d7;
    public static final int mv_view_homepage_top_mv_info_cell = 0x7f0300d8;
    public static final int mv_view_horizontal_tag = 0x7f0300d9;
    public static final int mv_view_rank_send_star_list_item = 0x7f0300da;
    public static final int mv_view_rank_top_send_star = 0x7f0300db;
    public static final int mv_view_rank_top_send_star_item = 0x7f0300dc;
    public static final int mv_view_recommend_float_layer = 0x7f0300dd;
    public static final int mv_view_recommend_float_layer_item = 0x7f0300de;
    public static final int network_info = 0x7f0300df;
    public static final int notification_media_action = 0x7f0300e0;
    public static final int notification_media_cancel_action = 0x7f0300e1;
    public static final int notification_template_big_media = 0x7f0300e2;
    public static final int notification_template_big_media_narrow = 0x7f0300e3;
    public static final int notification_template_lines = 0x7f0300e4;
    public static final int notification_template_media = 0x7f0300e5;
    public static final int notification_template_part_chronometer = 0x7f0300e6;
    public static final int notification_template_part_time = 0x7f0300e7;
    /**
     * pull_to_refresh_divider is 0xea after notification_template_part_time at 0xe7, so neither
     * 0xe8 nor 0xe9 is held by any name.
     */
    public static final int pull_to_refresh_divider = 0x7f0300ea;
    public static final int pull_to_refresh_header = 0x7f0300eb;
    /**
     * The qz_ entries take the four consecutive values 0xec to 0xef, immediately before
     * radiopreference at 0xf0.
     */
    public static final int qz_grid_menu = 0x7f0300ec;
    public static final int qz_grid_menu_item = 0x7f0300ed;
    public static final int qz_item_operation_sign_signicon = 0x7f0300ee;
    public static final int qz_widget_alertdialog = 0x7f0300ef;
    public static final int radiopreference = 0x7f0300f0;
    public static final int rhombic_view_content = 0x7f0300f1;
    public static final int sample_item_card = 0x7f0300f2;
    public static final int select_dialog_item_material = 0x7f0300f3;
    public static final int select_dialog_multichoice_material = 0x7f0300f4;
    public static final int select_dialog_singlechoice_material = 0x7f0300f5;
    public static final int send_star = 0x7f0300f6;
    public static final int send_star_custom = 0x7f0300f7;
    public static final int share_input = 0x7f0300f8;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300f9;
    public static final int tab_custom = 0x7f0300fa;
    /**
     * Jumps from tab_custom at 0xfa to 0xfd, passing over 0xfb and 0xfc. The entry after this one
     * then passes over 0xfe.
     */
    public static final int test_activity_recommend_float_layer = 0x7f0300fd;
    public static final int test_focuscrop_imageview = 0x7f0300ff;
    /**
     * test_fragment_swipe1 is 0x100, the first low half that needs three hex digits; in decimal
     * that is 256. The count simply carries past 0xff, and the upper half 0x7f03 stays the same.
     */
    public static final int test_fragment_swipe1 = 0x7f030100;
    public static final int test_fragment_swipe2 = 0x7f030101;
    public static final int test_fragment_swipe3 = 0x7f030102;
    public static final int test_loading = 0x7f030103;
    public static final int test_mv_view_recommend_fake_player = 0x7f030104;
    public static final int test_swipetoloadlayout = 0x7f030105;
    public static final int tin_activity_banner = 0x7f030106;
    /**
     * tin_debug_mailaddressinput at 0x10a follows tin_activity_banner at 0x106, so 0x107 to 0x109
     * carry no name.
     */
    public static final int tin_debug_mailaddressinput = 0x7f03010a;
    public static final int tin_dialog_comm_publishdialog = 0x7f03010b;
    public static final int tin_dialog_loading = 0x7f03010c;
    public static final int tin_grid_menu = 0x7f03010d;
    public static final int tin_network_notice_banner = 0x7f03010e;
    public static final int tin_pull_loading_layout = 0x7f03010f;
    public static final int tin_search_history_item = 0x7f030110;
    public static final int tin_search_view = 0x7f030111;
    /**
     * tin_support_post is 0x113 after tin_search_view at 0x111, passing over 0x112.
     */
    public static final int tin_support_post = 0x7f030113;
    public static final int tin_vertical_alertdialog = 0x7f030114;
    public static final int tin_widget_comm_load_more = 0x7f030115;
    public static final int tin_widget_default_empty_view = 0x7f030116;
    public static final int tin_widget_nodata_empty_view = 0x7f030117;
    /**
     * The view_ entries continue the count from 0x118 up to view_edit_top_bar at 0x11f without a
     * break.
     */
    public static final int view_artist_profile_chart_double_card = 0x7f030118;
    public static final int view_artist_profile_chart_single_card = 0x7f030119;
    public static final int view_artist_profile_header = 0x7f03011a;
    public static final int view_artist_profile_recommend_artist = 0x7f03011b;
    public static final int view_classify_selector_default_item = 0x7f03011c;
    public static final int view_classify_selector_tag = 0x7f03011d;
    public static final int view_edit_bottom_bar = 0x7f03011e;
    public static final int view_edit_top_bar = 0x7f03011f;
    /**
     * Follows view_edit_top_bar at 0x11f with the widest jump in the class, eight steps, so 0x120
     * through 0x126 hold no name.
     */
    public static final int view_user_profile_header = 0x7f030127;
    /**
     * Last and largest value. 0x7f030128 is 2130903336 in decimal: the base 2130903040 plus 0x128,
     * which is 296. The low halves therefore span 0 to 296, 297 numbers, of which the 256 names
     * use all but 41. A new entry keeps the ascending order only if its low half is larger than
     * this one.
     */
    public static final int web_view = 0x7f030128;
}
