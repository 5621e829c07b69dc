package com.game.motionelf.activity;

/**
 * Request states of the hall's catalog data, shared by ActivityMotionelf and its fragments. Each
 * state is 0 idle, 1 requested, 2 served from the cache, 3 failed, 4 new data arrived.
 * ActivityMotionelf.onCreate sets them all back to 0.
 */
public class DeviceModeState {

	// post_userinfo
	public static int userState = 0;

	/**
	 * Uses the same 0-4 states and the same reset. The field is static, so every screen reads one
	 * value.
	 */
	public static int bleState = 0;

	// get_re_games
	public static int gameListState = 0;

	// get_re_videos
	public static int videoState = 0;

	// get_category_info
	public static int categoryState = 0;

	// get_category_tvgames
	public static int tvCategoryState = 0;

	// get_top_list
	public static int topState = 0;
}
