package com.game.motionelf.b;

/**
 * One page request of a game list (get_game_list, get_tvgames_list) or of a collection
 * (get_collection_info). category is the category or collection id (catid / ctid), filter the
 * handway filter (handwayreq; 15 = every kind of pad), order the list type (listtype), page the
 * page number and size the number of games per page (pagesize).
 */
public class GameListParams {

	/**
	 * These are plain public fields, all 0 until the caller fills them. Nothing here checks their
	 * range.
	 */
	public int category = 0;

	public int order = 0;

	public int filter = 0;

	public int page = 0;

	public int size = 0;
}
