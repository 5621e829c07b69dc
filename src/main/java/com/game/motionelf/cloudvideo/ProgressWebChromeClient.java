/*
 * Copies page load progress from the web view into the activity's progress bar. The bar is shown
 * on every update and hidden once progress reaches 100.
 */
package com.game.motionelf.cloudvideo;

import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class ProgressWebChromeClient extends WebChromeClient {
	final Video_DouYu_Activity activity;

	ProgressWebChromeClient(Video_DouYu_Activity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		activity.loadingProgress.setVisibility(View.VISIBLE);
		activity.loadingProgress.setProgress(newProgress);
		if (newProgress == 100) {
			activity.loadingProgress.setVisibility(View.INVISIBLE);
		}
		super.onProgressChanged(view, newProgress);
	}
}
