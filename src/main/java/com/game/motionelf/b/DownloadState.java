/*
 * Carries one game's install, file, download and permission flags plus a progress value, and
 * writes them into a JSON object under short fixed keys. The id has no setter and is assigned only
 * in the constructor, so toJson always writes -1 under "id".
 */
package com.game.motionelf.b;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadState {

	// 游戏id
	private int appId;
	// 是否已安装
	private int installed;
	// apk是否存在
	private int apkExists;
	// 下载状态
	private int downloadStatus;
	// numprocess 下载进度
	private int numProcess;
	// 是否允许下载游戏
	private int enableDownload;

	/**
	 * Every flag starts at -1 and progress starts at 0.
	 */
	public DownloadState() {
		appId = -1;
		installed = -1;
		apkExists = -1;
		downloadStatus = -1;
		numProcess = 0;
		enableDownload = -1;
	}
	
	public int getGameId() {
		return appId;
	}

	public int getInstalled() {
		return installed;
	}

	public void setInstalled(int installed) {
		this.installed = installed;
	}

	public int getApkExists() {
		return apkExists;
	}

	public void setApkExists(int apkExists) {
		this.apkExists = apkExists;
	}

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public int getNumProcess() {
		return numProcess;
	}

	public void setNumProcess(int numProcess) {
		this.numProcess = numProcess;
	}

	public int getEnableDownload() {
		return enableDownload;
	}

	public void setEnableDownload(int enableDownload) {
		this.enableDownload = enableDownload;
	}

	/**
	 * A reader of this JSON must match these keys exactly. If any put throws, the method returns
	 * null instead of a partial object, so callers must check for null.
	 */
	public JSONObject toJson() {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("id", appId).put("isinstall", installed)
					.put("apkexist", apkExists)
					.put("dlstatus", downloadStatus)
					.put("enabledl", enableDownload)
					.put("numprocess", numProcess);
		} catch (JSONException e) {
			e.printStackTrace();
			jsonObj = null;
		}
		return jsonObj;
	}

}
