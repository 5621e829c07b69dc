package com.tormeren.floating;

import android.content.Intent;
import android.net.Uri;

import com.tencent.smtt.sdk.DownloadListener;

/**
 * A download link in the in-app browser is handed to the system (ACTION_VIEW).
 */
class DownloadHandler implements DownloadListener {
	final ActivityX5WebView owner;

	DownloadHandler(ActivityX5WebView activity) {
		this.owner = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		// A malformed url, or one no app can open, throws. The exception is swallowed, so the
		// download just does not start.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			owner.startActivity(intent);
		} catch (Exception e) {
		}
	}
}
