package com.tormeren.floating;

import android.content.Intent;

import com.tormeren.broadcast.AppUtils;

/**
 * The page's DFU button (WebBridge.goDFUTool): opens the nRF Toolbox app for the pad's firmware
 * update when it is installed, otherwise says that it is needed. Runs on the UI thread.
 */
class NrfToolboxCheckRunnable implements Runnable {
	static final String NRF_TOOLBOX_PACKAGE = "no.nordicsemi.android.nrftoolbox";

	final ActivityX5WebView owner;

	NrfToolboxCheckRunnable(ActivityX5WebView activity) {
		this.owner = activity;
	}

	@Override
	public void run() {
		Intent intent = owner.getPackageManager().getLaunchIntentForPackage(NRF_TOOLBOX_PACKAGE);
		// getLaunchIntentForPackage gives null when the app is not installed or has no launcher
		// activity; then only the toast shows.
		if (intent != null) {
			owner.startActivity(intent);
		} else {
			AppUtils.showToast("请先安装 nRF Toolbox");
		}
	}
}
