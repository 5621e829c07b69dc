/*
 * Handler that, for every message whatever its what value, loads the activity intent's path extra
 * into the web view and then syncs cookies.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.utils.TbsLog;

class PageLoadHandler extends Handler {
	
	final ActivityX5WebView activity;
	
	PageLoadHandler(ActivityX5WebView activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String path = activity.getIntent().getStringExtra("path");

		// The timing covers only the loadUrl call and is logged under time-cost.
		long startTime = System.currentTimeMillis();

		if(path != null && !path.equals("")) {
			activity.webView.loadUrl(path);
		}

		TbsLog.d("time-cost", "cost time: "
				+ (System.currentTimeMillis() - startTime));
		// createInstance must precede getInstance; the cookie sync also runs when no path was
		// given.
		CookieSyncManager.createInstance(activity);
		CookieSyncManager.getInstance().sync();
	}

}
