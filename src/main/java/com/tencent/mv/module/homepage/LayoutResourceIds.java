/*
 * Binds layout names to fixed int values as public static final fields of a final class without
 * instance state. Inline-initialized fields are compile-time constants copied into reading classes
 * at compile time. mv_fragment_feedback, mv_fragment_star_rank and
 * mv_view_homepage_groupdetail_mv_list are assigned in the static block, so reads of them go to
 * this class at runtime. Values rise from 2130903040 to 2130903336 in the names' string order, one
 * per line, but many values in that range have no name. Code should treat each field as an opaque
 * value and not derive one field's value from another's.
 */
package com.tencent.mv.module.homepage;

/**
 * No constructor is declared, so Java adds a public no-argument one; all members are static, so no
 * instance is needed to read them.
 */
public final class LayoutResourceIds {
    /**
     * The abc_ group starts the table at 2130903040 and runs without a break through
     * abc_select_dialog_material at 2130903064, which is 25 names on 25 consecutive values.
     */
    public static final int abc_action_bar_title_item = 2130903040;
    public static final int abc_action_bar_up_container = 2130903041;
    public static final int abc_action_bar_view_list_nav_layout = 2130903042;
    public static final int abc_action_menu_item_layout = 2130903043;
    public static final int abc_action_menu_layout = 2130903044;
    public static final int abc_action_mode_bar = 2130903045;
    public static final int abc_action_mode_close_item_material = 2130903046;
    public static final int abc_activity_chooser_view = 2130903047;
    public static final int abc_activity_chooser_view_list_item = 2130903048;
    public static final int abc_alert_dialog_button_bar_material = 2130903049;
    public static final int abc_alert_dialog_material = 2130903050;
    public static final int abc_dialog_title_material = 2130903051;
    public static final int abc_expanded_menu_layout = 2130903052;
    public static final int abc_list_menu_item_checkbox = 2130903053;
    public static final int abc_list_menu_item_icon = 2130903054;
    public static final int abc_list_menu_item_layout = 2130903055;
    public static final int abc_list_menu_item_radio = 2130903056;
    public static final int abc_popup_menu_item_layout = 2130903057;
    public static final int abc_screen_content_include = 2130903058;
    public static final int abc_screen_simple = 2130903059;
    public static final int abc_screen_simple_overlay_action_mode = 2130903060;
    public static final int abc_screen_toolbar = 2130903061;
    public static final int abc_search_dropdown_item_icons_2line = 2130903062;
    public static final int abc_search_view = 2130903063;
    public static final int abc_select_dialog_material = 2130903064;
    /**
     * Neither 2130903065 nor 2130903066 has a name here; activity_simple_demo resumes at
     * 2130903067. bargraph_layout then skips 2130903068 and takes 2130903069.
     */
    public static final int activity_simple_demo = 2130903067;
    public static final int bargraph_layout = 2130903069;
    /**
     * From blank_view (2130903070) to dialog_new_verson_tips (2130903111) the values step by one
     * with no gap. That covers the charts_, classification_, collection_, design_ and related
     * groups in string order.
     */
    public static final int blank_view = 2130903070;
    public static final int charts_activity_test_input_mode = 2130903071;
    public static final int charts_activity_test_input_mode2 = 2130903072;
    /**
     * charts_layout_detail precedes charts_layout_detail_2 because a name that is a prefix of
     * another sorts first; the pair holds 2130903073 and 2130903074.
     */
    public static final int charts_layout_detail = 2130903073;
    public static final int charts_layout_detail_2 = 2130903074;
    public static final int charts_layout_detail_item = 2130903075;
    public static final int charts_layout_list = 2130903076;
    public static final int charts_layout_list_item_group_header = 2130903077;
    public static final int charts_layout_list_item_mv = 2130903078;
    public static final int charts_rule_content = 2130903079;
    public static final int charts_view_detial_header = 2130903080;
    public static final int classification_detail_header = 2130903081;
    public static final int classification_detail_subtab = 2130903082;
    public static final int classification_detail_tab = 2130903083;
    public static final int classification_list = 2130903084;
    public static final int classification_list_item = 2130903085;
    public static final int classification_list_tag_item = 2130903086;
    public static final int classification_operate_view = 2130903087;
    public static final int collection_collect = 2130903088;
    public static final int collection_collect_item = 2130903089;
    public static final int collection_create_favorites_input = 2130903090;
    public static final int collection_my = 2130903091;
    public static final int collection_my_item = 2130903092;
    public static final int cube_ptr_classic_default_header = 2130903093;
    public static final int cube_ptr_simple_loading = 2130903094;
    public static final int custom_toast_refresh = 2130903095;
    public static final int debug_dialog_layout = 2130903096;
    public static final int debug_upload_customserver = 2130903097;
    public static final int design_layout_snackbar = 2130903098;
    public static final int design_layout_snackbar_include = 2130903099;
    public static final int design_layout_tab_icon = 2130903100;
    public static final int design_layout_tab_text = 2130903101;
    public static final int design_menu_item_action_area = 2130903102;
    public static final int design_navigation_item = 2130903103;
    public static final int design_navigation_item_header = 2130903104;
    public static final int design_navigation_item_separator = 2130903105;
    public static final int design_navigation_item_subheader = 2130903106;
    public static final int design_navigation_menu = 2130903107;
    public static final int design_navigation_menu_item = 2130903108;
    public static final int detail_score_content = 2130903109;
    public static final int dialog_actionsheet = 2130903110;
    public static final int dialog_new_verson_tips = 2130903111;
    /**
     * The fragment_ names are spread out. fragment_artist is 2130903113 (2130903112 unused),
     * fragment_artist_desc is 2130903115, and fragment_artist_video jumps to 2130903118.
     * fragment_recycler_view then skips 2130903120 through 2130903127.
     */
    public static final int fragment_artist = 2130903113;
    public static final int fragment_artist_desc = 2130903115;
    public static final int fragment_artist_video = 2130903118;
    public static final int fragment_classify_selector = 2130903119;
    public static final int fragment_recycler_view = 2130903128;
    public static final int fragment_recycler_view_with_toolbar = 2130903129;
    /**
     * After a skip of 2130903130, guide_activity_test_pop_view starts an unbroken stretch that
     * ends with homepage_explorer_solid_entrace_item at 2130903141.
     */
    public static final int guide_activity_test_pop_view = 2130903131;
    public static final int guide_player_layer_container = 2130903132;
    public static final int guide_player_layer_progress = 2130903133;
    public static final int guide_player_layer_volume = 2130903134;
    public static final int guide_pop_content_vr = 2130903135;
    public static final int guide_pop_layer = 2130903136;
    public static final int guide_pop_layer_type_vr = 2130903137;
    public static final int guide_tag = 2130903138;
    public static final int header_artist_album = 2130903139;
    public static final int header_artist_contributor = 2130903140;
    public static final int homepage_explorer_solid_entrace_item = 2130903141;
    /**
     * The item_ names leave holes at 2130903142, 2130903143, 2130903146 and 2130903147, so the ten
     * values from 2130903142 to 2130903151 carry only six names.
     */
    public static final int item_artist_album = 2130903144;
    public static final int item_artist_contributor = 2130903145;
    public static final int item_mv_list = 2130903148;
    public static final int item_mv_list_edit = 2130903149;
    public static final int item_tag_list = 2130903150;
    public static final int item_with_rhombic_view = 2130903151;
    public static final int layout_base_tab = 2130903152;
    public static final int layout_board_info = 2130903153;
    public static final int layout_classic_footer = 2130903154;
    /**
     * layout_detail_empty jumps from layout_classic_footer's 2130903154 to 2130903159, and the
     * next two fields each skip one more value (2130903160 and 2130903162).
     */
    public static final int layout_detail_empty = 2130903159;
    public static final int layout_detail_network_alert = 2130903161;
    /**
     * layout_horrible_editpage sorts before layout_horrible_page because 'e' sorts before 'p',
     * giving 2130903163 and 2130903164.
     */
    public static final int layout_horrible_editpage = 2130903163;
    public static final int layout_horrible_page = 2130903164;
    public static final int layout_indicator_bar = 2130903165;
    public static final int layout_indicator_bar_white = 2130903166;
    /**
     * layout_mv_header sits at 2130903171 after a four-value gap above layout_indicator_bar_white
     * (2130903166). layout_noob follows at 2130903175 after three more unused values.
     */
    public static final int layout_mv_header = 2130903171;
    public static final int layout_noob = 2130903175;
    public static final int layout_noob_guide = 2130903176;
    public static final int layout_ptr_loading = 2130903177;
    /**
     * layout_search (2130903179) opens a run to layout_search_result_video_item (2130903188).
     * layout_swipe_footer then skips 2130903189.
     */
    public static final int layout_search = 2130903179;
    public static final int layout_search_association = 2130903180;
    public static final int layout_search_association_artist_item = 2130903181;
    public static final int layout_search_association_video_item = 2130903182;
    public static final int layout_search_headbar = 2130903183;
    public static final int layout_search_history_footer = 2130903184;
    public static final int layout_search_history_item = 2130903185;
    public static final int layout_search_result = 2130903186;
    public static final int layout_search_result_artist_item = 2130903187;
    public static final int layout_search_result_video_item = 2130903188;
    public static final int layout_swipe_footer = 2130903190;
    public static final int layout_swipe_recyclerview = 2130903191;
    public static final int layout_tag = 2130903192;
    public static final int layout_test_ptr = 2130903193;
    public static final int layout_test_ptr_grid = 2130903194;
    public static final int layout_test_ptr_list = 2130903195;
    public static final int layout_test_ptr_list_item = 2130903196;
    public static final int layout_test_ptr_recyler = 2130903197;
    public static final int layout_tips_chart_first_refresh = 2130903198;
    public static final int layout_video_loading = 2130903199;
    public static final int lbs_layout = 2130903200;
    public static final int maintab_acitvity = 2130903201;
    public static final int maintab_include_content_viewpager = 2130903202;
    public static final int moremenu_horizontal_share_item = 2130903203;
    public static final int mv_appbar_layout = 2130903204;
    public static final int mv_collection_favorites_manage_menu = 2130903205;
    public static final int mv_common_download_video_menu = 2130903206;
    public static final int mv_common_download_video_menu_item = 2130903207;
    public static final int mv_common_more_grid_menu = 2130903208;
    public static final int mv_dialog_download = 2130903209;
    /**
     * 2130903210 is skipped between mv_dialog_download and mv_fragment_edit_favorites. This breaks
     * the stretch that began at layout_swipe_recyclerview (2130903191).
     */
    public static final int mv_fragment_edit_favorites = 2130903211;
    public static final int mv_fragment_favorites_manage = 2130903212;
    /**
     * A blank final that the static block sets to 2130903213, the value between
     * mv_fragment_favorites_manage and mv_fragment_group_detail. Because it is not a constant
     * variable, it cannot be a switch case label, and callers read the current value at runtime.
     */
    public static final int mv_fragment_feedback;
    public static final int mv_fragment_group_detail = 2130903214;
    public static final int mv_fragment_homepage = 2130903215;
    /**
     * mv_fragment_mvlibrary_detail precedes mv_fragment_mvlibrary_detail_tab by prefix order
     * (2130903216, 2130903217).
     */
    public static final int mv_fragment_mvlibrary_detail = 2130903216;
    public static final int mv_fragment_mvlibrary_detail_tab = 2130903217;
    /**
     * Another blank final, assigned 2130903219 in the static block. 2130903218, between it and
     * mv_fragment_mvlibrary_detail_tab, has no name.
     */
    public static final int mv_fragment_star_rank;
    public static final int mv_media_notification_normal = 2130903220;
    public static final int mv_recommend_mv_item_video = 2130903221;
    public static final int mv_recommend_mv_item_videoset = 2130903222;
    public static final int mv_recommend_mv_list = 2130903223;
    public static final int mv_toast_view = 2130903224;
    public static final int mv_toolbar = 2130903225;
    public static final int mv_view_artist_classify_condition = 2130903226;
    public static final int mv_view_artist_classify_list_item = 2130903227;
    public static final int mv_view_artist_classify_list_item_ex = 2130903228;
    public static final int mv_view_chart_send_star_header = 2130903229;
    public static final int mv_view_classify_selector_footer = 2130903230;
    public static final int mv_view_common_video_list_item = 2130903231;
    public static final int mv_view_common_videoset_info_cell = 2130903232;
    public static final int mv_view_drag_grid = 2130903233;
    public static final int mv_view_feedback_item = 2130903234;
    public static final int mv_view_feedback_item_nomal_reason = 2130903235;
    public static final int mv_view_feedback_item_other_reason = 2130903236;
    public static final int mv_view_homepage_banner_cover = 2130903237;
    public static final int mv_view_homepage_get_gift_notify = 2130903238;
    /**
     * Assigned 2130903239 in the static block. This keeps the mv_view_homepage_ values unbroken
     * from 2130903237 through 2130903256.
     */
    public static final int mv_view_homepage_groupdetail_mv_list;
    public static final int mv_view_homepage_groupdetail_popup_more = 2130903240;
    public static final int mv_view_homepage_groupdetail_video_top_item = 2130903241;
    public static final int mv_view_homepage_header_view = 2130903242;
    public static final int mv_view_homepage_item_interval = 2130903243;
    public static final int mv_view_homepage_item_more_mv = 2130903244;
    public static final int mv_view_homepage_item_replace = 2130903245;
    public static final int mv_view_homepage_item_title = 2130903246;
    public static final int mv_view_homepage_login_gift_view = 2130903247;
    public static final int mv_view_homepage_mv_cover = 2130903248;
    public static final int mv_view_homepage_mv_info_cell = 2130903249;
    public static final int mv_view_homepage_mv_item = 2130903250;
    public static final int mv_view_homepage_mvrank_cell = 2130903251;
    public static final int mv_view_homepage_mvrank_item = 2130903252;
    public static final int mv_view_homepage_mvrank_mv_info = 2130903253;
    public static final int mv_view_homepage_songlist_info_cell = 2130903254;
    public static final int mv_view_homepage_songlist_item = 2130903255;
    public static final int mv_view_homepage_top_mv_info_cell = 2130903256;
    public static final int mv_view_horizontal_tag = 2130903257;
    public static final int mv_view_rank_send_star_list_item = 2130903258;
    public static final int mv_view_rank_top_send_star = 2130903259;
    public static final int mv_view_rank_top_send_star_item = 2130903260;
    public static final int mv_view_recommend_float_layer = 2130903261;
    public static final int mv_view_recommend_float_layer_item = 2130903262;
    /**
     * network_info (2130903263) and the notification_ names continue the same unbroken stretch up
     * to 2130903271. pull_to_refresh_divider then skips 2130903272 and 2130903273.
     */
    public static final int network_info = 2130903263;
    public static final int notification_media_action = 2130903264;
    public static final int notification_media_cancel_action = 2130903265;
    public static final int notification_template_big_media = 2130903266;
    public static final int notification_template_big_media_narrow = 2130903267;
    public static final int notification_template_lines = 2130903268;
    public static final int notification_template_media = 2130903269;
    public static final int notification_template_part_chronometer = 2130903270;
    public static final int notification_template_part_time = 2130903271;
    public static final int pull_to_refresh_divider = 2130903274;
    public static final int pull_to_refresh_header = 2130903275;
    /**
     * From pull_to_refresh_header (2130903275) through tab_custom (2130903290) the values step by
     * one, across the qz_, select_dialog_ and send_star groups.
     */
    public static final int qz_grid_menu = 2130903276;
    public static final int qz_grid_menu_item = 2130903277;
    public static final int qz_item_operation_sign_signicon = 2130903278;
    public static final int qz_widget_alertdialog = 2130903279;
    public static final int radiopreference = 2130903280;
    public static final int rhombic_view_content = 2130903281;
    public static final int sample_item_card = 2130903282;
    public static final int select_dialog_item_material = 2130903283;
    public static final int select_dialog_multichoice_material = 2130903284;
    public static final int select_dialog_singlechoice_material = 2130903285;
    public static final int send_star = 2130903286;
    public static final int send_star_custom = 2130903287;
    public static final int share_input = 2130903288;
    public static final int support_simple_spinner_dropdown_item = 2130903289;
    public static final int tab_custom = 2130903290;
    /**
     * The test_ names skip 2130903291, 2130903292 and 2130903294. They then run from
     * test_fragment_swipe1 (2130903296) through tin_activity_banner (2130903302).
     */
    public static final int test_activity_recommend_float_layer = 2130903293;
    public static final int test_focuscrop_imageview = 2130903295;
    public static final int test_fragment_swipe1 = 2130903296;
    public static final int test_fragment_swipe2 = 2130903297;
    public static final int test_fragment_swipe3 = 2130903298;
    public static final int test_loading = 2130903299;
    public static final int test_mv_view_recommend_fake_player = 2130903300;
    public static final int test_swipetoloadlayout = 2130903301;
    public static final int tin_activity_banner = 2130903302;
    /**
     * tin_debug_mailaddressinput jumps to 2130903306, leaving 2130903303 to 2130903305 unnamed.
     * tin_support_post later skips 2130903314.
     */
    public static final int tin_debug_mailaddressinput = 2130903306;
    public static final int tin_dialog_comm_publishdialog = 2130903307;
    public static final int tin_dialog_loading = 2130903308;
    public static final int tin_grid_menu = 2130903309;
    public static final int tin_network_notice_banner = 2130903310;
    public static final int tin_pull_loading_layout = 2130903311;
    public static final int tin_search_history_item = 2130903312;
    public static final int tin_search_view = 2130903313;
    public static final int tin_support_post = 2130903315;
    public static final int tin_vertical_alertdialog = 2130903316;
    public static final int tin_widget_comm_load_more = 2130903317;
    public static final int tin_widget_default_empty_view = 2130903318;
    public static final int tin_widget_nodata_empty_view = 2130903319;
    /**
     * view_artist_profile_header resumes at 2130903322 after tin_widget_nodata_empty_view's
     * 2130903319, so 2130903320 and 2130903321 have no name.
     */
    public static final int view_artist_profile_header = 2130903322;
    public static final int view_artist_profile_recommend_artist = 2130903323;
    public static final int view_classify_selector_default_item = 2130903324;
    public static final int view_classify_selector_tag = 2130903325;
    /**
     * web_view is the largest value, 2130903336. The ten values from 2130903326 to 2130903335,
     * above view_classify_selector_tag, have no field.
     */
    public static final int web_view = 2130903336;

    static {
        mv_fragment_feedback = 2130903213;
        mv_fragment_star_rank = 2130903219;
        mv_view_homepage_groupdetail_mv_list = 2130903239;
    }
}
