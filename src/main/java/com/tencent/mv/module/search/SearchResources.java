/*
 * A table of int constants, one per name, which code elsewhere uses as resource ids. The class
 * holds no behaviour. Every constant is public static final. All but one are set to literals in
 * their declarations. The exception is `backend_error_text`, which is declared blank and assigned
 * once in the static initializer. The declarations are sorted alphabetically by name, not by
 * value, so the values mostly ascend down the list with a few exceptions noted below. No two
 * constants here share a value.
 */
package com.tencent.mv.module.search;

/**
 * Each constant with a literal initializer is a compile-time constant, so javac copies its value
 * into every class that reads it. If a value here changes, those classes must be recompiled or
 * they keep the old number.
 */
public final class SearchResources
{

    /**
     * The abc_* block runs without a break from 0x7f060000 to 0x7f060012. The next value in that
     * sequence, 0x7f060013, belongs to `status_bar_notification_info_overflow` further down,
     * because sorting is by name.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_home_description_format = 0x7f060001;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060002;
    public static final int abc_action_bar_up_description = 0x7f060003;
    public static final int abc_action_menu_overflow_description = 0x7f060004;
    public static final int abc_action_mode_done = 0x7f060005;
    public static final int abc_activity_chooser_view_see_all = 0x7f060006;
    public static final int abc_activitychooserview_choose_application = 0x7f060007;
    public static final int abc_capital_off = 0x7f060008;
    public static final int abc_capital_on = 0x7f060009;
    public static final int abc_search_hint = 0x7f06000a;
    public static final int abc_searchview_description_clear = 0x7f06000b;
    public static final int abc_searchview_description_query = 0x7f06000c;
    public static final int abc_searchview_description_search = 0x7f06000d;
    public static final int abc_searchview_description_submit = 0x7f06000e;
    public static final int abc_searchview_description_voice = 0x7f06000f;
    public static final int abc_shareactionprovider_share_with = 0x7f060010;
    public static final int abc_shareactionprovider_share_with_application = 0x7f060011;
    public static final int abc_toolbar_collapse_description = 0x7f060012;
    /**
     * From here the values resume at 0x7f06001e. The values 0x7f060013 to 0x7f06001c went to
     * entries that sort later alphabetically, and no constant here holds 0x7f06001d.
     */
    public static final int app_log = 0x7f06001e;
    public static final int app_name = 0x7f06001f;
    public static final int appbar_scrolling_view_behavior = 0x7f060020;
    /**
     * The artist_* names are listed in alphabetical order, and their values 0x7f060021 to
     * 0x7f060025 ascend in step with that order.
     */
    public static final int artist_list_no_content_subtext = 0x7f060021;
    public static final int artist_list_no_content_text = 0x7f060022;
    public static final int artist_no_album = 0x7f060023;
    public static final int artist_no_contributor = 0x7f060024;
    public static final int artist_no_video = 0x7f060025;
    public static final int backend_error_sub_text = 0x7f060026;
    /**
     * This is a blank final with no initializer. It is not a compile-time constant, so readers
     * load it at run time instead of inlining it. It also cannot serve as a `case` label in a
     * `switch`. It receives 0x7f060027 in the static block below, which fits between its
     * neighbours 0x7f060026 and 0x7f060028.
     */
    public static final int backend_error_text;
    public static final int banner_network_unavailable = 0x7f060028;
    /**
     * The sequence skips 0x7f06002a between `cancel` (0x7f060029) and `character_counter_pattern`
     * (0x7f06002b). The values are not contiguous, so nothing should compute an id by adding an
     * offset to another.
     */
    public static final int cancel = 0x7f060029;
    public static final int character_counter_pattern = 0x7f06002b;
    /**
     * The charts_* entries occupy 0x7f06002c through 0x7f060038 with no gaps. Each *_header name
     * takes the value directly after its matching *_content name.
     */
    public static final int charts_firstName_tips = 0x7f06002c;
    public static final int charts_rule_cycle_content = 0x7f06002d;
    public static final int charts_rule_cycle_header = 0x7f06002e;
    public static final int charts_rule_on_content = 0x7f06002f;
    public static final int charts_rule_on_header = 0x7f060030;
    public static final int charts_rule_score_content = 0x7f060031;
    public static final int charts_rule_score_header = 0x7f060032;
    public static final int charts_rule_tips = 0x7f060033;
    public static final int charts_rule_title = 0x7f060034;
    public static final int charts_rule_under_content = 0x7f060035;
    public static final int charts_rule_under_header = 0x7f060036;
    public static final int charts_rule_update_content = 0x7f060037;
    public static final int charts_rule_update_header = 0x7f060038;
    public static final int check_upgrade_failed = 0x7f060039;
    public static final int clear_log = 0x7f06003a;
    /**
     * No constant here holds 0x7f06003b, which lies between `clear_log` (0x7f06003a) and
     * `complete_to_merge_log` (0x7f06003c).
     */
    public static final int complete_to_merge_log = 0x7f06003c;
    /**
     * The cube_ptr_* values 0x7f060014 to 0x7f06001c are lower than their neighbours on either
     * side. They sit here only because of alphabetical order, so this is the first place where the
     * list stops ascending by value.
     */
    public static final int cube_ptr_hours_ago = 0x7f060014;
    public static final int cube_ptr_last_update = 0x7f060015;
    public static final int cube_ptr_minutes_ago = 0x7f060016;
    public static final int cube_ptr_pull_down = 0x7f060017;
    public static final int cube_ptr_pull_down_to_refresh = 0x7f060018;
    public static final int cube_ptr_refresh_complete = 0x7f060019;
    public static final int cube_ptr_refreshing = 0x7f06001a;
    public static final int cube_ptr_release_to_refresh = 0x7f06001b;
    public static final int cube_ptr_seconds_ago = 0x7f06001c;
    /**
     * After the cube_ptr_* block the values go back to ascending order, starting again at
     * 0x7f06003d.
     */
    public static final int day = 0x7f06003d;
    public static final int default_board_name = 0x7f06003e;
    public static final int del_title = 0x7f06003f;
    public static final int detail_mv_own_star_number = 0x7f060040;
    public static final int detail_mv_own_star_number_not_enough = 0x7f060041;
    public static final int detail_mv_select_star_number = 0x7f060042;
    public static final int detail_score_title = 0x7f060043;
    public static final int download = 0x7f060044;
    public static final int enter_debug_mode = 0x7f060045;
    /**
     * The errcode_* entries run without a break from 0x7f060046 to 0x7f06004e, in the same
     * alphabetical order as their names.
     */
    public static final int errcode_cancel = 0x7f060046;
    public static final int errcode_deny = 0x7f060047;
    public static final int errcode_failed = 0x7f060048;
    public static final int errcode_like_album = 0x7f060049;
    public static final int errcode_like_mv = 0x7f06004a;
    public static final int errcode_success = 0x7f06004b;
    public static final int errcode_unknown = 0x7f06004c;
    public static final int errcode_unlike_album = 0x7f06004d;
    public static final int errcode_unlike_mv = 0x7f06004e;
    public static final int exit_comfrim = 0x7f06004f;
    public static final int exit_debug_mode = 0x7f060050;
    public static final int exit_receive_push = 0x7f060051;
    public static final int fail_to_send_log = 0x7f060052;
    /**
     * The feedback_* group spans 0x7f060053 to 0x7f06005a. The *_cannot_exceed_template names sit
     * in alphabetical position among the others, not grouped together.
     */
    public static final int feedback = 0x7f060053;
    public static final int feedback_content_cannot_exceed_template = 0x7f060054;
    public static final int feedback_contract_cannot_exceed_template = 0x7f060055;
    public static final int feedback_failed = 0x7f060056;
    public static final int feedback_login = 0x7f060057;
    public static final int feedback_succeed = 0x7f060058;
    public static final int feedback_title = 0x7f060059;
    public static final int feedback_title_cannot_exceed_template = 0x7f06005a;
    public static final int follow_no_content_btn_text = 0x7f06005b;
    public static final int follow_no_content_text = 0x7f06005c;
    /**
     * The h5_* entries take 0x7f06005d to 0x7f06005f. The next constant,
     * `history_no_content_btn_text`, starts at 0x7f060062, so no name here uses 0x7f060060 or
     * 0x7f060061.
     */
    public static final int h5_protocol = 0x7f06005d;
    public static final int h5_star_account = 0x7f06005e;
    public static final int h5_version = 0x7f06005f;
    public static final int history_no_content_btn_text = 0x7f060062;
    public static final int history_no_content_text = 0x7f060063;
    public static final int impeach = 0x7f060064;
    public static final int item_download = 0x7f060065;
    public static final int item_follow = 0x7f060066;
    public static final int item_history = 0x7f060067;
    public static final int item_like = 0x7f060068;
    public static final int item_setting = 0x7f060069;
    public static final int item_stars = 0x7f06006a;
    public static final int landscape_view = 0x7f06006b;
    public static final int last_refresh_time = 0x7f06006c;
    public static final int like_album_no_content_text = 0x7f06006d;
    public static final int like_mv_no_content_text = 0x7f06006e;
    public static final int like_no_content_btn_text = 0x7f06006f;
    public static final int load_more = 0x7f060070;
    public static final int load_more_manual = 0x7f060071;
    public static final int load_more_no_data = 0x7f060072;
    public static final int loading = 0x7f060073;
    public static final int loading_failed_for_network = 0x7f060074;
    public static final int loading_more = 0x7f060075;
    public static final int log_is_sending = 0x7f060076;
    /**
     * No constant here holds 0x7f060077, between `log_is_sending` (0x7f060076) and `memory_leak`
     * (0x7f060078).
     */
    public static final int memory_leak = 0x7f060078;
    public static final int menu_exit = 0x7f060079;
    public static final int menu_logout = 0x7f06007a;
    public static final int menu_refresh = 0x7f06007b;
    public static final int menu_setting = 0x7f06007c;
    public static final int merge_log = 0x7f06007d;
    public static final int month = 0x7f06007e;
    public static final int more = 0x7f06007f;
    public static final int mv_library_mv_list_no_content_subtext = 0x7f060080;
    public static final int mv_library_mv_list_no_content_text = 0x7f060081;
    public static final int mvcollection_my = 0x7f060082;
    public static final int no_content = 0x7f060083;
    public static final int no_network = 0x7f060084;
    public static final int no_network_sub_text = 0x7f060085;
    public static final int no_network_text = 0x7f060086;
    public static final int normal_no_content = 0x7f060087;
    public static final int ok = 0x7f060088;
    public static final int please_input_feedback_content = 0x7f060089;
    public static final int please_input_feedback_title = 0x7f06008a;
    public static final int portrait_view = 0x7f06008b;
    /**
     * Two similar families follow, pull_refresh_* and pull_to_refresh_*. They are separate
     * constants with different values, so code that uses one does not pick up the other.
     */
    public static final int pull_refresh_load_more = 0x7f06008c;
    public static final int pull_refresh_pull_label = 0x7f06008d;
    public static final int pull_refresh_refreshing_label = 0x7f06008e;
    public static final int pull_refresh_release_label = 0x7f06008f;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060090;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060091;
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f060092;
    public static final int pull_to_refresh_pull_label = 0x7f060093;
    public static final int pull_to_refresh_refreshing_label = 0x7f060094;
    public static final int pull_to_refresh_release_label = 0x7f060095;
    public static final int qcloud_player_dialog_video_loading = 0x7f060096;
    public static final int qzone_player_network_connection_failed = 0x7f060097;
    public static final int qzone_player_video_load_time_out = 0x7f060098;
    public static final int recommend_classify_tips = 0x7f060099;
    public static final int recommend_collection_videocount = 0x7f06009a;
    public static final int reload = 0x7f06009b;
    /**
     * The search_* entries take 0x7f06009c to 0x7f0600a0 in a single run. `titlebar_search`,
     * further down, has the unrelated value 0x7f0600bd.
     */
    public static final int search_cancel = 0x7f06009c;
    public static final int search_clear = 0x7f06009d;
    public static final int search_hint = 0x7f06009e;
    public static final int search_hotword = 0x7f06009f;
    public static final int search_hotword_refresh = 0x7f0600a0;
    public static final int see_log = 0x7f0600a1;
    public static final int send = 0x7f0600a2;
    public static final int send_log = 0x7f0600a3;
    public static final int send_log_by_mail = 0x7f0600a4;
    public static final int send_star_chart_default_nick = 0x7f0600a5;
    public static final int send_star_chart_no_content_sub_text = 0x7f0600a6;
    public static final int send_star_chart_no_content_text = 0x7f0600a7;
    public static final int sending = 0x7f0600a8;
    /**
     * `star_title` is 0x7f0600ac, which follows `sending` at 0x7f0600a8. No constant here holds
     * 0x7f0600a9 to 0x7f0600ab.
     */
    public static final int star_title = 0x7f0600ac;
    /**
     * This is the second break in ascending order. At 0x7f060013 this value is lower than every
     * value after `abc_toolbar_collapse_description` except the cube_ptr_* block. It appears here
     * only because of alphabetical order.
     */
    public static final int status_bar_notification_info_overflow = 0x7f060013;
    public static final int string_already_down = 0x7f0600ad;
    public static final int string_pause = 0x7f0600ae;
    public static final int string_start = 0x7f0600af;
    public static final int succeed_to_send_log = 0x7f0600b0;
    public static final int tag_recommend = 0x7f0600b1;
    public static final int text_swipe_load_finish = 0x7f0600b2;
    public static final int text_swipe_loading_more = 0x7f0600b3;
    public static final int tin_bar_back_text = 0x7f0600b4;
    public static final int tin_bar_setting_text = 0x7f0600b5;
    /**
     * After `tin_copy_so_failed` (0x7f0600b6) the next constant is `tin_upgrade_later` at
     * 0x7f0600b8. No name here takes 0x7f0600b7.
     */
    public static final int tin_copy_so_failed = 0x7f0600b6;
    public static final int tin_upgrade_later = 0x7f0600b8;
    public static final int tin_upgrade_now = 0x7f0600b9;
    public static final int tips_account_exception = 0x7f0600ba;
    public static final int tips_star_not_enough = 0x7f0600bb;
    public static final int tips_to_get = 0x7f0600bc;
    public static final int titlebar_search = 0x7f0600bd;
    public static final int today = 0x7f0600be;
    public static final int upgrade_failed = 0x7f0600bf;
    public static final int upgrade_loading = 0x7f0600c0;
    public static final int upgrade_new_version = 0x7f0600c1;
    public static final int upgrade_none = 0x7f0600c2;
    public static final int upload_no_network = 0x7f0600c3;
    public static final int upload_pause = 0x7f0600c4;
    public static final int wns_log = 0x7f0600c5;
    /**
     * From `year` onward the values climb to the largest in the table, 0x7f0600c9, held by
     * `zt_switch_title`.
     */
    public static final int year = 0x7f0600c6;
    public static final int yestoday = 0x7f0600c7;
    public static final int zt_switch_content = 0x7f0600c8;
    public static final int zt_switch_title = 0x7f0600c9;

    /**
     * The JVM runs this initializer once, when the class is initialized. Reads of the blank final
     * before that point cannot happen from outside code, because any access to the field first
     * triggers initialization.
     */
    static
    {
        // This is the only assignment to the blank final `backend_error_text`. The compiler
        // requires exactly one such definite assignment, so adding another assignment or removing
        // this one would fail compilation.
        backend_error_text = 0x7f060027;
    }

    /**
     * The class is final but has a public constructor, so it can be instantiated. An instance
     * holds no state, because every field is static.
     */
    public SearchResources()
    {
    }

}
