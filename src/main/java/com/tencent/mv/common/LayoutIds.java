/*
 * Holds layout resource identifiers as int constants, so callers can name a layout through this
 * class instead of writing the number. Every value is a hex literal that begins 0x7f03, so only
 * the low bytes tell entries apart. Each field is a static final int set from a literal, which
 * makes it a compile-time constant that javac copies into every class reading it. A changed number
 * therefore reaches a caller only after that caller is recompiled. Entries are grouped loosely by
 * feature rather than by value, so a layout has to be found by its name.
 */
package com.tencent.mv.common;

/**
 * layout id 生成
 *
 */
public final class LayoutIds {
    /**
     * The low bytes order the values but not the file: this entry's 0x010e is 270, while
     * abc_search_view two lines below is 0x0017, which is 23.
     */
    public static final int tin_network_notice_banner = 0x7f03010e;

    /**
     * abc_search_view and abc_search_dropdown_item_icons_2line differ by one, 0x17 and 0x16, yet
     * are declared in reverse order, so the file order says nothing about numeric order.
     */
    public static final int abc_search_view = 0x7f030017;
    public static final int abc_search_dropdown_item_icons_2line = 0x7f030016;
    public static final int abc_expanded_menu_layout = 0x7f03000c;
    public static final int abc_list_menu_item_radio = 0x7f030010;
    public static final int qz_widget_alertdialog = 0x7f0300ef;
    public static final int abc_dialog_title_material = 0x7f03000b;
    public static final int abc_alert_dialog_button_bar_material = 0x7f030009;
    /**
     * layout_indicator_bar and layout_indicator_bar_white are consecutive values, 0x7d and 0x7e,
     * and stay separate fields; code wanting the white variant must reference the other constant.
     */
    public static final int layout_video_loading = 0x7f03009f;
    public static final int layout_indicator_bar = 0x7f03007d;
    public static final int layout_indicator_bar_white = 0x7f03007e;
    public static final int layout_noob_guide = 0x7f030088;
    public static final int layout_noob = 0x7f030087;
    public static final int layout_tag = 0x7f030098;
    public static final int layout_board_info = 0x7f030071;
    public static final int lbs_layout = 0x7f0300a0;


    public static final int activity_simple_demo = 0x7f03001b;
    public static final int qz_item_operation_sign_signicon = 0x7f0300ee;
    public static final int tin_grid_menu = 0x7f03010d;
    public static final int tin_search_history_item = 0x7f030110;
    public static final int select_dialog_item_material = 0x7f0300f3;
    public static final int select_dialog_singlechoice_material = 0x7f0300f5;

    // design_navigation_item
    public static final int design_navigation_item = 0x7f03003f;
    // action_menu_item_layout
    public static final int abc_action_menu_item_layout = 0x7f030003;
    // design_layout_snackbar_include
    public static final int design_layout_snackbar_include = 0x7f03003b;
    // design_layout_snackbar
    public static final int design_layout_snackbar = 0x7f03003a;
    // design_layout_tab_icon
    public static final int design_layout_tab_icon = 0x7f03003c;

    /**
     * tin_search_view at 0x111 is one above tin_search_history_item at 0x110, declared earlier;
     * when adding an entry, check that its value is not already taken, since two equal fields
     * could not be told apart by comparison.
     */
    public static final int tin_search_view = 0x7f030111;

    public static final int moremenu_horizontal_share_item = 0x7f0300a3;

    public static final int layout_horrible_page = 0x7f03007c;
    public static final int layout_horrible_editpage = 0x7f03007b;

    public static final int blank_view = 0x7f03001e;
    public static final int qz_grid_menu_item = 0x7f0300ed;
    public static final int web_view = 0x7f030128;

    public static final int cube_ptr_classic_default_header = 0x7f030035;
    public static final int custom_toast_refresh = 0x7f030037;

    public static final int layout_test_ptr_list = 0x7f03009b;
    public static final int layout_test_ptr_list_item = 0x7f03009c;
    public static final int layout_test_ptr_grid = 0x7f03009a;
    public static final int debug_upload_customserver = 0x7f030039;

    /**
     * The test_ptr entries form an unbroken run: layout_test_ptr 0x99, _grid 0x9a, _list 0x9b,
     * _list_item 0x9c and layout_test_ptr_recyler 0x9d.
     */
    public static final int layout_test_ptr = 0x7f030099;
    public static final int layout_test_ptr_recyler = 0x7f03009d;
    public static final int layout_ptr_loading = 0x7f030089;
    public static final int mv_view_common_videoset_info_cell = 0x7f0300c0;
    public static final int mv_dialog_download = 0x7f0300a9;
    /**
     * ViewIds declares mv_toolbar too, as 2131558976, so the class prefix decides whether a
     * reference means the layout or the view.
     */
    public static final int mv_toolbar = 0x7f0300b9;
    public static final int mv_appbar_layout = 0x7f0300a4;

    public static final int share_input = 0x7f0300f8;

    public static final int send_star = 0x7f0300f6;
    public static final int send_star_custom = 0x7f0300f7;

    public static final int debug_dialog_layout = 0x7f030038;
    public static final int mv_common_download_video_menu = 0x7f0300a6;
    public static final int mv_common_download_video_menu_item = 0x7f0300a7;
    public static final int mv_common_more_grid_menu = 0x7f0300a8;

    public static final int tin_activity_banner = 0x7f030106;
    /**
     * network_info here is the layout 0x7f0300df; ViewIds has its own network_info, 2131559216, so
     * keep the class name on references.
     */
    public static final int network_info = 0x7f0300df;
    public static final int support_simple_spinner_dropdown_item = 0x7f0300f9;
    public static final int tin_support_post = 0x7f030113;
    public static final int radiopreference = 0x7f0300f0;

    public static final int tin_pull_loading_layout = 0x7f03010f;
    public static final int tin_dialog_comm_publishdialog = 0x7f03010b;
    public static final int tin_vertical_alertdialog = 0x7f030114;
    public static final int tin_dialog_loading = 0x7f03010c;
    public static final int tin_widget_comm_load_more = 0x7f030115;
    public static final int tin_widget_default_empty_view = 0x7f030116;
    public static final int tin_widget_nodata_empty_view = 0x7f030117;
    public static final int sample_item_card = 0x7f0300f2;
    public static final int tin_debug_mailaddressinput = 0x7f03010a;
    /**
     * pull_to_refresh_divider and pull_to_refresh_header two lines below both have namesakes in
     * ViewIds with other numbers; statically importing both classes would make these simple names
     * clash.
     */
    public static final int pull_to_refresh_divider = 0x7f0300ea;

    public static final int pull_to_refresh_header = 0x7f0300eb;
    public static final int dialog_new_verson_tips = 0x7f030047;

    /**
     * From here to the end the entries run in ascending hex order, 0x7f030000 up to 0x7f0300f4;
     * gaps in the run, such as 0x03, 0x09, 0x0b and 0x0c, belong to abc_ entries declared in
     * earlier groups.
     */
    public static final int abc_action_bar_title_item = 0x7f030000;
    public static final int abc_action_bar_up_container = 0x7f030001;
    public static final int abc_action_bar_view_list_nav_layout = 0x7f030002;
    public static final int abc_action_menu_layout = 0x7f030004;
    public static final int abc_action_mode_bar = 0x7f030005;
    public static final int abc_action_mode_close_item_material = 0x7f030006;
    public static final int abc_activity_chooser_view = 0x7f030007;
    public static final int abc_activity_chooser_view_list_item = 0x7f030008;
    public static final int abc_alert_dialog_material = 0x7f03000a;
    public static final int abc_list_menu_item_checkbox = 0x7f03000d;
    public static final int abc_list_menu_item_icon = 0x7f03000e;
    public static final int abc_list_menu_item_layout = 0x7f03000f;
    public static final int abc_popup_menu_item_layout = 0x7f030011;
    public static final int abc_screen_content_include = 0x7f030012;
    public static final int abc_screen_simple = 0x7f030013;
    public static final int abc_screen_simple_overlay_action_mode = 0x7f030014;
    public static final int abc_screen_toolbar = 0x7f030015;
    public static final int abc_select_dialog_material = 0x7f030018;
    public static final int cube_ptr_simple_loading = 0x7f030036;
    public static final int design_layout_tab_text = 0x7f03003d;
    public static final int design_menu_item_action_area = 0x7f03003e;
    public static final int design_navigation_item_header = 0x7f030040;
    public static final int design_navigation_item_separator = 0x7f030041;
    public static final int design_navigation_item_subheader = 0x7f030042;
    public static final int design_navigation_menu = 0x7f030043;
    public static final int design_navigation_menu_item = 0x7f030044;
    public static final int notification_media_action = 0x7f0300e0;
    public static final int notification_media_cancel_action = 0x7f0300e1;
    public static final int notification_template_big_media = 0x7f0300e2;
    public static final int notification_template_big_media_narrow = 0x7f0300e3;
    public static final int notification_template_lines = 0x7f0300e4;
    public static final int notification_template_media = 0x7f0300e5;
    public static final int notification_template_part_chronometer = 0x7f0300e6;
    public static final int notification_template_part_time = 0x7f0300e7;
    /**
     * qz_grid_menu at 0xec is one below qz_grid_menu_item at 0xed, declared much earlier.
     */
    public static final int qz_grid_menu = 0x7f0300ec;
    public static final int select_dialog_multichoice_material = 0x7f0300f4;

}
