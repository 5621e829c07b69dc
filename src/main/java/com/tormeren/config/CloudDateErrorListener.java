package com.tormeren.config;

import android.os.Handler;

import com.android.volley.ac;
import com.android.volley.w;
import com.tormeren.broadcast.LogUtil;

class CloudDateErrorListener implements w {

	private final Handler handler;

	CloudDateErrorListener(Handler handler){
		this.handler = handler;
	}

	@Override
	public void a(ac error) {
		LogUtil.logDebug("cloud.fdg checkdate err:" + error.getMessage());
		GameConfig.fetchGameConfig(CloudConfig.currentPackage, handler);
	}
}
