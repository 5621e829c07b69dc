/*
 * Fetches a per-game profile file from a cloud service and keeps a local copy current.
 * fetchCloudConfig stores the package, file name and handler in static fields, then queues a
 * request whose reply goes to CloudDateListener, which calls checkCloudDate. checkCloudDate either
 * reports success at once or starts a CloudConfigDownloader thread running downloadCloudFile. A
 * finished download is rewritten by processCachedFile and reported as message 1 on the handler. A
 * failure at any step falls back to GameConfig.fetchGameConfig for the same package.
 */
package com.tormeren.config;

import android.content.SharedPreferences;
import android.os.Handler;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class CloudConfig {
	static String currentPackage = null;

	static String cloudFileName = "";
	private static Handler handler = null;
	public static boolean cacheEnabled = false;

	/**
	 * Acts only when the name ends in ".fdg", contains the fixed package string and the file
	 * exists. On screens with a width/height ratio below 1.83, every portrait touch point with y
	 * above 0.4 goes through adjustX and adjustY. The set is saved back in all cases, so on wider
	 * screens it is saved unchanged.
	 */
	public static void processCachedFile(String fileName) {
		if (fileName.endsWith(".fdg") && fileName.contains("com.tencent.tmgp.sgame")) {
			File configFile = new File(AppState.configDir, fileName);
			if (configFile.exists()) {
				ProfileSet map = ProfileStore.readProfiles(configFile);
				double screenRatio = (double) ScreenMetrics.screenWidth
						/ ScreenMetrics.screenHeight;
				if (screenRatio < 1.83f) {
					for (int i = 0; i < map.portraitProfiles.size(); i++) {
						Profile profilemap = (Profile) map.portraitProfiles.get(i);
						for (int j = 0; j < profilemap.touchPoints.size(); j++) {
							KeyBinding2 TouchMap =(KeyBinding2) profilemap.touchPoints.get(j);
							if (TouchMap.y > 0.4) {
								TouchMap.x = GameConfig.adjustX(TouchMap.x);
								TouchMap.y = GameConfig.adjustY(TouchMap.y);
							}
						}
					}
				}
				ProfileStore.saveProfiles(configFile, map);

			}
		}
	}

	public static void fetchCloudConfig(final String gameBundle,
			final Handler myHandler) {
		currentPackage = gameBundle;
		cloudFileName = currentPackage + ".cloud.fdg";
		final String finalGameBundle = AppState.resolveWhitelistedPackage(gameBundle);
		handler = myHandler;
		// method 1 is a POST request
		GameConfigRequest cloudDateRequest = new GameConfigRequest(
				1,
				"https://api.gamepad.example/api/android",
				new CloudDateListener(myHandler),
				new CloudDateErrorListener(myHandler),
				finalGameBundle);
		AppState.requestQueue.add(cloudDateRequest);

	}

	/**
	 * Runs on the download thread. It reads the whole body and replaces any old file in configDir.
	 * On an exception it logs the error, drops the stored date and calls the GameConfig fallback
	 * instead.
	 */
	public static void downloadCloudFile(String downloadUrl, String name) {

		try {
			URL url = new URL(downloadUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3 * 1000);
			InputStream inStream = conn.getInputStream();
			byte[] data = readStream(inStream);
			File file = new File(AppState.configDir + name);
			if (file.isFile() && file.exists()) {
				file.delete();
			}
			File fileDir = new File(AppState.configDir);
			if (!fileDir.exists()) {
				fileDir.mkdirs();
			}

			File x9File = new File(fileDir, name);
			FileOutputStream outStream = new FileOutputStream(x9File);
			// The body is decoded with the platform default charset and saved as GB2312 bytes.
			String strData = new String(data);
			byte[] file2data = strData.getBytes("GB2312");
			outStream.write(file2data);
			if (outStream != null) {
				outStream.close();
			}
			if (inStream != null) {
				inStream.close();
			}
			processCachedFile(name);
			LogUtil.logDebug("cloud.fdg download success");
			handler.sendEmptyMessage(1);

		} catch (Exception e1) {
			LogUtil.logDebug("cloud.fdg download err:" + e1.getMessage());
			// With the date removed, the next checkCloudDate reads -1 and downloads again, even if
			// the server date has not changed.
			AppState.appContext.getSharedPreferences("Config_Date", 0).edit()
					.remove("date").commit();
			e1.printStackTrace();
			GameConfig.fetchGameConfig(currentPackage, handler);
		}

	}

	/**
	 * Reads to the end of the stream in 1024-byte chunks. An empty stream yields an empty array,
	 * and the input stream is not closed here.
	 */
	public static byte[] readStream(final InputStream inStream)
			throws IOException {
		byte[] buffer = new byte[1024];
		int len = -1;
		ByteArrayOutputStream outstream = new ByteArrayOutputStream();
		while ((len = inStream.read(buffer)) != -1) {
			outstream.write(buffer, 0, len);
		}
		outstream.close();
		return outstream.toByteArray();
	}

	/**
	 * Downloads when the cached file is missing, when no date is stored, or when the server date
	 * is newer; otherwise it sends message 1 at once. For example, with a stored date of 100, a
	 * server date of 120 downloads, while 100 or 90 only reports success.
	 */
	static void checkCloudDate(Long date, String cloudUrl) {
		// The path is built by concatenation, so it names the file that downloadCloudFile writes
		// only if configDir ends with a separator.
		File cloudFile = new File(AppState.configDir  + cloudFileName);
		if (cloudFile.isFile() && cloudFile.exists()) {
			SharedPreferences cloundDateSP = AppState.appContext
					.getSharedPreferences("Config_Date", 0);
			long originDate = cloundDateSP.getLong("date", -1);
			SharedPreferences.Editor editor = cloundDateSP.edit();
			editor.putLong("date", date);
			editor.commit();
			if (originDate != -1) {
				if (date > originDate) {
					startDownload(cloudUrl);
				} else {
					handler.sendEmptyMessage(1);
				}
			} else {
				startDownload(cloudUrl);
			}
		} else {
			startDownload(cloudUrl);
		}

	}

	private static void startDownload(String cloudUrl) {
		Thread downloadThread = new Thread(new CloudConfigDownloader(cloudUrl));
		downloadThread.start();
	}

}
