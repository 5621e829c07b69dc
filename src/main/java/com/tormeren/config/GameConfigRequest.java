/*
 * String request for the cloud date lookup; its form fields carry the package name and a screen
 * aspect label.
 */
package com.tormeren.config;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.Response;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;

import java.util.HashMap;
import java.util.Map;

class GameConfigRequest extends StringRequest {

	private final String packageName;

	GameConfigRequest(int method,String url,
					  Response.Listener listener,
					  Response.ErrorListener errorListener,  String packageName) {
		super(method, url, listener,errorListener);
		this.packageName = packageName;
	}

	/**
	 * Volley calls this to build the form body of the POST. A width/height ratio of 1.83 or more
	 * is sent as 2:1 and any lower ratio as 16:9, so 1920x1080 sends width 16 and height 9.
	 */
	@Override
	protected Map getParams()
	{
		String height = "";
		String width = "";
		float screenRate = (float) ScreenMetrics.screenWidth / ScreenMetrics.screenHeight;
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
