package com.tormeren.config;

import com.android.volley.ac;
import com.android.volley.w;
import com.tormeren.broadcast.LogUtil;

class GameConfigErrorListener implements w {

	@Override
	public void a(ac error) {
		LogUtil.logDebug("x9.cfg checkdate err:"+error.getMessage());
		GameConfig.handler.sendEmptyMessage(0);
	}
}
