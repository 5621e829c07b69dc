package com.game.motionelf.cloudvideo;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * Downloads the live page starts go to the system, which opens the address in a browser.
 */
class MouseSetting implements DownloadListener {
	final Video_DouYu_Activity activity;

	MouseSetting(Video_DouYu_Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// startActivity throws when no app handles the address; the download is then dropped
		// without notice.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(intent);
		} catch (Exception e) {
			// No activity can open the address.
		}
	}
}
