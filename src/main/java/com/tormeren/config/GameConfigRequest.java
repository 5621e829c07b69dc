package com.tormeren.config;

import com.android.volley.toolbox.z;
import com.android.volley.w;
import com.android.volley.x;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;

import java.util.HashMap;
import java.util.Map;

class GameConfigRequest extends z {

	private final String packageName;

	GameConfigRequest(int method,String url,
					  x listener,
					  w errorListener,  String packageName) {
		super(method, url, listener,errorListener);
		this.packageName = packageName;
	}

	@Override
	protected Map a()
	{
		String height = "";
		String width = "";
		float screenRate = ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;
		if (screenRate >= 1.83f)
		{
			width = "2";
			height = "1";
		} else {
			width = "16";
			height = "9";
		}
		LogUtil.logDebug("getconfig  width:" + width + "  height:" + height + "  base_pkgname:" + packageName);
		Map params = new HashMap();
		params.put("action", "getGameConfig");
		params.put("pkgname", packageName);
		params.put("width", width);
		params.put("height", height);
		return params;
	}
}
