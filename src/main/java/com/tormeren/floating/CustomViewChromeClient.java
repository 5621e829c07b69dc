/*
 * Chrome client for WebFloatingWindow that drives its loading bar, back and forward buttons, title
 * text and full-screen custom views such as video. onShowCustomView swaps the web view's frame for
 * the supplied view and stretches webLayout to fill its parent. onHideCustomView reverses both
 * steps, so the three stored fields link the two calls.
 */
package com.tormeren.floating;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.tormeren.broadcast.LogUtil;
import com.tormeren.floating.layout.ScreenMetrics;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class CustomViewChromeClient extends WebChromeClient {

	final WebFloatingWindow owner;
	/**
	 * The frame taken out while a custom view is shown; onHideCustomView puts it back.
	 */
	View originalView;
	View customView;
	/**
	 * Non-null only between a show and the matching hide. It is cleared right after being
	 * notified, so it is called once.
	 */
	IX5WebChromeClient.CustomViewCallback customViewCallback;

	CustomViewChromeClient(WebFloatingWindow webView) {
		this.owner = webView;
	}

	@Override
	public void onHideCustomView() {
		LogUtil.logDebug("onHideCustomView");
		// Restores the narrow width: 640 scaled by ScreenMetrics.scale and truncated to int, with
		// full parent height. For example, scale 1.5 gives 960 px.
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams((int)(640.0F*ScreenMetrics.scale),RelativeLayout.LayoutParams.MATCH_PARENT);
		owner.webLayout.setLayoutParams(params);

		if (customViewCallback != null) {
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;
		}
		if (customView != null) {
			ViewGroup parent = (ViewGroup) customView.getParent();
			// addView without an index appends, so the restored frame becomes the parent's last
			// child.
			parent.removeView(customView);
			parent.addView(originalView);
			customView = null;
		}
	}

	@Override
	public boolean onJsAlert(WebView wv, String url, String message, JsResult result) {
		return super.onJsAlert(null, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView wv, String url, String message, JsResult result) {
		return super.onJsConfirm(wv, url, message, result);
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is made visible on every update and hidden again only at 100. At that point the
		// back and forward buttons are also re-evaluated from the page history.
		owner.loadingBar.setVisibility(View.VISIBLE);
		owner.loadingBar.setProgress(newProgress);
		if (newProgress == 100) {
			LogUtil.logDebug("onShowCustomView000");
			owner.loadingBar.setVisibility(View.INVISIBLE);
			owner.updateNavButtons();
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView wv, String title) {
		// A null or empty title falls back to the string resource str_lib_text_3. Either way the
		// result is stored in owner.lastUrl.
		if (title == null || title.equals("")) {
			owner.lastUrl = owner.context.getString(StringResourceIds.str_lib_text_3);
		} else {
			owner.lastUrl = title;
		}
		super.onReceivedTitle(wv, title);
	}

	@Override
	public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
		super.onShowCustomView(view, callback);
		LogUtil.logDebug("onShowCustomView");
		RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT);
		owner.webLayout.setLayoutParams(params);

		// Requires the root view to hold a FrameLayout with the webview id, and that frame must
		// have a ViewGroup parent; otherwise the cast or the lookup fails.
		FrameLayout normalView = (FrameLayout) owner.rootView.findViewById(ViewIds.webview);
		ViewGroup viewGroup = (ViewGroup) normalView.getParent();
		viewGroup.removeView(normalView);
		viewGroup.addView(view);
		customView = view;
		originalView = normalView;
		customViewCallback = callback;
	}

}
