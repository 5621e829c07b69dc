/*
 * Shows a full-screen web page in an overlay window added through WindowManager, not inside an
 * activity. create() inflates the layout and wires the buttons. It also sets up an X5 web view
 * with a chrome client, a download listener and a JavaScript bridge, then adds the overlay.
 * showUrl, hide, clearPage and destroy act on that state afterwards. Closing is reported by
 * sending message 0 to the handler passed in, and the bridge sends message 100 to the same
 * handler.
 */
package com.tormeren.floating;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.ViewIds;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class FloatingWebView {
	
	public Context context=null;
	/**
	 * Receives 0 from notifyClose and 100 from WebJsBridge2.importCFG.
	 */
	Handler handler=null;
	WebView webView=null;
	

	View floatingView;
	Button closeButton		;
	Button refreshButton;
	Button shareButton;
	Button leftButton;
	Button rightButton;
	ProgressBar progressBar;
	/**
	 * Set by FloatingWebChromeClient from the page title.
	 */
	String pageTitle=null;
	private WindowManager windowManager ;

	public FloatingWebView(Context context,Handler handler) {
		this.context=context;
		this.handler=handler;
	}
	/**
	 * Enables each arrow button only when the history allows that direction; with no web view,
	 * both are disabled. The buttons must already have been set by create().
	 */
	final void updateNavButtons() {
		if (webView != null) {
			if (webView.canGoBack())
				leftButton.setEnabled(true);
			else
				leftButton.setEnabled(false);
			if (webView.canGoForward())
				rightButton.setEnabled(true);
			else
				rightButton.setEnabled(false);
		} else {
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
		}
	}
	
	/**
	 * One listener instance serves all five buttons and tells them apart by identity.
	 */
	public View.OnClickListener clickListener = new FloatingWebClickListener(this);

	/**
	 * Opens the current URL in another app through an ACTION_VIEW intent. FLAG_ACTIVITY_NEW_TASK
	 * is required when starting an activity from a non-activity context such as a service. Any
	 * exception, such as no app handling the URL, is swallowed, and the overlay is closed either
	 * way.
	 */
	final void openInBrowser() {
		if (webView != null) {
			try {
				Intent intent = new Intent("android.intent.action.VIEW");
				intent.setData(Uri.parse(webView.getUrl()));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
			} catch (Exception ex) {
			}
			notifyClose();
		}
	}

	final void goBack() {
		if (webView != null && webView.canGoBack())
			webView.goBack();
	}

	final void goForward() {
		if (webView != null && webView.canGoForward())
			webView.goForward();
	}

	/**
	 * Only hides the overlay; the window stays attached and the page stays loaded.
	 */
	public void hide(){
        if (floatingView != null){
            floatingView.setVisibility(View.GONE);
        }

	}
	/**
	 * Does nothing until create() has run. The page is loaded before the view is made visible.
	 */
	public void showUrl(String url){
        if (floatingView != null){
			webView.loadUrl(url);
			floatingView.setVisibility(View.VISIBLE);
        }
	}
	public boolean isShowing(){
		return  (floatingView != null && floatingView.getVisibility() == View.VISIBLE)?true:false;
	}
	/**
	 * Requires create() to have run; if webView is still null, this throws NullPointerException.
	 */
	public void clearPage(){
        webView.loadUrl("");
	}

    /**
     * Tears down in this order: blank the page, hide the view, remove it from the window manager,
     * then drop the references so a later create() builds a fresh overlay. A second call does
     * nothing, because floatingView is null by then.
     */
    public void destroy(){
        if (floatingView != null){
            clearPage();
            floatingView.setVisibility(View.GONE);
            windowManager.removeView(floatingView);
            windowManager=null;
            floatingView=null;
        }
    }
	public void create(){
		floatingView = View.inflate(context, LayoutIds.service_floating_webview_fullscreen, null);
		closeButton = (Button) floatingView.findViewById(ViewIds.btn_close);
		refreshButton = (Button) floatingView.findViewById(ViewIds.btn_refresh);
		shareButton = (Button) floatingView.findViewById(ViewIds.btn_share);
		leftButton = (Button) floatingView.findViewById(ViewIds.btn_left);
		rightButton = (Button) floatingView.findViewById(ViewIds.btn_right);
		progressBar = (ProgressBar)floatingView.findViewById(ViewIds.loadingProgress);

		closeButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		// The layout's webview must be an X5WebView, or this cast throws ClassCastException.
		webView = (X5WebView) floatingView.findViewById(ViewIds.webview);
		Bundle bundle = new Bundle();
		bundle.putBoolean("standardFullScreen", true);
		bundle.putBoolean("supportLiteWnd", false);
		bundle.putInt("DefaultVideoScreen", 1);
		// Video options are passed through the X5 extension's generic misc-method call.
		webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", bundle);

		WebSettings webSettings = webView.getSettings();
		// LOAD_NO_CACHE skips the HTTP cache, while the app cache and DOM storage set below stay
		// on for page scripts.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setUseWideViewPort(true);

		// 不支持多窗口
		webSettings.setSupportMultipleWindows(false);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// 使支持javascript
		webSettings.setJavaScriptEnabled(true);
		// 支持地理位置
		webSettings.setGeolocationEnabled(true);
		// 设置缓存的容量，这里设置为最大
		long appCacheMaxSize = Long.MAX_VALUE;
		webSettings.setAppCacheMaxSize(appCacheMaxSize);
		// These storage directories come from getDir with mode 0, which is the private app mode.
		webSettings.setAppCachePath(context.getDir("appcache", 0).getPath());
		webSettings.setDatabasePath(context.getDir("databases", 0).getPath());
		webSettings.setGeolocationDatabasePath(context.getDir("geolocation", 0).getPath());
		webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);

		// Exposes WebJsBridge2 to page scripts as the global object named Android.
		webView.addJavascriptInterface(new WebJsBridge2(this),"Android");

		webView.setWebChromeClient(new FloatingWebChromeClient(this));
		webView.setDownloadListener(new FloatingDownloadListener(this));
		windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		// The window type depends on the device. For SDK levels from KITKAT up to, but not
		// including, N_MR1, when the manufacturer string lacks the name tested below, it uses
		// TYPE_TOAST with full-screen flags. Otherwise it uses TYPE_PHONE, which becomes
		// TYPE_SYSTEM_ERROR with full-screen flags when the model check in AppUtils passes.
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		// 控制层是在最上面
		if (!android.os.Build.MANUFACTURER.toLowerCase().contains("xiaomi")
				&& android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT
				&& android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.N_MR1) {
			params.type = WindowManager.LayoutParams.TYPE_TOAST;
			params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
		} else {
			params.type = WindowManager.LayoutParams.TYPE_PHONE;
			if (AppUtils.isVivoModel()) {
				params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ERROR;
				params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
				params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
			}
		}

		// Not focusable, so key events go to the window behind it. Not touch modal, so touches
		// outside its bounds pass through. With MATCH_PARENT size, though, it still covers the
		// whole screen.
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
		params.gravity = Gravity.CENTER;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		
		// 设置背景是透明的
		params.format = PixelFormat.TRANSPARENT;
		// Any failure from addView, such as a missing overlay permission, is not caught here and
		// reaches the caller.
		windowManager.addView(floatingView, params);

	}

	/**
	 * Only posts message 0; the handler's owner decides how to close.
	 */
	public void notifyClose(){
		handler.sendEmptyMessage(0);
	}
}
