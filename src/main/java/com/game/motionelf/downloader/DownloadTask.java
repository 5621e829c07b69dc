/*
 * Holds one download's metadata and progress: the source URL, the local file path, the byte range
 * and a status code, with a JSON round trip for saving and restoring it. ServiceDownloader reads
 * and writes these public fields directly while downloading, and other threads change status
 * through pause and cancel. Status 0 marks a task findPendingTask may pick, 2 paused and 3
 * cancelled, and ServiceDownloader sets 4 on completion.
 */
package com.game.motionelf.downloader;

import java.io.File;

import com.common.helper.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 表示一个下载任务。
 */
public class DownloadTask {
	public int id = -1;
	public String thumbUrl = ""; // 图标网络地址
	public String name = ""; // 标题
	public String packageName = ""; // 包名
	public String url = ""; // 下载网络地址
	public String localFile = ""; // 本地下载文件地址
	public String rootPath = "";
	public long fileSize = 0; // 文件大小
	public int status = 0;
	public long completeSize = 0; // 完成大小
	public int threadId = 0; // 线程ID
	public long startPos = 0; // 开始位置
	public long endPos = 0; // 结束位置
	public Object tag=null;
	
	public DownloadTask(){
		tag = null;
	}

	public DownloadTask(int ID,String T,String pkn,String u,String f,String tUrl){
		id = ID;
		name = T;
		packageName = pkn;
		url = u;
		// The file goes in a tempapk subfolder of the root and is named by AppUtils.getRealName of
		// the URL.
		localFile = f + "/tempapk" + "/" + AppUtils.getRealName(url);
		rootPath = f;
		thumbUrl = tUrl;
	}

	/**
	 * Every key is required and is read with the same spelling that toJson writes, including
	 * compeleteSize. A missing key throws JSONException.
	 */
	public DownloadTask(JSONObject jsonObject) throws JSONException
	{
		id = jsonObject.getInt("id");
		thumbUrl = jsonObject.getString("thumb");
		name = jsonObject.getString("name");
		packageName = jsonObject.getString("packageName");
		url = jsonObject.getString("url");
		localFile = jsonObject.getString("localfile");
		rootPath = jsonObject.getString("rootPath");
		fileSize = jsonObject.getLong("fileSize");
		status = jsonObject.getInt("status");
		completeSize = jsonObject.getLong("compeleteSize");
		threadId = jsonObject.getInt("threadId");
		startPos = jsonObject.getLong("startPos");
		endPos = jsonObject.getLong("endPos");
	}

	public JSONObject toJson()
	{
		JSONObject jsonObject = new JSONObject();
		// Any exception is printed, and the object is returned with whatever had been put so far.
		try
		{
			jsonObject.put("thumb", thumbUrl).put("name", name).put("id", id)
					.put("packageName", packageName).put("url", url).put("localfile", localFile)
					.put("rootPath", rootPath).put("fileSize", fileSize)
					.put("status", status).put("compeleteSize", completeSize)
					.put("threadId", threadId).put("startPos", startPos)
					.put("endPos", endPos);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return jsonObject;
	}

	public void pause()
	{
		status = 2;
	}

	public void cancel()
	{
		// When status is 1 the file is kept. If runDownload is reading this task, it sees status
		// 3, stops, and deletes the file itself after closing it.
		if (status != 1)
			deleteLocalFile();
		status = 3;
	}

	public boolean canStart()
	{
		return status == 1
				|| status == 0;
	}

	public boolean isPaused()
	{
		return status == 2;
	}

	public void resetStatus()
	{
		status = 0;
	}

	public void deleteLocalFile()
	{
		File f = new File(localFile);
		if (f.exists()) f.delete();
	}
}
