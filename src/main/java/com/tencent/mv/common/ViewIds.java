/*
 * Holds view identifiers as int constants that callers use in place of raw numbers. Most values
 * are decimal literals, a block of ptr_ entries is hex, and one field is read from the generated R
 * class. The decimal numbers belong to the same range as the hex ones: 2131558400, the smallest
 * here, equals 0x7f0d0000, and the largest, 2131559412, is 0x7f0d03f4. To compare a decimal entry
 * with a hex one, subtract 2131558400 and convert the remainder to hex. Many names also occur in
 * LayoutIds with different numbers, so references should keep the class name.
 */
package com.tencent.mv.common;

import com.tencent.mv.R;

/**
 * view id生成
 *
 */
public final class ViewIds {
    /**
     * These three take consecutive values; 2131559000 minus 2131558400 is 600, which is 0x258, so
     * PtrListView equals 0x7f0d0258.
     */
    public static final int PtrListView = 2131559000;
    public static final int PtrGridView = 2131559001;
    public static final int PtrRecyclerView = 2131559002;
    /**
     * Declared out of value order: header is 2131559234, text 235, sub_text 236, image_frame 237,
     * image 238 and divider 239, counting the last three digits.
     */
    public static final int pull_to_refresh_header = 2131559234;
    public static final int pull_to_refresh_image_frame = 2131559237;
    public static final int pull_to_refresh_sub_text = 2131559236;
    public static final int pull_to_refresh_text = 2131559235;
    public static final int pull_to_refresh_image = 2131559238;
    public static final int pull_to_refresh_divider = 2131559239;
    /**
     * In the blank group, blank at 2131558589 is lowest, blankLayout, declared much further down,
     * takes the next number 590, and blankView at 609 lies apart from the rest.
     */
    public static final int blank_loading = 2131558593;
    public static final int blankTextButton = 2131558596;
    public static final int blankImageButton = 2131558597;
    public static final int blankText = 2131558594;
    public static final int blankSubText = 2131558595;
    public static final int blank = 2131558589;
    public static final int blankIcon = 2131558591;
    public static final int blankView = 2131558609;
    /**
     * submit_area's 2131558541 falls inside the search_ run below, between search_close_btn at 540
     * and search_go_btn at 542.
     */
    public static final int submit_area = 2131558541;


    /**
     * The search_ fields run from 2131558533 to 2131558543, with edit_query at 532 just before
     * them and search_mag_icon at 537 declared far below; search_bar is a different field from
     * searchBar, 2131559327, although the names differ only in an underscore and case.
     */
    public static final int search_bar = 2131558533;
    public static final int search_badge = 2131558534;
    public static final int search_voice_btn = 2131558543;
    public static final int search_button = 2131558535;
    public static final int search_edit_frame = 2131558536;
    public static final int search_go_btn = 2131558542;
    public static final int search_close_btn = 2131558540;
    public static final int search_plate = 2131558538;
    public static final int search_src_text = 2131558539;

    public static final int goback = 2131558734;
    public static final int download_btn = 2131558762;
    public static final int goTips = 2131559027;

    public static final int bar_right_button_share = 2131559069;
    public static final int input = 2131558866;

    public static final int line = 2131559018;
    public static final int more_btn = 2131558824;
    public static final int divider = 2131558886;

    public static final int progress = 2131558832;
    public static final int video_desc = 2131559019;
    /**
     * message, neutralButton, positiveButton and negativeButton are consecutive, 2131558882 to
     * 885, followed by divider at 886 and victim at 887.
     */
    public static final int message = 2131558882;
    public static final int neutralButton = 2131558883;
    public static final int positiveButton = 2131558884;
    public static final int negativeButton = 2131558885;
    public static final int info_text = 2131559243;
    public static final int star_own_number = 2131559244;
    public static final int radiobutton = 2131559241;
    /**
     * The digits at the end of the send_start_ names are part of the names only; their values step
     * by one, 2131559245 to 249, and btn_send_star_cancel continues at 250.
     */
    public static final int send_start_1 = 2131559245;
    public static final int send_start_3 = 2131559246;
    public static final int send_start_5 = 2131559247;
    public static final int send_start_10 = 2131559248;
    public static final int send_start_custom = 2131559249;
    public static final int radio_group = 2131559016;
    public static final int third_party_desc = 2131559020;
    public static final int select_icon = 2131559017;
    public static final int operate_grid = 2131559021;
    public static final int btn_send_star_cancel = 2131559250;
    public static final int share_title_layout = 2131559022;
    public static final int share_grid = 2131559024;
    public static final int downloadDialog = 2131559025;
    public static final int tips = 2131559026;
    /**
     * The custom_star_ entries fill 2131559251 to 255 but are declared out of order: input is 252,
     * send 253, own_num 254.
     */
    public static final int custom_star_icon = 2131559251;
    public static final int custom_star_send = 2131559253;
    public static final int custom_star_own_num = 2131559254;
    public static final int custom_star_input = 2131559252;
    public static final int custom_star_select_all = 2131559255;

    /**
     * ItemTitle through lbs_icon hold 2131559005 to 2131559010, and MyListItem, declared near the
     * end, sits just before them at 2131559004.
     */
    public static final int ItemTitle = 2131559005;
    public static final int ItemText = 2131559006;
    public static final int text = 2131559007;
    public static final int edit = 2131559008;
    public static final int show = 2131559009;
   public static final int lbs_icon = 2131559010;

    public static final int snackbar_text = 2131558665;
    public static final int snackbar_action = 2131558666;
    /**
     * The toast ids run 2131558655 to 657, just below the debug_dialog_ block that starts at 658.
     */
    public static final int custum_toast_refresh_id = 2131558655;
    public static final int custom_toast_refresh_pic = 2131558656;
    public static final int custom_toast_refresh_text = 2131558657;

    /**
     * Here cancel_btn is 2131558642, submit_btn 643 and name_edit_text 644, while the two support_
     * edits sit far off at 2131559350 and 351.
     */
    public static final int name_edit_text = 2131558644;
    public static final int support_contact_edit = 2131559351;
    public static final int support_content_edit = 2131559350;
    public static final int submit_btn = 2131558643;
    public static final int cancel_btn = 2131558642;

    public static final int root = 2131559309;
    public static final int extra_input = 2131559314;

    public static final int input_layout = 2131559312;
    public static final int extra_layout = 2131559313;
    
    /**
     * The debug dialog ids interleave: root 658, content 659, declared further down, close 660,
     * then textViewIP 661, editTextIP 662, textViewPort 663 and editTextPort 664.
     */
    public static final int debug_dialog_root = 2131558658;
    public static final int debug_dialog_close = 2131558660;
    public static final int editTextIP = 2131558662;
    public static final int textViewIP = 2131558661;
    public static final int editTextPort = 2131558664;
    public static final int textViewPort = 2131558663;
    public static final int refreshpage = 2131559411;
    public static final int tagView = 2131558999;
    public static final int desc = 2131558815;
    public static final int label_icon = 2131558998;
    public static final int title_container = 2131558628;
    public static final int edit_query = 2131558532;
    public static final int mv_appbar = 2131558975;
    public static final int mv_toolbar = 2131558976;
    
    public static final int disableHome = 2131558428;
    public static final int activity_chooser_view_content = 2131558501;
    public static final int icon = 2131558506;
    public static final int SearchHistoryList = 2131559337;
    public static final int SearchUserResultList = 2131559336;
    public static final int SearchTipsText = 2131559334;
    public static final int WebViewContainer = 2131559407;
    public static final int tips_layout = 2131559310;

	/**
	 * The toolbar ids run from leftLayout at 2131559063 to toolbarTitle at 072, with rightLayout,
	 * midLayout and bar_right_button_share declared elsewhere in this class taking 066, 071 and
	 * 069.
	 */
	public static final int backBtn = 2131559064;
	public static final int editBtn = 2131559067;
	public static final int toolbarTitle = 2131559072;
	public static final int leftText = 2131559065;
	public static final int otherBtn = 2131559068;
	public static final int end_padder = 2131559227;
	/**
	 * The notification ids fill 2131559215 to 227 without gaps, from first_Line at 215 to
	 * end_padder at 227.
	 */
	public static final int action_divider = 2131559221;
	public static final int action0 = 2131559217;
	public static final int first_Line = 2131559215;
	public static final int time = 2131559223;
	public static final int media_actions = 2131559220;
	public static final int cancel_action = 2131559218;
	public static final int chronometer = 2131559224;
	public static final int status_bar_latest_event_content = 2131559219;
	public static final int text2 = 2131559225;
	public static final int line1 = 2131559222;
	/**
	 * This network_info is a view id, 2131559216, unrelated to the layout constant of the same
	 * name in LayoutIds.
	 */
	public static final int network_info = 2131559216;

	public static final int template_image_holder = 2131558420;

	/**
	 * banner_container is 2131559291 and banner_network_state the next number, although declared
	 * in the opposite order.
	 */
	public static final int banner_network_state = 2131559292;
	public static final int banner_container = 2131559291;

	public static final int noob_pic_container = 2131558956;
	public static final int mask_layout = 2131559092;

	/**
	 * The search bar ids cover 2131559325 to 337, from nickNameHistory to SearchHistoryList, and
	 * are distinct from the search_ fields above despite similar names.
	 */
	public static final int searchbartext = 2131559328;
	public static final int searchIcon = 2131559329;
	public static final int searchbarcancel = 2131559330;
	public static final int searchDeleteIcon = 2131559331;
	public static final int bar_bottom_line = 2131559332;
	public static final int searchTipsView = 2131559333;
	public static final int searchtipsline = 2131559335;
	public static final int searchview = 2131559326;
	public static final int searchBar = 2131559327;
	public static final int nickNameHistory = 2131559325;

	/**
	 * The video_set_ entries are consecutive, 2131559096 to 100, in declaration order.
	 */
	public static final int video_set_container = 2131559096;
	public static final int video_set_cover = 2131559097;
	public static final int video_set_mv_num = 2131559098;
	public static final int video_set_name = 2131559099;
	public static final int video_set_desc = 2131559100;
	public static final int uploadDialogImage = 2131559319;
    public static final int dialogText = 2131559320;
	public static final int loadingdialogRoot = 2131559317;
	public static final int blankLayout = 2131558590;
	public static final int left_words = 2131559042;
	public static final int arrow = 2131559324;
	public static final int footLoading = 2131559318;

	 /**
	  * These three and arrow, 2131559324, form the run 321 to 324.
	  */
	 public static final int check_network_banner = 2131559321;
	 public static final int network_state_text = 2131559323;
	 public static final int warning_icon = 2131559322;

	//for cube ptr
	public static final int ptr_classic_header_rotate_view = 0x7f0d00fd;
	/**
	 * Converting puts these hex values beside the decimal ones: 0x7f0d00fc is 2131558400 plus 252,
	 * giving 2131558652, and ptr_background's 0x7f0d022e is 2131558400 plus 558, giving
	 * 2131558958.
	 */
	public static final int ptr_classic_header_rotate_view_header_last_update = 0x7f0d00fc;
	public static final int ptr_background = 0x7f0d022e;
	public static final int ptr_classic_header_rotate_view_progressbar = 0x7f0d00fe;
	public static final int ptr_text = 0x7f0d022f;
	public static final int ptr_classic_header_rotate_view_header_title = 0x7f0d00fb;
	/**
	 * Unlike the other fields, this value comes from R.id rather than a literal here, so its
	 * number cannot be read off this file or checked against the others by inspection.
	 */
	public static final int ptr_classic_header_rotate_view_header_text = R.id.ptr_classic_header_rotate_view_header_text ;


	/**
	 * content's 2131558659 lies inside the debug_dialog_ run, between root at 658 and close at
	 * 660.
	 */
	public static final int content = 2131558659;
	public static final int radio = 2131558524;
	public static final int rightLayout = 2131559066;
	public static final int midLayout = 2131559071;
	public static final int leftLayout = 2131559063;

    /**
     * From here to the end the fields are ordered by name, uppercase names first, so their
     * neighbours in the file are not their numeric neighbours.
     */
    public static final int MyListItem = 2131559004;
    public static final int WebViewRoot = 2131559406;
    public static final int action_bar = 2131558530;
    public static final int action_bar_activity_content = 2131558400;
    public static final int action_bar_container = 2131558529;
    public static final int action_bar_root = 2131558525;
    public static final int action_bar_spinner = 2131558401;
    public static final int action_bar_subtitle = 2131558499;
    public static final int action_bar_title = 2131558498;
    public static final int action_context_bar = 2131558531;
    public static final int action_menu_divider = 2131558402;
    public static final int action_menu_presenter = 2131558403;
    public static final int action_mode_bar = 2131558527;
    public static final int action_mode_bar_stub = 2131558526;
    public static final int action_mode_close_button = 2131558500;
    public static final int alertTitle = 2131558513;
    /**
     * always, collapseActionView, ifRoom, never and withText hold 2131558474 to 478; they are id
     * numbers, not bit flags that could be combined with OR.
     */
    public static final int always = 2131558474;
    public static final int bar_right_button_save = 2131559352;
    public static final int beginning = 2131558468;
    public static final int board_photo_cnt = 2131558858;
    public static final int board_photo_cnt_icon = 2131558857;
    public static final int board_view_cnt = 2131558861;
    public static final int board_view_cnt_icon = 2131558860;
    public static final int both = 2131558479;
    /**
     * Despite names like center, fill and top, these are identifiers in the 0x7f0d range, such as
     * center at 2131558443, not Gravity values like Gravity.CENTER's 17.
     */
    public static final int bottom = 2131558442;
    public static final int btn_cancel = 2131559316;
    public static final int btn_info = 2131559070;
    public static final int btn_ok = 2131559315;
    public static final int btn_send_star = 2131558599;
    public static final int buttonPanel = 2131558508;
    public static final int button_tmp = 2131558578;
    public static final int card_view = 2131559198;
    public static final int center = 2131558443;
    public static final int center_horizontal = 2131558444;
    public static final int center_vertical = 2131558445;
    public static final int checkbox = 2131558522;
    public static final int clip_horizontal = 2131558457;
    public static final int clip_vertical = 2131558458;
    public static final int collapseActionView = 2131558475;
    public static final int container = 2131558545;
    public static final int contentPanel = 2131558514;
    public static final int custom = 2131558520;
    public static final int customPanel = 2131558519;
    public static final int decor_content_parent = 2131558528;
    public static final int default_activity_button = 2131558504;
    public static final int design_menu_item_action_area = 2131558671;
    public static final int design_menu_item_action_area_stub = 2131558670;
    public static final int design_menu_item_text = 2131558669;
    public static final int design_navigation_view = 2131558668;
    public static final int dialog = 2131558461;
    public static final int disabled = 2131558480;
    public static final int dropdown = 2131558462;
    public static final int empty_button = 2131559355;
    public static final int empty_icon = 2131559353;
    public static final int empty_msg = 2131559354;
    public static final int end = 2131558446;
    public static final int enterAlways = 2131558435;
    public static final int enterAlwaysCollapsed = 2131558436;
    public static final int exitUntilCollapsed = 2131558437;
    public static final int expand_activities_button = 2131558502;
    public static final int expanded_menu = 2131558521;
    public static final int fill = 2131558459;
    public static final int fill_horizontal = 2131558460;
    public static final int fill_vertical = 2131558447;
    public static final int fixed = 2131558495;
    public static final int four_same = 2131558464;
    public static final int framelayout = 2131558405;
    public static final int goforward = 2131559412;
    public static final int grid = 2131559240;
    public static final int gridview = 2131558406;
    public static final int holdonBtn = 2131558679;
    public static final int home = 2131558407;
    public static final int homeAsUp = 2131558429;
    public static final int ifRoom = 2131558476;
    public static final int image = 2131558503;
    public static final int info = 2131558988;
    public static final int item_search_user = 2131558408;
    public static final int item_touch_helper_previous_elevation = 2131558409;
    public static final int left = 2131558448;
    public static final int left_bottom = 2131558470;
    public static final int left_top = 2131558471;
    public static final int line3 = 2131559226;
    public static final int listMode = 2131558425;
    public static final int list_item = 2131558505;
    public static final int loadingImage = 2131558960;
    public static final int material_style_pin_layout = 2131559003;
    public static final int middle = 2131558469;
    public static final int mini = 2131558463;
    /**
     * multiply, screen, src_atop, src_in and src_over are consecutive, 2131558452 to 456.
     */
    public static final int multiply = 2131558452;
    public static final int navigation_header_container = 2131558667;
    public static final int never = 2131558477;
    public static final int nodata_empty_button = 2131559358;
    public static final int nodata_empty_icon = 2131559356;
    public static final int nodata_empty_msg = 2131559357;
    public static final int none = 2131558430;
    public static final int noob_pic = 2131558957;
    public static final int noob_pointer = 2131558955;
    public static final int normal = 2131558426;
    public static final int one_big_three_small = 2131558465;
    /**
     * parallax and pin at 2131558440 and 441 follow scroll at 438, with enterAlways,
     * enterAlwaysCollapsed and exitUntilCollapsed just below at 435 to 437.
     */
    public static final int parallax = 2131558440;
    public static final int parentPanel = 2131558510;
    public static final int photo_cnt = 2131558856;
    public static final int pin = 2131558441;
    public static final int progress_circular = 2131558410;
    public static final int progress_horizontal = 2131558411;
    public static final int pullDownFromTop = 2131558481;
    public static final int pullUpFromBottom = 2131558482;
    public static final int real_content = 2131558412;
    public static final int right = 2131558449;
    public static final int right_bottom = 2131558472;
    public static final int right_top = 2131558473;
    public static final int screen = 2131558453;
    public static final int scroll = 2131558438;
    /**
     * scrollIndicatorUp is 2131558515, scrollView 516, textSpacerNoButtons 517 and
     * scrollIndicatorDown 518.
     */
    public static final int scrollIndicatorDown = 2131558518;
    public static final int scrollIndicatorUp = 2131558515;
    public static final int scrollView = 2131558516;
    public static final int scrollable = 2131558496;
    /**
     * scrollview, 2131558414, and scrollView, 2131558516, differ only in case; Java keeps them as
     * separate fields, so a slip in case silently picks the other id.
     */
    public static final int scrollview = 2131558414;
    public static final int search_mag_icon = 2131558537;
    public static final int select_dialog_listview = 2131558544;
    public static final int sgv = 2131558415;
    public static final int share_desc = 2131559023;
    public static final int shortcut = 2131558523;
    public static final int showCustom = 2131558431;
    public static final int showHome = 2131558432;
    public static final int showTitle = 2131558433;
    public static final int single_pic = 2131558466;
    public static final int snap = 2131558439;
    public static final int spacer = 2131558509;
    public static final int split_action_bar = 2131558416;
    public static final int src_atop = 2131558454;
    public static final int src_in = 2131558455;
    public static final int src_over = 2131558456;
    public static final int start = 2131558450;
    public static final int support_post = 2131559410;
    public static final int tabMode = 2131558427;
    public static final int textContainer = 2131558592;
    public static final int textSpacerNoButtons = 2131558517;
    public static final int three_horizonal = 2131558467;
    public static final int time_picker = 2131559311;
    /**
     * holdonBtn at 2131558679 through updateBtn at 683 form one run, with tipsVersion at 681
     * numbered before tipsMessage at 682.
     */
    public static final int tipsBG = 2131558680;
    public static final int tipsMessage = 2131558682;
    public static final int tipsVersion = 2131558681;
    public static final int title = 2131558507;
    public static final int title_layout = 2131558549;
    public static final int title_template = 2131558512;
    public static final int top = 2131558451;
    public static final int topPanel = 2131558511;
    public static final int up = 2131558421;
    public static final int updateBtn = 2131558683;
    public static final int useLogo = 2131558434;
    public static final int victim = 2131558887;
    public static final int view_cnt = 2131558859;
    public static final int view_offset_helper = 2131558422;
    public static final int viewpager = 2131558423;
    /**
     * webview, 2131558424, is a separate id from WebViewRoot and WebViewContainer, which sit next
     * to each other at 2131559406 and 407.
     */
    public static final int webview = 2131558424;
    public static final int withText = 2131558478;
    public static final int wrap_content = 2131558497;
}
