/*
 * Defines the string keys under which video detail arguments and state go into Bundles and
 * Intents. Each key is the class's simple name, a dot and a suffix, so VIDEO_URL is
 * "DetailKeys.video_url". The KEY_ constants reuse existing keys instead of adding strings, so a
 * value written under one name is read under the other.
 */
package com.tencent.mv.proxy.detail;

import com.tencent.radio.dalvikhack.NotDoVerifyClasses;

public class DetailKeys {

	/**
	 * Must stay above the keys because their initializers read it, and Java rejects a forward
	 * reference. getSimpleName() runs at class initialization, so none of these are compile-time
	 * constants and they cannot serve as switch case labels.
	 */
	private static final String PREFIX = DetailKeys.class.getSimpleName()+".";

	public static final String VIDEO_URL = PREFIX + "video_url";

	public static final String VIDEO_SPEC = PREFIX + "video_spec";

	public static final String VIDEO = PREFIX + "video";

	public static final String LOCAL = PREFIX + "local";

	public static final String VID = PREFIX + "vid";

	public static final String SID = PREFIX + "sid";

	public static final String BARRAGE = PREFIX + "barrage";

	public static final String RECOMMENDED_MV = PREFIX + "recommended_mv";

	public static final String LAST_FRAME = PREFIX + "last_frame";

	public static final String PAUSED = PREFIX + "paused";

	public static final String PLAY_ANYWAY = PREFIX + "play_anyway";

	public static final String PUBLISHED_COMMENT = PREFIX + "published_comment";

	/**
	 * The suffix keeps its upper-case BARRAGE, so the full key is "DetailKeys.published_BARRAGE";
	 * Bundle keys are case-sensitive, so use the constant rather than retyping it.
	 */
	public static final String PUBLISHED_BARRAGE = PREFIX + "published_BARRAGE";

	public static final String BARRAGE_ON = PREFIX + "barrage_on";

	public static final String ERROR_POS = PREFIX + "error_pos";

	public static final String SENDED_STAR_CNT = PREFIX + "sended_star_cnt";

	public static final String SPEC_INDEX = PREFIX + "spec_index";

	public static final String IS_MINIMIZED = PREFIX + "is_minimized";

	public static final String AUTOLIKE = PREFIX + "autolike";

	public static final String ORIENTATION_CHANGED = PREFIX + "orientation_changed";

	public static final String SOURCEID = PREFIX + "sourceid";

	public static final String PLAY_LIST = PREFIX + "play_list";

	public static final String PLAY_LIST_TITLE = PREFIX + "play_list_title";

	public static final String FROM_SET = PREFIX + "from_set";

	public static final String AUTO_FULL_SCREEN = PREFIX + "auto_full_screen";

	public static final String KEEP_STATE = PREFIX + "keep_state";

	public static final String SINGLE_LOOP = PREFIX + "single_loop";

	public static final String MANUAL_FULLSCREEN = PREFIX + "manual_fullscreen";

	public static final String FROM_PLAY_LIST = PREFIX + "from_play_list";

	public static final String IN_KEEP_PLAY_MODE = PREFIX + "in_keep_play_mode";

	public static final String EXIT_TYPE = PREFIX + "exit_type";

	public static final String IN_FLOAT = PREFIX + "in_float";

	public static final String IN_RECOMMEND_TYPE = PREFIX + "in_recommend_type";

	public static final String IN_DISPLAY_VIDEO_SPEC = PREFIX + "in_display_video_spec";

	public static final String IN_PATH = PREFIX + "in_path";

	/** The recommend float layer reads the clicked feed's video id and recommend type under these. */
	public static final String KEY_AID = VID;

	/**
	 * Same string as IN_RECOMMEND_TYPE, so a value put under KEY_TAB is read back under
	 * IN_RECOMMEND_TYPE.
	 */
	public static final String KEY_TAB = IN_RECOMMEND_TYPE;

	/** The float layer opens the full detail with these; VideoDetailFragment.loadFromFloat reads them. */
	public static final String KEY_FROM_RECOMMEND = IN_FLOAT;

	/**
	 * Same string as IN_DISPLAY_VIDEO_SPEC, so one Bundle cannot hold separate values for the two
	 * names.
	 */
	public static final String KEY_SAVED_VIDEO_SPEC = IN_DISPLAY_VIDEO_SPEC;

	public DetailKeys() {
		// dalvik verify hack
		Class<NotDoVerifyClasses> noVerify = NotDoVerifyClasses.class;
	}

}
