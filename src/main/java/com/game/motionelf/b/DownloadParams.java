package com.game.motionelf.b;

/**
 * What a download needs: the game's id and name, its icon URL, the file URL and, as tag, the
 * package name the download task is kept under.
 */
public class DownloadParams {

	/**
	 * Every default is overwritten by the only constructor.
	 */
	private int gameId = -1;

	private String gameName = "";

	private String thumbUrl = "";

	private String url = "";

	private String tag = "";

	/**
	 * Values are kept as passed. A null argument stays null despite the empty-string defaults.
	 */
	public DownloadParams(int gameId, String gameName, String thumbUrl, String url, String tag) {
		this.gameId = gameId;
		this.gameName = gameName;
		this.thumbUrl = thumbUrl;
		this.url = url;
		this.tag = tag;
	}

	public int getGameId() {
		return this.gameId;
	}

	public String getGameName() {
		return this.gameName;
	}

	public String getThumbUrl() {
		return this.thumbUrl;
	}

	public String getUrl() {
		return this.url;
	}

	public String getTag() {
		return this.tag;
	}
}
