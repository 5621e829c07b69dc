/*
 * Hosts a WebView page whose address comes from the "path" intent extra. The page has a title, a
 * progress bar, a back button and an optional bottom action button. onCreate configures the
 * settings and attaches chrome and page clients built with this activity; its package-visible
 * fields are there for those clients. Back first closes a full-screen custom view, then walks web
 * history, and only then exits with result 0 after clearing cookies. WebView timers pause and
 * resume with the activity lifecycle.
 */
package com.game.motionelf.activity.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.game.motionelf.R;

public class ActivityWebView extends Activity {
	WebViewChromeClient chromeClient;

	WebViewClientImpl webViewClient;

	WebView webView;
	TextView titleView;
	private Button backButton;
	private Button shareButton;
	ProgressBar progressBar;
	String url;
	FrameLayout fullViewContainer;
	View customView;
	WebChromeClient.CustomViewCallback customViewCallback;
	private View bottomBar = null;
	private Button actionButton = null;

	private void showActionButton() {
		// The bottom bar keeps its layout state unless a non-empty "onAction" text is passed; that
		// text also becomes the button label.
		String actionText = getIntent().getStringExtra("onAction");
		if (actionText != null && !actionText.equals("")) {
			bottomBar.setVisibility(View.VISIBLE);
			actionButton.setText(actionText);
		}
	}

	public void finishWithSuccess() {
		finishWithResult(1);
	}

	public void finishWithResult(final int code) {
		final Intent result = new Intent();
		result.putExtra("result", code);
		this.setResult(RESULT_OK, result);
		finish();
	}

	/**
	 * createInstance runs first because older platform versions need the sync manager to exist
	 * before CookieManager is used. removeAllCookie then clears every cookie held for the app's
	 * WebViews.
	 */
	public void clearCookies() {
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();
	}

	/**
	 * A non-null customView is taken to mean full-screen content is showing.
	 */
	public boolean isCustomViewShowing() {
		return this.customView != null;
	}

	public void hideCustomView() {
		// Lets the chrome client tear down the full-screen view, then forces portrait again.
		this.chromeClient.onHideCustomView();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * The result of 0 is set before reloading and clearing cookies, so the caller still receives
	 * 0.
	 */
	public void onExit() {
		if (webView != null) {
			webView.reload();
		}
		finishWithResult(0);
		clearCookies();
		this.finish();
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_webview);

		webView = (WebView) findViewById(R.id.wv);
		titleView = (TextView) findViewById(R.id.txtTitle);
		backButton = (Button) findViewById(R.id.btn_back);
		shareButton = (Button) findViewById(R.id.btn_share);
		// Sharing starts disabled and half transparent.
		shareButton.setAlpha(.5f);
		shareButton.setEnabled(false);
		progressBar = (ProgressBar) findViewById(R.id.loadingProgress);
		bottomBar = findViewById(R.id.rl_bottom);
		actionButton = (Button) findViewById(R.id.btn_action);
		fullViewContainer = (FrameLayout) findViewById(R.id.video_fullView);


		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE sends every load to the network. A wide viewport with overview mode fits
		// wide pages to the screen width.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setDomStorageEnabled(true);

		chromeClient = new WebViewChromeClient(this);
		webViewClient = new WebViewClientImpl(this);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);

		String url = getIntent().getStringExtra("path");
		// A null or empty path leaves the WebView without a page; nothing is loaded.
		if (url != null && !url.equals("")) {
			webView.loadUrl(url);
		}
		backButton.setOnClickListener(new WebViewBackClickListener(this));
		// The action button is given the refresh listener, so it reloads content rather than
		// closing the page.
		actionButton.setOnClickListener(new WebViewRefreshClickListener(this));
		showActionButton();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isCustomViewShowing()) {
				this.hideCustomView();
			} else if (webView.canGoBack()) {
				webView.goBack();
			} else {
				this.onExit();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Back is always consumed here, so the system never closes the activity directly.
		return true;
	}

	@Override
	protected void onPause() {
		// Pauses the WebView and its timers while the page is hidden; pauseTimers affects every
		// WebView in the process, which is why onResume resumes them.
		if (webView != null) {
			webView.onPause();
			webView.pauseTimers();
		}
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
			webView.resumeTimers();
		}
		// A landscape request survives resume; any other requested orientation is reset to
		// portrait.
		if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
	}


}
