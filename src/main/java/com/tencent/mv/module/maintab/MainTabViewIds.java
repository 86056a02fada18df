/*
 * Holds one flat table of named int constants for the main-tab package. Each entry is a public
 * static final field of a single final class, so other code reads it as MainTabViewIds.name
 * without creating an object. Nothing here runs: there are no methods, no mutable state and no
 * required call order. Because each field is a compile-time constant, its number is copied into
 * every class that reads it when that class is compiled. The declarations are sorted by name
 * rather than by value, so neighbouring lines seldom hold neighbouring numbers.
 */
package com.tencent.mv.module.maintab;

/**
 * The class is final, so it cannot be subclassed, and every member is a static constant. Since the
 * values are constant expressions, they can serve as case labels in a switch over an int. Two
 * names that share a number would then make a duplicate-label compile error in any switch that
 * used both. If a value here is edited, classes compiled earlier keep the old inlined number until
 * they are rebuilt.
 */
public final class MainTabViewIds {
    /**
     * ItemText is 2131559006 and ItemTitle is 2131559005, yet ItemText comes first because the
     * list follows the names. At the next character, 'e' sorts before 'i'. Names starting with a
     * capital letter, ItemText through WebViewRoot, sit ahead of every lowercase name because
     * capitals have lower character codes.
     */
    public static final int ItemText = 2131559006;
    public static final int ItemTitle = 2131559005;
    public static final int MyListItem = 2131559004;
    /**
     * PtrListView, PtrGridView and PtrRecyclerView hold the consecutive values 2131559000,
     * 2131559001 and 2131559002. Sorting by name lists them Grid, List, Recycler, which is a
     * different order from their values.
     */
    public static final int PtrGridView = 2131559001;
    public static final int PtrListView = 2131559000;
    public static final int PtrRecyclerView = 2131559002;
    public static final int SearchHistoryList = 2131559337;
    public static final int SearchTipsText = 2131559334;
    public static final int SearchUserResultList = 2131559336;
    /**
     * WebViewContainer (2131559407) and WebViewRoot (2131559406) are separate fields from the
     * lowercase webview near the end of the list (2131558424). Java names are case-sensitive, so
     * picking the wrong spelling still compiles but supplies a different number.
     */
    public static final int WebViewContainer = 2131559407;
    public static final int WebViewRoot = 2131559406;
    /**
     * above (2131558491) and blew (2131558492) differ by one even though their lines are far
     * apart. linear (2131558489) and radial (2131558490) sit just below them in value. Nearness in
     * value says nothing about nearness in the listing.
     */
    public static final int above = 2131558491;
    public static final int action0 = 2131559217;
    public static final int actionSheetCancelButton = 2131558678;
    public static final int action_bar = 2131558530;
    /**
     * action_bar_activity_content, at 2131558400, is the smallest number declared here. goforward,
     * at 2131559412, is the largest, so the values span 2131559412 − 2131558400 = 1012. A narrow
     * span does not by itself show that the numbers are distinct.
     */
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558529;
    public static final int action_bar_root = 2131558525;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558499;
    public static final int action_bar_title = 2131558498;
    public static final int action_context_bar = 2131558531;
    public static final int action_divider = 2131559221;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558527;
    public static final int action_mode_bar_stub = 2131558526;
    public static final int action_mode_close_button = 2131558500;
    public static final int activity_chooser_view_content = 2131558501;
    public static final int address = 2131559385;
    public static final int albumLayout = 2131558820;
    public static final int alertTitle = 2131558513;
    public static final int all_check = 2131558781;
    public static final int all_recommend_desc = 2131558699;
    public static final int all_recommend_tag_view = 2131558700;
    public static final int alphabet_condition = 2131559076;
    /**
     * always (2131558474), collapseActionView (…475), ifRoom (…476), never (…477) and withText
     * (…478) form one consecutive run of values. In the name-sorted list they are scattered from
     * the a's to the w's.
     */
    public static final int always = 2131558474;
    public static final int animationLayout = 2131558769;
    public static final int appbar = 2131558601;
    public static final int area_condition = 2131559074;
    public static final int arrow = 2131559324;
    public static final int artist = 2131559056;
    public static final int artistDesc = 2131558687;
    public static final int artist_mv_info_1 = 2131559078;
    public static final int artist_mv_info_2 = 2131559079;
    public static final int artist_panel = 2131558896;
    public static final int attributes_condition = 2131559075;
    public static final int author = 2131558837;
    public static final int avatar = 2131558840;
    public static final int avatar_area = 2131559077;
    public static final int avatar_bg = 2131559199;
    /**
     * back (2131558925), backBtn (2131559064) and back_btn (2131558625) are three independent
     * constants. They differ only in case or an underscore, but each carries its own number, so
     * code must name exactly the one it means.
     */
    public static final int back = 2131558925;
    public static final int backBtn = 2131559064;
    public static final int back_btn = 2131558625;
    public static final int background = 2131558675;
    public static final int backgroundSwitch = 2131558716;
    public static final int banner_container = 2131559291;
    public static final int banner_cover = 2131559107;
    public static final int banner_cover_container = 2131559106;
    public static final int banner_dot = 2131559120;
    public static final int banner_gallery = 2131559119;
    public static final int banner_network_state = 2131559292;
    public static final int bar_bottom_line = 2131559332;
    public static final int bar_right_button_save = 2131559352;
    public static final int bar_right_button_share = 2131559069;
    public static final int bargraphView = 2131558582;
    public static final int bargraphView2 = 2131558583;
    public static final int barrage = 2131558938;
    /**
     * beginning (2131558468) and middle (2131558469) are adjacent, while end (2131558446) is much
     * lower. A set of similar-sounding names need not have neighbouring or ordered values, so
     * compare constants by name, never by arithmetic.
     */
    public static final int beginning = 2131558468;
    public static final int bg_image = 2131559082;
    public static final int blank = 2131558589;
    public static final int blankIcon = 2131558591;
    public static final int blankImageButton = 2131558597;
    public static final int blankLayout = 2131558590;
    public static final int blankSubText = 2131558595;
    public static final int blankText = 2131558594;
    public static final int blankTextButton = 2131558596;
    /**
     * blankView (2131558609) and blank_view (2131558627) are distinct fields despite nearly
     * identical names. blank, blankLayout, blankIcon and blank_loading run 2131558589, …590, …591
     * and …593, with textContainer taking …592 between them.
     */
    public static final int blankView = 2131558609;
    public static final int blank_loading = 2131558593;
    public static final int blank_view = 2131558627;
    public static final int blew = 2131558492;
    public static final int blurCover = 2131558605;
    public static final int blur_bg = 2131558890;
    public static final int blur_layer = 2131558749;
    public static final int board_photo_cnt = 2131558858;
    public static final int board_photo_cnt_icon = 2131558857;
    public static final int board_view_cnt = 2131558861;
    public static final int board_view_cnt_icon = 2131558860;
    public static final int both = 2131558479;
    /**
     * bottom is 2131558442. center (…443), center_horizontal (…444), center_vertical (…445), end
     * (…446), fill_vertical (…447), left (…448), right (…449), start (…450) and top (…451)
     * continue that run. fill (…459), fill_horizontal (…460), clip_horizontal (…457) and
     * clip_vertical (…458) fall elsewhere.
     */
    public static final int bottom = 2131558442;
    public static final int bottom_bar = 2131558755;
    public static final int bottom_bar_area = 2131559035;
    public static final int bottom_bar_line = 2131558766;
    public static final int bottom_bar_title = 2131559036;
    public static final int bottom_input = 2131558600;
    public static final int bottom_opt_panel = 2131558756;
    public static final int bottom_rim = 2131559152;
    /**
     * btn1 and btn2 hold consecutive values, 2131559286 and 2131559287. The numeric suffix in a
     * name does not predict the value in general, as the mButton entries further down show.
     */
    public static final int btn1 = 2131559286;
    public static final int btn2 = 2131559287;
    /**
     * btn_cancel (2131559316), cancel (2131559015), cancel_btn (2131558642) and cancel_action
     * (2131559218) are four separate constants. Because the names overlap in wording, a search for
     * one of them may turn up the others, and swapping them compiles silently.
     */
    public static final int btn_cancel = 2131559316;
    public static final int btn_favorite = 2131559211;
    public static final int btn_history = 2131558819;
    public static final int btn_info = 2131559070;
    public static final int btn_load_img = 2131559277;
    public static final int btn_load_more = 2131559282;
    public static final int btn_load_more2 = 2131559283;
    public static final int btn_more = 2131558881;
    public static final int btn_more_mv = 2131559122;
    public static final int btn_ok = 2131559315;
    public static final int btn_panel = 2131558941;
    public static final int btn_private = 2131558645;
    public static final int btn_refresh = 2131559281;
    public static final int btn_send_star = 2131558599;
    public static final int btn_send_star_cancel = 2131559250;
    public static final int btn_wifi = 2131558552;
    public static final int button = 2131558586;
    public static final int button2 = 2131558587;
    public static final int buttonDragCapture = 2131559264;
    public static final int buttonDragEdge = 2131559263;
    public static final int buttonDragH = 2131559261;
    public static final int buttonDragV = 2131559262;
    public static final int buttonPanel = 2131558508;
    public static final int buttonYoutube = 2131559265;
    public static final int button_panel = 2131558731;
    public static final int button_tmp = 2131558578;
    /**
     * cancel is 2131559015, one below radio_group (…016) and one above del_favorites (…014). This
     * shows how unrelated-looking names in distant parts of the list can still hold adjacent
     * values.
     */
    public static final int cancel = 2131559015;
    public static final int cancel_action = 2131559218;
    public static final int cancel_btn = 2131558642;
    public static final int card_view = 2131559198;
    public static final int category_count = 2131558630;
    public static final int category_name = 2131558629;
    public static final int center = 2131558443;
    public static final int center_horizontal = 2131558444;
    public static final int center_vertical = 2131558445;
    public static final int chartInfoLayout = 2131558846;
    public static final int chartMask = 2131559360;
    public static final int chartRank = 2131558847;
    public static final int chartTitle = 2131558848;
    /**
     * chart_1, chart_2 and chart_3 are 2131559175, …176 and …177. chart_mv_desc_1 to _3 are …172
     * to …174. In each trio the value rises by one as the suffix rises by one, but that pattern
     * holds only where checked like this.
     */
    public static final int chart_1 = 2131559175;
    public static final int chart_2 = 2131559176;
    public static final int chart_3 = 2131559177;
    public static final int chart_list_view = 2131559044;
    public static final int chart_mv_desc_1 = 2131559172;
    public static final int chart_mv_desc_2 = 2131559173;
    public static final int chart_mv_desc_3 = 2131559174;
    public static final int chart_mv_info_1 = 2131559171;
    public static final int charts_group_title = 2131558618;
    public static final int charts_group_title_container = 2131558617;
    public static final int charts_mv_artist = 2131558616;
    public static final int charts_mv_cover = 2131558610;
    public static final int charts_mv_info_container = 2131558619;
    public static final int charts_mv_name = 2131558611;
    public static final int charts_mv_rise = 2131558615;
    public static final int charts_mv_score = 2131558613;
    public static final int charts_mv_seq = 2131558614;
    /**
     * charts_rule_close (2131558621) is one above charts_rule_root (…620). The charts_ prefix
     * otherwise spans 2131558610 to 2131558619, so sorting by name and sorting by value give
     * different sequences for this group.
     */
    public static final int charts_rule_close = 2131558621;
    public static final int charts_rule_root = 2131558620;
    public static final int charts_send_star = 2131558612;
    public static final int check_network_banner = 2131559321;
    public static final int checkbox = 2131558522;
    public static final int chronometer = 2131559224;
    /**
     * classic (2131558493), scale (…494), fixed (…495), scrollable (…496) and wrap_content (…497)
     * take consecutive values. In the name order they are spread from c through w.
     */
    public static final int classic = 2131558493;
    public static final int clip_horizontal = 2131558457;
    public static final int clip_vertical = 2131558458;
    public static final int closePanel = 2131558733;
    public static final int collapseActionView = 2131558475;
    public static final int collapsing_toolbar = 2131558602;
    public static final int collect_cancel = 2131558640;
    public static final int collect_new = 2131558639;
    public static final int collection_icon_flag = 2131558647;
    public static final int collection_mv_count = 2131558649;
    public static final int collection_name = 2131558648;
    public static final int comment_blur_layer = 2131558752;
    public static final int comment_btn = 2131558758;
    public static final int comment_cnt = 2131558871;
    public static final int comment_header = 2131558753;
    public static final int comment_input = 2131558765;
    public static final int comment_input_panel = 2131558764;
    public static final int comment_list = 2131558754;
    public static final int comment_panel = 2131558751;
    public static final int comment_time = 2131558868;
    /**
     * container is 2131558545, container_main …546, container_loading …547 and container_mv_detail
     * …548. In value order main comes before loading, while in the name-sorted list loading comes
     * first.
     */
    public static final int container = 2131558545;
    public static final int container_loading = 2131558547;
    public static final int container_main = 2131558546;
    public static final int container_mv_detail = 2131558548;
    public static final int container_play_list = 2131559011;
    public static final int content = 2131558659;
    public static final int contentPanel = 2131558514;
    public static final int content_list = 2131558750;
    public static final int content_place_holder = 2131559266;
    public static final int contributor = 2131558912;
    public static final int contributorAvatar = 2131558829;
    public static final int contributorNickname = 2131558830;
    public static final int contributorNum = 2131558831;
    public static final int contributorRank = 2131558828;
    public static final int contributorRankIcon = 2131558827;
    public static final int control_panel = 2131558932;
    public static final int cover = 2131558604;
    public static final int cover_1 = 2131558636;
    public static final int cover_2 = 2131558637;
    public static final int cover_3 = 2131558638;
    public static final int cover_image_view = 2131559155;
    public static final int currentRank = 2131558903;
    public static final int currentScore = 2131558902;
    public static final int current_pos = 2131558933;
    public static final int custom = 2131558520;
    public static final int customButtonContainer = 2131558677;
    public static final int customPanel = 2131558519;
    public static final int custom_star_icon = 2131559251;
    public static final int custom_star_input = 2131559252;
    public static final int custom_star_own_num = 2131559254;
    public static final int custom_star_select_all = 2131559255;
    public static final int custom_star_send = 2131559253;
    /**
     * custom_toast_refresh_pic (2131558656) and custom_toast_refresh_text (…657) follow
     * custum_toast_refresh_id (…655). The last name must be written exactly as it stands, since a
     * reference spelled with "custom" instead would not compile. It sorts after the other two
     * because 'u' comes after 'o'.
     */
    public static final int custom_toast_refresh_pic = 2131558656;
    public static final int custom_toast_refresh_text = 2131558657;
    public static final int custum_toast_refresh_id = 2131558655;
    /**
     * cw_0 (2131558485), cw_180 (…486), cw_270 (…487) and cw_90 (…488) are ordered as text,
     * character by character. So cw_90 sorts last, since '9' follows '2', and it also carries the
     * highest of the four values.
     */
    public static final int cw_0 = 2131558485;
    public static final int cw_180 = 2131558486;
    public static final int cw_270 = 2131558487;
    public static final int cw_90 = 2131558488;
    public static final int date = 2131558880;
    public static final int dateText = 2131558826;
    /**
     * For days 1 to 6, each day takes three consecutive values in icon, score, line order. Day 1
     * uses 2131559130, …131 and …132, and day 3 begins at …136, which is 2131559130 + 3×2. The
     * listing shows each group as icon, line, score because "line" sorts before "score".
     */
    public static final int day1_icon = 2131559130;
    public static final int day1_line = 2131559132;
    public static final int day1_score = 2131559131;
    public static final int day2_icon = 2131559133;
    public static final int day2_line = 2131559135;
    public static final int day2_score = 2131559134;
    public static final int day3_icon = 2131559136;
    public static final int day3_line = 2131559138;
    public static final int day3_score = 2131559137;
    public static final int day4_icon = 2131559139;
    public static final int day4_line = 2131559141;
    public static final int day4_score = 2131559140;
    public static final int day5_icon = 2131559142;
    public static final int day5_line = 2131559144;
    public static final int day5_score = 2131559143;
    public static final int day6_icon = 2131559145;
    public static final int day6_line = 2131559147;
    public static final int day6_score = 2131559146;
    /**
     * day7_icon (2131559148) and day7_score (2131559149) continue the three-per-day stride, since
     * 2131559130 + 3×6 = 2131559148.
     */
    public static final int day7_icon = 2131559148;
    public static final int day7_score = 2131559149;
    public static final int debug_dialog_close = 2131558660;
    public static final int debug_dialog_root = 2131558658;
    public static final int decor_content_parent = 2131558528;
    public static final int default_activity_button = 2131558504;
    public static final int del_button = 2131558775;
    public static final int del_favorites = 2131559014;
    public static final int del_text = 2131558776;
    public static final int delete = 2131559376;
    public static final int desc = 2131558815;
    public static final int descHeaderLayout = 2131558685;
    public static final int descMore = 2131558686;
    public static final int desc_layout = 2131559087;
    public static final int design_menu_item_action_area = 2131558671;
    public static final int design_menu_item_action_area_stub = 2131558670;
    public static final int design_menu_item_text = 2131558669;
    public static final int design_navigation_view = 2131558668;
    public static final int detail_blank_img = 2131558872;
    public static final int detail_blank_tip = 2131558873;
    public static final int dialog = 2131558461;
    public static final int dialogText = 2131559320;
    /**
     * disableHome (2131558428), homeAsUp (…429), none (…430), showCustom (…431), showHome (…432),
     * showTitle (…433) and useLogo (…434) form one unbroken run. listMode, normal and tabMode take
     * …425 to …427 just below it.
     */
    public static final int disableHome = 2131558428;
    public static final int disabled = 2131558480;
    public static final int divider = 2131558886;
    public static final int divider2 = 2131559212;
    public static final int doingLayout = 2131558777;
    public static final int doingList = 2131558782;
    public static final int doingNum = 2131558779;
    public static final int doneList = 2131558784;
    public static final int doneNum = 2131558783;
    public static final int doubleChartName = 2131559362;
    public static final int doubleChartRank = 2131559361;
    public static final int doubleCover = 2131559359;
    public static final int doubleMVName = 2131559363;
    public static final int doublePlayNum = 2131559364;
    public static final int down_status = 2131558834;
    public static final int download = 2131559377;
    public static final int downloadDialog = 2131559025;
    public static final int downloadDot = 2131559400;
    public static final int downloadLayout = 2131559397;
    public static final int downloadNum = 2131559399;
    public static final int downloadText = 2131559398;
    public static final int download_btn = 2131558762;
    public static final int download_label = 2131558763;
    /**
     * dragLayout (2131559258), drag1 (…259) and drag2 (…260) are consecutive. buttonDragH,
     * buttonDragV, buttonDragEdge and buttonDragCapture continue the run at …261 to …264.
     */
    public static final int drag1 = 2131559259;
    public static final int drag2 = 2131559260;
    public static final int dragLayout = 2131559258;
    public static final int drag_grid_view = 2131558698;
    public static final int dropdown = 2131558462;
    public static final int duration = 2131558935;
    public static final int edit = 2131559008;
    public static final int editBtn = 2131559067;
    public static final int editTextIP = 2131558662;
    public static final int editTextPort = 2131558664;
    public static final int edit_bottom_bar = 2131559375;
    public static final int edit_favorites = 2131559012;
    public static final int edit_query = 2131558532;
    public static final int edit_text = 2131559041;
    public static final int edit_top_bar = 2131559378;
    public static final int empty_button = 2131559355;
    public static final int empty_icon = 2131559353;
    public static final int empty_msg = 2131559354;
    public static final int end = 2131558446;
    public static final int end_padder = 2131559227;
    /**
     * enterAlways (2131558435), enterAlwaysCollapsed (…436), exitUntilCollapsed (…437), scroll
     * (…438), snap (…439), parallax (…440) and pin (…441) run consecutively. They stop just below
     * bottom at …442.
     */
    public static final int enterAlways = 2131558435;
    public static final int enterAlwaysCollapsed = 2131558436;
    public static final int error = 2131559268;
    public static final int exitUntilCollapsed = 2131558437;
    public static final int expandNickname = 2131559371;
    public static final int expand_activities_button = 2131558502;
    public static final int expanded_menu = 2131558521;
    public static final int explorer_solid_entrace_list_view = 2131558404;
    public static final int extra_input = 2131559314;
    public static final int extra_layout = 2131559313;
    public static final int fakePlayer = 2131559289;
    public static final int fansLabel = 2131558843;
    public static final int fansLayout = 2131559370;
    public static final int fansNum = 2131558844;
    public static final int feedback = 2131558714;
    public static final int feedback_choice = 2131558706;
    public static final int feedback_confirm = 2131558705;
    public static final int feedback_container = 2131559037;
    public static final int feedback_panel = 2131558704;
    public static final int feedback_srt_missed = 2131558708;
    public static final int feedback_video_ad = 2131558710;
    public static final int feedback_video_av = 2131558711;
    public static final int feedback_video_blur = 2131558707;
    public static final int feedback_video_copyright = 2131558712;
    public static final int feedback_video_leg = 2131558709;
    public static final int fill = 2131558459;
    public static final int fill_horizontal = 2131558460;
    public static final int fill_vertical = 2131558447;
    public static final int finish_panel = 2131558921;
    public static final int finish_replay = 2131558922;
    public static final int finish_tip = 2131558923;
    /**
     * firstNameText (2131558674) is one above firstNameTips (…673), and secondNameText is …672.
     * Here the value order is second, tips, first, which differs from the listing.
     */
    public static final int firstNameText = 2131558674;
    public static final int firstNameTips = 2131558673;
    /**
     * first_Line sorts after firstNameTips because the underscore (code 95) is greater than 'N'
     * (code 78). The same rule puts mixed-case names ahead of underscore names that share a
     * prefix.
     */
    public static final int first_Line = 2131559215;
    public static final int fixed = 2131558495;
    public static final int focusCropImageView = 2131559274;
    public static final int focusImageInfo = 2131559275;
    public static final int fold_title = 2131558746;
    public static final int followBtn = 2131558845;
    public static final int followLayout = 2131559387;
    public static final int followNum = 2131559389;
    public static final int followText = 2131559388;
    public static final int footLoading = 2131559318;
    /**
     * four_same (2131558464), one_big_three_small (…465), single_pic (…466) and three_horizonal
     * (…467) hold consecutive values. dialog, dropdown and mini sit just below at …461 to …463.
     */
    public static final int four_same = 2131558464;
    public static final int fragment = 2131558789;
    public static final int framelayout = 2131558405;
    public static final int fullScreen = 2131558939;
    public static final int fullScreen_comment = 2131558737;
    public static final int fullScreen_send_gif = 2131558736;
    public static final int fullScreen_share_panel = 2131558718;
    public static final int fullscreen_send = 2131558744;
    public static final int fullscreen_ugc_panel = 2131558735;
    public static final int gender = 2131559384;
    public static final int get_gift_btn = 2131559150;
    public static final int giftStatus = 2131559405;
    public static final int gift_container = 2131559129;
    public static final int gift_desc = 2131559111;
    public static final int gift_icon = 2131559109;
    public static final int gift_info = 2131559110;
    public static final int goTips = 2131559027;
    public static final int goback = 2131558734;
    /**
     * goforward holds 2131559412, the highest value here. Adding more than 2147483647 − 2131559412
     * = 15924235 to it overflows int and wraps to a negative number, so arithmetic on these
     * constants must stay well within that margin.
     */
    public static final int goforward = 2131559412;
    public static final int grid = 2131559240;
    public static final int gridview = 2131558406;
    public static final int header = 2131559270;
    public static final int header_container = 2131559073;
    public static final int hiTips = 2131558809;
    public static final int highestRank = 2131558905;
    public static final int historyLayout = 2131559401;
    public static final int historyNum = 2131559403;
    public static final int historyText = 2131559402;
    public static final int holdonBtn = 2131558679;
    public static final int home = 2131558407;
    public static final int homeAsUp = 2131558429;
    public static final int home_page_item_subtitle = 2131559128;
    public static final int home_page_item_title = 2131559126;
    public static final int home_page_item_title_name = 2131559127;
    public static final int homepage_footer_container = 2131559121;
    public static final int homepage_header_container = 2131559118;
    public static final int hottest = 2131558623;
    public static final int hottestTab = 2131558692;
    public static final int icon = 2131558506;
    public static final int ifRoom = 2131558476;
    public static final int image = 2131558503;
    public static final int imageInfo = 2131559271;
    public static final int img = 2131558641;
    public static final int info = 2131558988;
    public static final int infoLayout = 2131559383;
    public static final int info_area = 2131559055;
    public static final int info_panel = 2131558877;
    public static final int info_text = 2131559243;
    public static final int input = 2131558866;
    public static final int input_layout = 2131559312;
    public static final int input_line = 2131558865;
    public static final int item_check = 2131558833;
    public static final int item_search_user = 2131558408;
    public static final int item_touch_helper_previous_elevation = 2131558409;
    public static final int item_view_1 = 2131559195;
    public static final int item_view_2 = 2131559196;
    public static final int item_view_3 = 2131559197;
    public static final int ivRefresh = 2131558915;
    public static final int ivSuccess = 2131558864;
    public static final int label_icon = 2131558998;
    public static final int latestTab = 2131558691;
    public static final int lbs_icon = 2131559010;
    public static final int left = 2131558448;
    public static final int leftLayout = 2131559063;
    public static final int leftText = 2131559065;
    /**
     * left_bottom (2131558470), left_top (…471), right_bottom (…472) and right_top (…473) are
     * consecutive. They come straight after middle (…469), although the list places them under l
     * and r.
     */
    public static final int left_bottom = 2131558470;
    public static final int left_rim = 2131559153;
    public static final int left_top = 2131558471;
    public static final int left_words = 2131559042;
    public static final int likeLayout = 2131559394;
    public static final int likeNum = 2131559396;
    public static final int likeText = 2131559395;
    public static final int like_area = 2131559112;
    public static final int like_btn = 2131558760;
    public static final int like_btn_text = 2131558761;
    public static final int like_singer = 2131558898;
    public static final int like_singer_container = 2131558897;
    public static final int line = 2131559018;
    public static final int line1 = 2131559222;
    public static final int line3 = 2131559226;
    public static final int linear = 2131558489;
    public static final int listClose = 2131559233;
    public static final int listMode = 2131558425;
    public static final int listTitle = 2131559231;
    public static final int listView = 2131559269;
    public static final int list_item = 2131558505;
    public static final int list_num = 2131559194;
    public static final int load = 2131559267;
    public static final int loadingImage = 2131558960;
    public static final int loading_error_view = 2131559201;
    public static final int loading_panel = 2131558947;
    public static final int loadingdialogRoot = 2131559317;
    public static final int loginBtn = 2131559386;
    public static final int lycSwitch = 2131558715;
    public static final int mAdherentLayout = 2131558805;
    /**
     * The mButton suffix does not follow the value. mButton1 to mButton3 are 2131558795 to …797,
     * mButton5 to mButton7 are …798 to …800, and mButton4 is …801, the highest of the seven.
     */
    public static final int mButton1 = 2131558795;
    public static final int mButton2 = 2131558796;
    public static final int mButton3 = 2131558797;
    public static final int mButton4 = 2131558801;
    public static final int mButton5 = 2131558798;
    public static final int mButton6 = 2131558799;
    public static final int mButton7 = 2131558800;
    public static final int mContainer = 2131558676;
    public static final int mGuideTagRecyclerView = 2131558812;
    public static final int mHollowBackground = 2131558803;
    public static final int mMovingContent = 2131558807;
    public static final int mNextStepBtn = 2131558811;
    public static final int mPlayerPlaceHolder = 2131559206;
    public static final int mPopLayerContainer = 2131558802;
    public static final int mPopLayerContent = 2131558804;
    public static final int mPopView = 2131558808;
    public static final int mRecyclerView = 2131559202;
    public static final int mRhombicView1 = 2131558853;
    public static final int mRhombicView2 = 2131558854;
    public static final int mRhombicView3 = 2131558855;
    public static final int mRhombicViewContainer = 2131558852;
    public static final int mRoundRectPathView = 2131559242;
    public static final int mShimmerFrameLayout = 2131558810;
    public static final int mTextView = 2131558806;
    public static final int main_content = 2131558816;
    public static final int manage_favorites = 2131559013;
    public static final int mask = 2131558606;
    public static final int mask_deactivated = 2131559214;
    public static final int mask_image = 2131559083;
    public static final int mask_layout = 2131559092;
    public static final int material_style_pin_layout = 2131559003;
    public static final int medal = 2131559200;
    public static final int media_actions = 2131559220;
    public static final int menuFooter = 2131558788;
    public static final int menuHeader = 2131558786;
    public static final int menuItems = 2131558787;
    public static final int message = 2131558882;
    public static final int midLayout = 2131559071;
    public static final int middle = 2131558469;
    public static final int mini = 2131558463;
    public static final int mini_close = 2131558894;
    public static final int mini_cover = 2131558891;
    public static final int mini_info_viewpager = 2131558892;
    public static final int mini_list = 2131558893;
    public static final int mini_mv_title = 2131558888;
    public static final int mini_play_btn = 2131558774;
    public static final int mini_play_container = 2131558773;
    public static final int mini_singer = 2131558889;
    public static final int minibar = 2131558768;
    public static final int more_btn = 2131558824;
    public static final int more_icon = 2131559208;
    public static final int more_panel = 2131558713;
    /**
     * multiply (2131558452), screen (…453), src_atop (…454), src_in (…455) and src_over (…456)
     * form one consecutive run, one past top at …451.
     */
    public static final int multiply = 2131558452;
    /**
     * mvFragment sorts before mv_appbar because 'F' (code 70) is below '_' (code 95). mvview, at
     * the end of the mv names, follows mv_update_time because 'v' (code 118) is above '_'.
     */
    public static final int mvFragment = 2131558684;
    public static final int mvLabel = 2131558842;
    public static final int mvLayout = 2131558850;
    public static final int mvNum = 2131558823;
    public static final int mv_appbar = 2131558975;
    public static final int mv_artist = 2131559160;
    public static final int mv_cover = 2131558991;
    public static final int mv_cover_container = 2131559157;
    public static final int mv_date = 2131559081;
    public static final int mv_desc_layout = 2131559159;
    public static final int mv_detail = 2131559207;
    public static final int mv_info = 2131558895;
    public static final int mv_info_layout = 2131559156;
    public static final int mv_name = 2131559080;
    public static final int mv_notification_cancel = 2131559052;
    public static final int mv_notification_cover = 2131559047;
    public static final int mv_notification_name = 2131559048;
    public static final int mv_notification_next = 2131559051;
    public static final int mv_notification_play_or_pause = 2131559050;
    public static final int mv_notification_singer = 2131559049;
    public static final int mv_rank_cover = 2131559168;
    public static final int mv_rank_mv_seq = 2131559178;
    public static final int mv_rank_one_mv_name = 2131559179;
    public static final int mv_rank_one_singer_name = 2131559180;
    public static final int mv_rank_title_layout = 2131559169;
    public static final int mv_rank_title_mask = 2131559170;
    public static final int mv_recommend_list_view = 2131559060;
    public static final int mv_recommend_list_view_tips = 2131559058;
    public static final int mv_recommend_list_view_tips_text = 2131559059;
    public static final int mv_set_cnt = 2131558748;
    public static final int mv_set_header = 2131558745;
    public static final int mv_set_info = 2131558949;
    public static final int mv_set_like = 2131558953;
    public static final int mv_set_list = 2131558767;
    public static final int mv_set_more = 2131558952;
    public static final int mv_set_name = 2131558747;
    public static final int mv_set_play_cnt = 2131558951;
    public static final int mv_set_statistic = 2131558950;
    public static final int mv_start_cnt = 2131558911;
    public static final int mv_title = 2131558878;
    public static final int mv_toolbar = 2131558976;
    public static final int mv_update_time = 2131559161;
    public static final int mvview = 2131558785;
    public static final int myContribution = 2131558814;
    public static final int myContributionLabel = 2131558813;
    public static final int myProfileFooter = 2131558793;
    public static final int myProfileHeader = 2131558790;
    public static final int myProfileItems1 = 2131558791;
    public static final int myProfileItems2 = 2131558792;
    public static final int name = 2131558987;
    public static final int name_edit_text = 2131558644;
    public static final int navigation_header_container = 2131558667;
    /**
     * negativeButton (2131558885), neutralButton (…883) and positiveButton (…884) are adjacent in
     * value with neutral lowest. Their listed order is negative, neutral, positive.
     */
    public static final int negativeButton = 2131558885;
    public static final int network_info = 2131559216;
    public static final int network_state_text = 2131559323;
    public static final int neutralButton = 2131558883;
    public static final int never = 2131558477;
    public static final int newest = 2131558622;
    public static final int next_tips = 2131558772;
    /**
     * nickName (2131558867) and nickname (2131558841) are two legal, distinct fields because Java
     * names are case-sensitive. nickNameHistory (…9325) is a third one. Check the exact
     * capitalisation at every use.
     */
    public static final int nickName = 2131558867;
    public static final int nickNameHistory = 2131559325;
    public static final int nickname = 2131558841;
    public static final int nodata_empty_button = 2131559358;
    public static final int nodata_empty_icon = 2131559356;
    public static final int nodata_empty_msg = 2131559357;
    public static final int none = 2131558430;
    public static final int noob_pic = 2131558957;
    public static final int noob_pic_container = 2131558956;
    public static final int noob_pointer = 2131558955;
    public static final int normal = 2131558426;
    public static final int notify_container = 2131559108;
    public static final int notify_desc_container = 2131559045;
    public static final int numLayout = 2131558821;
    public static final int one_big_three_small = 2131558465;
    public static final int operate_container = 2131558635;
    public static final int operate_desc = 2131559114;
    public static final int operate_grid = 2131559021;
    public static final int orientationLock = 2131558770;
    public static final int orientationLockTip = 2131558771;
    public static final int otherBtn = 2131559068;
    public static final int other_reason = 2131559105;
    public static final int panel = 2131558703;
    public static final int parallax = 2131558440;
    public static final int parentPanel = 2131558510;
    public static final int pause_btn = 2131558778;
    public static final int personal_desc = 2131558697;
    public static final int photo_cnt = 2131558856;
    public static final int pic = 2131558875;
    public static final int pin = 2131558441;
    public static final int place_holder = 2131559213;
    public static final int playIcon = 2131559229;
    public static final int playMode = 2131559232;
    public static final int playModeTips = 2131559230;
    public static final int playNum = 2131558822;
    public static final int playNumInfoLayout = 2131558849;
    public static final int play_cnt = 2131558876;
    public static final int play_count = 2131559209;
    public static final int play_time = 2131559116;
    public static final int play_times = 2131559158;
    public static final int player_cover = 2131558919;
    public static final int player_layout = 2131558702;
    public static final int player_like_btn = 2131558928;
    public static final int player_loading_icon = 2131558948;
    public static final int player_lyc_switch = 2131558927;
    public static final int player_mask = 2131558920;
    public static final int player_more_btn = 2131558930;
    public static final int player_mvview = 2131558917;
    public static final int player_next_btn = 2131558944;
    public static final int player_play_btn = 2131558943;
    public static final int player_prev_btn = 2131558942;
    public static final int player_progress = 2131558946;
    public static final int player_recommend_btn = 2131558931;
    public static final int player_share_btn = 2131558929;
    public static final int position = 2131559228;
    public static final int positiveButton = 2131558884;
    public static final int private_album_desc = 2131559032;
    public static final int private_album_switch = 2131558646;
    public static final int profile = 2131558986;
    public static final int progress = 2131558832;
    public static final int progress_circular = 2131558410;
    public static final int progress_horizontal = 2131558411;
    public static final int progressbar = 2131558862;
    /**
     * ptr_classic_header_rotate_view_header_text (2131558650), …_header_title (…651),
     * …_header_last_update (…652), ptr_classic_header_rotate_view (…653) and …_progressbar (…654)
     * are consecutive. Their name order differs from their value order.
     */
    public static final int ptr_background = 2131558958;
    public static final int ptr_classic_header_rotate_view = 2131558653;
    public static final int ptr_classic_header_rotate_view_header_last_update = 2131558652;
    public static final int ptr_classic_header_rotate_view_header_text = 2131558650;
    public static final int ptr_classic_header_rotate_view_header_title = 2131558651;
    public static final int ptr_classic_header_rotate_view_progressbar = 2131558654;
    public static final int ptr_text = 2131558959;
    /**
     * both (2131558479), disabled (…480), pullDownFromTop (…481), pullUpFromBottom (…482), restart
     * (…483) and reverse (…484) take consecutive values. withText sits just below at …478.
     */
    public static final int pullDownFromTop = 2131558481;
    public static final int pullUpFromBottom = 2131558482;
    public static final int pull_to_refresh_divider = 2131559239;
    /**
     * pull_to_refresh_header is 2131559234, followed by text …235, sub_text …236, image_frame
     * …237, image …238 and divider …239, all consecutive. grid at …240 continues the run.
     */
    public static final int pull_to_refresh_header = 2131559234;
    public static final int pull_to_refresh_image = 2131559238;
    public static final int pull_to_refresh_image_frame = 2131559237;
    public static final int pull_to_refresh_sub_text = 2131559236;
    public static final int pull_to_refresh_text = 2131559235;
    public static final int radial = 2131558490;
    public static final int radio = 2131558524;
    public static final int radio_group = 2131559016;
    public static final int radio_notification_layout = 2131559046;
    public static final int radiobutton = 2131559241;
    public static final int rank_label = 2131558869;
    public static final int real_content = 2131558412;
    public static final int reason_area = 2131559101;
    public static final int reason_desc = 2131559102;
    public static final int reason_select_icon = 2131559103;
    public static final int reasons_list = 2131559038;
    public static final int recommend_float_player = 2131558413;
    public static final int recommend_mv = 2131558717;
    public static final int recommend_tips_area = 2131559053;
    public static final int recommend_tips_text = 2131559054;
    public static final int recommentArtistLabel = 2131558688;
    public static final int recommentArtistList = 2131558689;
    /**
     * recyclerView (2131558603), recycler_view (2131559089), mRecyclerView (2131559202),
     * swipeRecyclerView (2131558608) and swipe_recyclerview (2131558626) are five separate
     * constants with different values.
     */
    public static final int recyclerView = 2131558603;
    public static final int recycler_view = 2131559089;
    public static final int refresh_btn = 2131559125;
    public static final int refreshpage = 2131559411;
    public static final int replace = 2131559124;
    public static final int replace_container = 2131559123;
    public static final int replay = 2131558732;
    public static final int restart = 2131558483;
    public static final int result_mv_card = 2131558989;
    public static final int result_mv_item = 2131558990;
    public static final int result_mv_more = 2131558993;
    public static final int result_mv_more_text = 2131558994;
    public static final int reverse = 2131558484;
    public static final int right = 2131558449;
    public static final int rightLayout = 2131559066;
    public static final int right_area = 2131558835;
    public static final int right_bottom = 2131558472;
    public static final int right_rim = 2131559154;
    public static final int right_top = 2131558473;
    public static final int root = 2131559309;
    public static final int root_view = 2131558598;
    public static final int scale = 2131558494;
    public static final int score_panel = 2131558901;
    public static final int screen = 2131558453;
    public static final int scroll = 2131558438;
    public static final int scrollIndicatorDown = 2131558518;
    public static final int scrollIndicatorUp = 2131558515;
    /**
     * scrollView (2131558516), scroll_view (2131558696) and scrollview (2131558414) differ only by
     * case or an underscore, yet each has its own number. scroll (…438) is a fourth, unrelated
     * value.
     */
    public static final int scrollView = 2131558516;
    public static final int scroll_view = 2131558696;
    public static final int scrollable = 2131558496;
    public static final int scrollview = 2131558414;
    /**
     * searchBar (2131559327) and search_bar (2131558533) are different fields. searchbartext
     * (…328) and searchbarcancel (…330) sit next to searchBar in value, and searchIcon takes …329
     * between them.
     */
    public static final int searchBar = 2131559327;
    public static final int searchDeleteIcon = 2131559331;
    public static final int searchIcon = 2131559329;
    public static final int searchTipsView = 2131559333;
    public static final int search_association_artist_item = 2131558971;
    public static final int search_association_container = 2131558967;
    public static final int search_association_header_icon = 2131558970;
    public static final int search_association_item = 2131558973;
    public static final int search_association_item_artist = 2131558974;
    public static final int search_association_item_icon = 2131558972;
    public static final int search_association_list = 2131558969;
    public static final int search_badge = 2131558534;
    public static final int search_bar = 2131558533;
    public static final int search_button = 2131558535;
    public static final int search_close_btn = 2131558540;
    public static final int search_edit_frame = 2131558536;
    public static final int search_go_btn = 2131558542;
    public static final int search_history = 2131558966;
    public static final int search_history_delete = 2131558983;
    public static final int search_history_footer = 2131558980;
    public static final int search_history_footer_text = 2131558981;
    public static final int search_history_icon = 2131558982;
    public static final int search_history_item = 2131558984;
    public static final int search_mag_icon = 2131558537;
    public static final int search_plate = 2131558538;
    public static final int search_recommend = 2131558965;
    public static final int search_recommend_container = 2131558961;
    public static final int search_recommend_head = 2131558962;
    public static final int search_recommend_refresh_btn = 2131558963;
    public static final int search_recommend_refresh_text = 2131558964;
    public static final int search_result_container = 2131558968;
    public static final int search_result_list = 2131558985;
    public static final int search_src_text = 2131558539;
    public static final int search_titlebar_cancel = 2131558977;
    public static final int search_titlebar_clear = 2131558979;
    public static final int search_titlebar_icon = 2131558978;
    public static final int search_voice_btn = 2131558543;
    public static final int searchbarcancel = 2131559330;
    public static final int searchbartext = 2131559328;
    public static final int searchtipsline = 2131559335;
    public static final int searchview = 2131559326;
    public static final int secondNameText = 2131558672;
    public static final int seekBar = 2131559288;
    public static final int seekBar1 = 2131558584;
    public static final int seekBar3 = 2131558588;
    public static final int seekBarFocusX = 2131559279;
    public static final int seekBarFocusY = 2131558585;
    public static final int seekBarRenderRadius = 2131559273;
    public static final int seekPos = 2131558940;
    public static final int seeker = 2131558934;
    public static final int selectAll = 2131559379;
    public static final int selectAllLabel = 2131559380;
    public static final int selectIcon = 2131558825;
    public static final int selectLayout = 2131558780;
    public static final int selectTag = 2131558693;
    public static final int select_all_area = 2131559033;
    public static final int select_all_icon = 2131559034;
    public static final int select_dialog_listview = 2131558544;
    public static final int select_icon = 2131559017;
    public static final int select_more = 2131558839;
    public static final int send_btn = 2131559086;
    public static final int send_info = 2131559088;
    public static final int send_star_layout = 2131559085;
    public static final int send_star_panel = 2131558738;
    public static final int send_start = 2131558757;
    /**
     * send_start_1, _3, _5 and _10 hold 2131559245, …246, …247 and …248, rising with the numeric
     * suffix. As text, _10 sorts before _3, so the listing shows 1, 10, 3, 5. send_start_custom
     * follows at …249.
     */
    public static final int send_start_1 = 2131559245;
    public static final int send_start_10 = 2131559248;
    public static final int send_start_3 = 2131559246;
    public static final int send_start_5 = 2131559247;
    public static final int send_start_custom = 2131559249;
    public static final int set_item_more = 2131558954;
    public static final int setting = 2131559381;
    public static final int settingDot = 2131559382;
    public static final int settingEnter = 2131559404;
    public static final int sgv = 2131558415;
    public static final int share_btn = 2131558759;
    public static final int share_desc = 2131559023;
    public static final int share_grid = 2131559024;
    public static final int share_title_layout = 2131559022;
    public static final int shortcut = 2131558523;
    public static final int show = 2131559009;
    public static final int showCustom = 2131558431;
    public static final int showHome = 2131558432;
    public static final int showTitle = 2131558433;
    public static final int singer = 2131558879;
    public static final int singer_fans = 2131558900;
    public static final int singer_name = 2131558899;
    public static final int singleChartName = 2131559367;
    public static final int singleChartRank = 2131559366;
    public static final int singleCover = 2131559365;
    public static final int singleMVName = 2131559368;
    public static final int singlePlayNum = 2131559369;
    public static final int single_pic = 2131558466;
    public static final int size = 2131558838;
    public static final int snackbar_action = 2131558666;
    public static final int snackbar_text = 2131558665;
    public static final int snap = 2131558439;
    public static final int spacer = 2131558509;
    public static final int spec_icon = 2131558996;
    public static final int spec_list = 2131558945;
    public static final int spec_text = 2131558995;
    public static final int split_action_bar = 2131558416;
    public static final int src_atop = 2131558454;
    public static final int src_in = 2131558455;
    public static final int src_over = 2131558456;
    /**
     * star1 (2131558739), star3 (…740), star5 (…741), star10 (…742) and star20 (…743) rise with
     * their suffix. Text sorting lists them 1, 10, 20, 3, 5.
     */
    public static final int star1 = 2131558739;
    public static final int star10 = 2131558742;
    public static final int star20 = 2131558743;
    public static final int star3 = 2131558740;
    public static final int star5 = 2131558741;
    public static final int star_icon = 2131558910;
    public static final int star_num = 2131559084;
    public static final int star_own_number = 2131559244;
    public static final int star_panel = 2131558906;
    public static final int star_panel_blank = 2131558907;
    public static final int star_panel_content = 2131558908;
    public static final int star_rank_header_view = 2131559043;
    public static final int star_start = 2131558909;
    public static final int starsDot = 2131559393;
    public static final int starsLayout = 2131559390;
    public static final int starsNum = 2131559392;
    public static final int starsText = 2131559391;
    public static final int start = 2131558450;
    public static final int start_cnt = 2131558870;
    public static final int status_bar_latest_event_content = 2131559219;
    public static final int subTitle = 2131558607;
    /**
     * sub_video_cell_1 to sub_video_cell_4 are 2131559164 to …167. top_video_cell sits one below
     * at …163.
     */
    public static final int sub_video_cell_1 = 2131559164;
    public static final int sub_video_cell_2 = 2131559165;
    public static final int sub_video_cell_3 = 2131559166;
    public static final int sub_video_cell_4 = 2131559167;
    public static final int submit_area = 2131558541;
    public static final int submit_btn = 2131558643;
    public static final int subtitle = 2131558918;
    public static final int support_contact_edit = 2131559351;
    public static final int support_content_edit = 2131559350;
    public static final int support_post = 2131559410;
    public static final int swipeRecyclerView = 2131558608;
    public static final int swipeRefreshLayout = 2131559285;
    public static final int swipeToLoadLayout = 2131558997;
    public static final int swipe_load_more_footer = 2131558417;
    public static final int swipe_recyclerview = 2131558626;
    public static final int swipe_refresh_header = 2131558418;
    public static final int swipe_target = 2131558419;
    public static final int tabLayout = 2131558690;
    public static final int tabMode = 2131558427;
    public static final int tabSubTitle = 2131559257;
    public static final int tabTitle = 2131559256;
    public static final int tabs = 2131558624;
    public static final int tagList = 2131558695;
    public static final int tagListLayout = 2131558694;
    public static final int tagTitle = 2131558851;
    public static final int tagView = 2131558999;
    public static final int tag_container = 2131558631;
    public static final int tag_cover = 2131558632;
    public static final int tag_desc = 2131558634;
    public static final int tag_icon = 2131559374;
    public static final int tag_icon_bg = 2131559372;
    public static final int tag_layout = 2131559373;
    public static final int tag_name = 2131558633;
    public static final int template_image_holder = 2131558420;
    public static final int text = 2131559007;
    public static final int text2 = 2131559225;
    public static final int textContainer = 2131558592;
    public static final int textFocusX = 2131559278;
    public static final int textFocusY = 2131559280;
    public static final int textRadius = 2131559272;
    public static final int textSpacerNoButtons = 2131558517;
    public static final int textViewIP = 2131558661;
    public static final int textViewPort = 2131558663;
    public static final int third_label = 2131558836;
    public static final int third_party_desc = 2131559020;
    public static final int three_horizonal = 2131558467;
    public static final int time = 2131559223;
    public static final int time_picker = 2131559311;
    public static final int tip = 2131558874;
    public static final int tips = 2131559026;
    public static final int tipsBG = 2131558680;
    public static final int tipsMessage = 2131558682;
    public static final int tipsVersion = 2131558681;
    public static final int tips_container = 2131559204;
    public static final int tips_layout = 2131559310;
    public static final int title = 2131558507;
    public static final int title_container = 2131558628;
    public static final int title_layout = 2131558549;
    public static final int title_template = 2131558512;
    /**
     * Each to_ name and its _icon partner differ by one, with the plain name lower: to_Copy is
     * 2131558729 and to_Copy_icon …730. By value the pairs run QZ (…719), QQ, Moments, WeChat,
     * Sina, Copy (…729). Sorting by name gives Copy, Moments, QQ, QZ, Sina, WeChat.
     */
    public static final int to_Copy = 2131558729;
    public static final int to_Copy_icon = 2131558730;
    public static final int to_Moments = 2131558723;
    public static final int to_Moments_icon = 2131558724;
    public static final int to_QQ = 2131558721;
    public static final int to_QQ_icon = 2131558722;
    public static final int to_QZ = 2131558719;
    public static final int to_QZ_icon = 2131558720;
    public static final int to_Sina = 2131558727;
    public static final int to_Sina_icon = 2131558728;
    public static final int to_WeChat = 2131558725;
    public static final int to_WeChat_icon = 2131558726;
    public static final int to_start_rank = 2131558913;
    public static final int toast_icon = 2131559061;
    public static final int toast_tips = 2131559062;
    public static final int toggleButton = 2131559284;
    public static final int toolbar = 2131558794;
    public static final int toolbarTitle = 2131559072;
    public static final int toolbar_search = 2131558817;
    public static final int toolbar_search_text = 2131558818;
    public static final int top = 2131558451;
    public static final int topPanel = 2131558511;
    public static final int top_bar = 2131558924;
    public static final int top_line = 2131559104;
    public static final int top_mv_artist = 2131559192;
    public static final int top_mv_cover = 2131559187;
    public static final int top_mv_desc = 2131559190;
    public static final int top_mv_desc_layout = 2131559188;
    public static final int top_mv_layout = 2131559162;
    public static final int top_mv_play_times = 2131559191;
    public static final int top_mv_title = 2131559189;
    public static final int top_mv_update_time = 2131559193;
    public static final int top_opt_panel = 2131558926;
    public static final int top_rim = 2131559151;
    public static final int top_video_cell = 2131559163;
    public static final int topvideo_container = 2131559113;
    public static final int tvLoadMore = 2131558863;
    public static final int up = 2131558421;
    public static final int upBangTime = 2131558904;
    public static final int up_arrow = 2131559205;
    public static final int updateBtn = 2131558683;
    public static final int update_time = 2131559095;
    public static final int uplevelBtn = 2131559203;
    public static final int uploadDialogImage = 2131559319;
    public static final int uploadTime = 2131559210;
    public static final int useLogo = 2131558434;
    public static final int victim = 2131558887;
    public static final int video_artist = 2131559094;
    public static final int video_container = 2131558701;
    public static final int video_cover = 2131559091;
    public static final int video_desc = 2131559019;
    public static final int video_info_container = 2131559117;
    public static final int video_play_times = 2131559093;
    /**
     * video_set_1 to video_set_3 are 2131559184 to …186, consecutive and in suffix order.
     * video_set_info (…181), video_set_play_times (…182) and video_set_artist (…183) sit just
     * below them.
     */
    public static final int video_set_1 = 2131559184;
    public static final int video_set_2 = 2131559185;
    public static final int video_set_3 = 2131559186;
    public static final int video_set_artist = 2131559183;
    public static final int video_set_container = 2131559096;
    public static final int video_set_cover = 2131559097;
    public static final int video_set_desc = 2131559100;
    public static final int video_set_info = 2131559181;
    public static final int video_set_mv_num = 2131559098;
    public static final int video_set_name = 2131559099;
    public static final int video_set_play_times = 2131559182;
    public static final int video_spec = 2131558937;
    public static final int video_spec_container = 2131558936;
    public static final int video_time = 2131559115;
    public static final int video_time_layout = 2131558992;
    public static final int video_view = 2131558916;
    public static final int videocount = 2131559057;
    public static final int videolist_container = 2131559090;
    /**
     * viewPager (2131559290) and viewpager (2131558423) are distinct fields, and so are
     * mini_info_viewpager and the others that contain the word. Only the exact name selects a
     * given value.
     */
    public static final int viewPager = 2131559290;
    public static final int view_cnt = 2131558859;
    public static final int view_offset_helper = 2131558422;
    public static final int viewpager = 2131558423;
    public static final int warning_icon = 2131559322;
    public static final int webview = 2131558424;
    public static final int widgitSeekBar = 2131559276;
    public static final int withText = 2131558478;
    /**
     * wrap_content is the last name in the sorted listing and holds 2131558497, the top of the run
     * that starts at classic.
     */
    public static final int wrap_content = 2131558497;

    /**
     * The public no-argument constructor makes new MainTabViewIds() legal, but the resulting
     * object has no instance fields or methods. All data is reached through the static fields, so
     * callers never need an instance.
     */
    public MainTabViewIds() {
    }
}
