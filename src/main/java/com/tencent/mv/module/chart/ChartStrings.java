/*
 * Holds integer string resource ids as static final fields, one name per id, which callers pass to
 * getString. Most fields take their value in the declaration, which makes them compile-time
 * constants, so the compiler copies the number into each caller. Six are blank finals assigned in
 * the static block. Callers read those six at run time, and the first such read initializes this
 * class. Changing a literal value therefore needs its callers recompiled, while changing a
 * static-block value does not.
 */
package com.tencent.mv.module.chart;

/**
 * Integer string resource ids, passed to getString (for example ChartStrings.loading in
 * ChartListFragment). Each value must match an id the packaged resources carry. Otherwise getString
 * returns another string or throws Resources.NotFoundException.
 */
public final class ChartStrings
{
  /**
   * The first nineteen fields hold 2131099648 through 2131099666, each one above the last in
   * declaration order.
   */
  public static final int abc_action_bar_home_description = 2131099648;
  public static final int abc_action_bar_home_description_format = 2131099649;
  public static final int abc_action_bar_home_subtitle_description_format = 2131099650;
  public static final int abc_action_bar_up_description = 2131099651;
  public static final int abc_action_menu_overflow_description = 2131099652;
  public static final int abc_action_mode_done = 2131099653;
  public static final int abc_activity_chooser_view_see_all = 2131099654;
  public static final int abc_activitychooserview_choose_application = 2131099655;
  public static final int abc_capital_off = 2131099656;
  public static final int abc_capital_on = 2131099657;
  public static final int abc_search_hint = 2131099658;
  public static final int abc_searchview_description_clear = 2131099659;
  public static final int abc_searchview_description_query = 2131099660;
  public static final int abc_searchview_description_search = 2131099661;
  public static final int abc_searchview_description_submit = 2131099662;
  public static final int abc_searchview_description_voice = 2131099663;
  public static final int abc_shareactionprovider_share_with = 2131099664;
  public static final int abc_shareactionprovider_share_with_application = 2131099665;
  public static final int abc_toolbar_collapse_description = 2131099666;
  /**
   * Fields are declared in alphabetical order of name, not by value. app_log's 2131099678 follows
   * 2131099666, while 2131099667 and 2131099668 through 2131099676 are held further down by
   * status_bar_notification_info_overflow and the cube_ptr_ fields.
   */
  public static final int app_log = 2131099678;
  public static final int app_name = 2131099679;
  public static final int appbar_scrolling_view_behavior = 2131099680;
  public static final int artist_list_no_content_subtext = 2131099681;
  public static final int artist_list_no_content_text = 2131099682;
  public static final int artist_no_album = 2131099683;
  public static final int artist_no_contributor = 2131099684;
  public static final int artist_no_video = 2131099685;
  public static final int backend_error_sub_text = 2131099686;
  public static final int backend_error_text = 2131099687;
  public static final int banner_network_unavailable = 2131099688;
  public static final int cancel = 2131099689;
  public static final int character_counter_pattern = 2131099691;
  public static final int charts_firstName_tips = 2131099692;
  public static final int charts_rule_cycle_content = 2131099693;
  public static final int charts_rule_cycle_header = 2131099694;
  public static final int charts_rule_on_content = 2131099695;
  public static final int charts_rule_on_header = 2131099696;
  public static final int charts_rule_score_content = 2131099697;
  public static final int charts_rule_score_header = 2131099698;
  public static final int charts_rule_tips = 2131099699;
  public static final int charts_rule_title = 2131099700;
  public static final int charts_rule_under_content = 2131099701;
  public static final int charts_rule_under_header = 2131099702;
  public static final int charts_rule_update_content = 2131099703;
  public static final int charts_rule_update_header = 2131099704;
  public static final int check_upgrade_failed = 2131099705;
  public static final int clear_log = 2131099706;
  public static final int complete_to_merge_log = 2131099708;
  /**
   * These nine values, 2131099668 to 2131099676, sit below every neighbour around them. Lookups go
   * by value, so a field's place in the file has no effect.
   */
  public static final int cube_ptr_hours_ago = 2131099668;
  public static final int cube_ptr_last_update = 2131099669;
  public static final int cube_ptr_minutes_ago = 2131099670;
  public static final int cube_ptr_pull_down = 2131099671;
  public static final int cube_ptr_pull_down_to_refresh = 2131099672;
  public static final int cube_ptr_refresh_complete = 2131099673;
  public static final int cube_ptr_refreshing = 2131099674;
  public static final int cube_ptr_release_to_refresh = 2131099675;
  public static final int cube_ptr_seconds_ago = 2131099676;
  public static final int day = 2131099709;
  public static final int default_board_name = 2131099710;
  public static final int del_title = 2131099711;
  public static final int detail_mv_own_star_number = 2131099712;
  public static final int detail_mv_own_star_number_not_enough = 2131099713;
  public static final int detail_mv_select_star_number = 2131099714;
  public static final int detail_score_title = 2131099715;
  public static final int download = 2131099716;
  public static final int enter_debug_mode = 2131099717;
  public static final int errcode_cancel = 2131099718;
  public static final int errcode_deny = 2131099719;
  public static final int errcode_failed = 2131099720;
  public static final int errcode_like_album = 2131099721;
  public static final int errcode_like_mv = 2131099722;
  public static final int errcode_success = 2131099723;
  public static final int errcode_unknown = 2131099724;
  public static final int errcode_unlike_album = 2131099725;
  public static final int errcode_unlike_mv = 2131099726;
  public static final int exit_comfrim = 2131099727;
  public static final int exit_debug_mode = 2131099728;
  public static final int exit_receive_push = 2131099729;
  public static final int fail_to_send_log = 2131099730;
  public static final int feedback = 2131099731;
  public static final int feedback_content_cannot_exceed_template = 2131099732;
  public static final int feedback_contract_cannot_exceed_template = 2131099733;
  public static final int feedback_failed = 2131099734;
  public static final int feedback_login = 2131099735;
  public static final int feedback_succeed = 2131099736;
  public static final int feedback_title = 2131099737;
  public static final int feedback_title_cannot_exceed_template = 2131099738;
  public static final int follow_no_content_btn_text = 2131099739;
  public static final int follow_no_content_text = 2131099740;
  public static final int h5_protocol = 2131099741;
  /**
   * Blank final with no initializer here, assigned in the static block. That makes it not a
   * constant variable, so it cannot be a switch case label and is not inlined into callers.
   */
  public static final int h5_star_account;
  /**
   * The literal 2131099743 is one above the 2131099742 that the static block gives
   * h5_star_account, so that blank final still continues its neighbours' sequence.
   */
  public static final int h5_version = 2131099743;
  public static final int history_no_content_btn_text = 2131099746;
  public static final int history_no_content_text = 2131099747;
  public static final int impeach = 2131099748;
  public static final int item_download = 2131099749;
  public static final int item_follow = 2131099750;
  public static final int item_history = 2131099751;
  public static final int item_like = 2131099752;
  public static final int item_setting = 2131099753;
  public static final int item_stars = 2131099754;
  public static final int landscape_view = 2131099755;
  public static final int last_refresh_time = 2131099756;
  public static final int like_album_no_content_text = 2131099757;
  public static final int like_mv_no_content_text = 2131099758;
  public static final int like_no_content_btn_text = 2131099759;
  public static final int load_more = 2131099760;
  public static final int load_more_manual = 2131099761;
  /**
   * No two fields in this class share a value. A duplicate would make two names fetch the same
   * text.
   */
  public static final int load_more_no_data = 2131099762;
  /**
   * Blank final set in the static block. ChartListFragment.requestChartsList shows it as the loading
   * placeholder text.
   */
  public static final int loading;
  /**
   * 2131099764 is one above the static-block value of loading, the same pattern as around
   * h5_star_account.
   */
  public static final int loading_failed_for_network = 2131099764;
  public static final int loading_more = 2131099765;
  public static final int log_is_sending = 2131099766;
  public static final int memory_leak = 2131099768;
  public static final int menu_exit = 2131099769;
  public static final int menu_logout = 2131099770;
  public static final int menu_refresh = 2131099771;
  public static final int menu_setting = 2131099772;
  public static final int merge_log = 2131099773;
  public static final int month = 2131099774;
  public static final int more = 2131099775;
  public static final int mv_library_mv_list_no_content_subtext = 2131099776;
  public static final int mv_library_mv_list_no_content_text = 2131099777;
  public static final int mvcollection_my = 2131099778;
  public static final int no_content = 2131099779;
  public static final int no_network = 2131099780;
  public static final int no_network_sub_text = 2131099781;
  public static final int no_network_text = 2131099782;
  /**
   * Blank final read by ChartListFragment.applyResponse for the no-content placeholder when a
   * final result leaves the list empty. Its value 2131099783 from the static block sits between
   * no_network_text's 2131099782 and ok's 2131099784.
   */
  public static final int normal_no_content;
  /**
   * Unlike normal_no_content above it, this is a constant variable, so it could serve as a switch
   * case label and is inlined wherever it is read.
   */
  public static final int ok = 2131099784;
  public static final int please_input_feedback_content = 2131099785;
  public static final int please_input_feedback_title = 2131099786;
  public static final int portrait_view = 2131099787;
  public static final int pull_refresh_load_more = 2131099788;
  public static final int pull_refresh_pull_label = 2131099789;
  public static final int pull_refresh_refreshing_label = 2131099790;
  public static final int pull_refresh_release_label = 2131099791;
  public static final int pull_to_refresh_from_bottom_pull_label = 2131099792;
  public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099793;
  public static final int pull_to_refresh_from_bottom_release_label = 2131099794;
  public static final int pull_to_refresh_pull_label = 2131099795;
  public static final int pull_to_refresh_refreshing_label = 2131099796;
  public static final int pull_to_refresh_release_label = 2131099797;
  public static final int qcloud_player_dialog_video_loading = 2131099798;
  public static final int qzone_player_network_connection_failed = 2131099799;
  public static final int qzone_player_video_load_time_out = 2131099800;
  public static final int recommend_classify_tips = 2131099801;
  public static final int recommend_collection_videocount = 2131099802;
  public static final int reload = 2131099803;
  public static final int search_cancel = 2131099804;
  public static final int search_clear = 2131099805;
  public static final int search_hint = 2131099806;
  public static final int search_hotword = 2131099807;
  public static final int search_hotword_refresh = 2131099808;
  public static final int see_log = 2131099809;
  public static final int send = 2131099810;
  public static final int send_log = 2131099811;
  public static final int send_log_by_mail = 2131099812;
  public static final int send_star_chart_default_nick = 2131099813;
  public static final int send_star_chart_no_content_sub_text = 2131099814;
  public static final int send_star_chart_no_content_text = 2131099815;
  public static final int sending = 2131099816;
  public static final int star_title = 2131099820;
  /**
   * Its 2131099667 is the lowest value after the first nineteen fields. Only its name puts it
   * here.
   */
  public static final int status_bar_notification_info_overflow = 2131099667;
  public static final int string_already_down = 2131099821;
  public static final int string_pause = 2131099822;
  public static final int string_start = 2131099823;
  public static final int succeed_to_send_log = 2131099824;
  public static final int tag_recommend = 2131099825;
  public static final int text_swipe_load_finish = 2131099826;
  public static final int text_swipe_loading_more = 2131099827;
  public static final int tin_bar_back_text = 2131099828;
  public static final int tin_bar_setting_text = 2131099829;
  public static final int tin_copy_so_failed = 2131099830;
  public static final int tin_upgrade_later = 2131099832;
  public static final int tin_upgrade_now = 2131099833;
  /**
   * This field and the next two are blank finals, like loading. Java requires each to be assigned
   * exactly once before class initialization completes, so dropping or repeating an assignment in
   * the static block fails to compile.
   */
  public static final int tips_account_exception;
  public static final int tips_star_not_enough;
  public static final int tips_to_get;
  /**
   * The literal 2131099837 follows the 2131099834 to 2131099836 given to the three blank finals
   * above.
   */
  public static final int titlebar_search = 2131099837;
  public static final int today = 2131099838;
  public static final int upgrade_failed = 2131099839;
  public static final int upgrade_loading = 2131099840;
  public static final int upgrade_new_version = 2131099841;
  public static final int upgrade_none = 2131099842;
  public static final int upload_no_network = 2131099843;
  public static final int upload_pause = 2131099844;
  public static final int wns_log = 2131099845;
  public static final int year = 2131099846;
  public static final int yestoday = 2131099847;
  public static final int zt_switch_content = 2131099848;
  /**
   * 2131099849 is the highest value in the class.
   */
  public static final int zt_switch_title = 2131099849;
  
  /**
   * Runs once, when the class is first initialized, for example the first time ChartListFragment
   * reads ChartStrings.loading. The literal-initialized fields are constant variables, so they
   * already hold their values before this block runs.
   */
  static
  {
    // Each of the six blank finals gets exactly one assignment in this block. Their order among
    // themselves does not change what callers see.
    h5_star_account = 2131099742;
    // getString in ChartListFragment.requestChartsList uses whatever value this line sets, so
    // changing it changes the loading text without recompiling that class.
    loading = 2131099763;
    // Read from applyResponse only when a final result leaves the list empty, so this value
    // matters only on that path.
    normal_no_content = 2131099783;
    // Together with the next two lines, this fills 2131099834 through 2131099836 in declaration
    // order.
    tips_account_exception = 2131099834;
    tips_star_not_enough = 2131099835;
    tips_to_get = 2131099836;
  }
}
