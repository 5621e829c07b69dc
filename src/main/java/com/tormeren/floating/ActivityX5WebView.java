/*
 * Hosts an X5WebView in a full-screen activity. onCreate binds the buttons, installs the
 * JavaScript bridge, chrome client and download handler, and fixes the orientation from the
 * intent. It then posts a message to PageLoadHandler, which loads the intent's path 50 ms later.
 * The clickListener and handler fields route button presses and page loads back into the
 * package-private navigation methods here. When the intent asks for cloud_sync with a package,
 * leaving through exitPage also launches that package.
 */
package com.tormeren.floating;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.X5WebView;
import com.game.motionelf.LayoutIds;
import com.game.motionelf.StringResourceIds;
import com.game.motionelf.ViewIds;

public class ActivityX5WebView extends Activity {
	View topLayout;
	private View bottomLayout;
	TextView titleView;
	Button closeButton;
	Button refreshButton;
	Button shareButton;
	Button leftButton;
	Button rightButton;
	ProgressBar progressBar;
	X5WebView webView;
	String pageTitle;
	private int firstGuide = -1;
	private boolean cloudSync = false;
	private String packageName = "";
	private OrientationListener sensorEventListener;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			// Any exception here is swallowed, so a failed parse only leaves hardware acceleration
			// off.
			if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
				getWindow().setFlags(
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
						WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			}
		}
		catch (Exception e) {
		}

		this.setContentView(LayoutIds.activity_x5webview);

		firstGuide = this.getIntent().getIntExtra("firstGuide", -1);

		topLayout = findViewById(ViewIds.layout_top);
		bottomLayout = findViewById(ViewIds.layout_bottom);

		titleView = (TextView) findViewById(ViewIds.txtTitle);
		closeButton = (Button) findViewById(ViewIds.btn_close);
		refreshButton = (Button) findViewById(ViewIds.btn_refresh);
		shareButton = (Button) findViewById(ViewIds.btn_share);
		leftButton = (Button) findViewById(ViewIds.btn_left);
		rightButton = (Button) findViewById(ViewIds.btn_right);
		progressBar = (ProgressBar) findViewById(ViewIds.loadingProgress);
		AppUtils.requestViewFocus(progressBar);

		View backView = findViewById(ViewIds.layout_back);
		// The back layout gets its own BackClickListener, while the five buttons below share
		// clickListener.
		backView.setOnClickListener(new BackClickListener(this));

		closeButton.setOnClickListener(clickListener);
		refreshButton.setOnClickListener(clickListener);
		shareButton.setOnClickListener(clickListener);
		leftButton.setOnClickListener(clickListener);
		rightButton.setOnClickListener(clickListener);

		webView = (X5WebView) this.findViewById(ViewIds.webview);

		// Exposed to page scripts as the global Android object.
		webView.addJavascriptInterface(new WebBridge(this), "Android");
		webView.setWebChromeClient(new X5WebChromeClient(this));
		webView.setDownloadListener(new DownloadHandler(this));

		// An orientation extra of 0, or a missing one, forces landscape; any other value forces
		// portrait. Both branches hide the top bar.
		int orientation = getIntent().getIntExtra("orientation", 0);
		if (orientation == 0) {
			topLayout.setVisibility(View.GONE);

			this.setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); // 横屏
		}
		else {
			topLayout.setVisibility(View.GONE);

			this.setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); // 竖屏
		}

		// Passing orientation_flag as true skips the OrientationListener entirely, so onDestroy
		// then has nothing to disable.
		boolean noNeedFlag = getIntent().getBooleanExtra("orientation_flag", false);
		if(!noNeedFlag) {
			enableSensorListener();
		}
		
		// Loading is deferred 50 ms to PageLoadHandler instead of running inline; the handler does
		// not read the message's what value.
		handler.sendEmptyMessageDelayed(0, 50);

		readIntentExtras();
	}

	/**
	 * Sets cloudSync only when action is exactly cloud_sync and the package extra is non-empty;
	 * otherwise packageName stays empty and exitPage launches nothing.
	 */
	public void readIntentExtras() {
		String action = getIntent().getStringExtra("action");
		if(action != null && action.equals("cloud_sync")) {
			String packageName = getIntent().getStringExtra("package");
			if(packageName != null && !packageName.equals("")) {
				this.cloudSync = true;
				this.packageName = packageName;
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			return true;
		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sent on every resume, not just the first, so it repeats each time the user comes back to
		// this page.
		Intent intent = new Intent("tormeren_floating_service_event");
		intent.putExtra("action", "close_floating");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		// The null check covers the orientation_flag case, in which no listener was created.
		if (sensorEventListener != null) {
			sensorEventListener.disable();
			sensorEventListener = null;
		}
		super.onDestroy();
	}

	private void enableSensorListener() {
		sensorEventListener = new OrientationListener(this, this);
		sensorEventListener.enable();
	}

	/**
	 * Mirrors the web view's history into the two arrow buttons; with no web view, both are
	 * disabled.
	 */
	final void updateNavButtons() {
		if (webView != null) {
			if (webView.canGoBack()) {
				leftButton.setEnabled(true);
			} else {
				leftButton.setEnabled(false);
			}

			if (webView.canGoForward()) {
				rightButton.setEnabled(true);
			} else {
				rightButton.setEnabled(false);
			}
		} else {
			leftButton.setEnabled(false);
			rightButton.setEnabled(false);
		}
	}
	
	/**
	 * Created during construction, before onCreate runs, so the listener already exists when
	 * onCreate assigns it to the buttons.
	 */
	public View.OnClickListener clickListener = new ActivityClickListener(this);

	final void shareCurrentPage() {
		if(webView != null) {
			showShareMenu();
		}
	}

	final void reloadPage() {
		if(webView != null) {
			webView.reload();
		}
	}

	/**
	 * pageTitle is never assigned in this class, so the share title and text are whatever other
	 * code in the package last set, or null; the current URL fills the title URL, link and site
	 * URL.
	 */
	private void showShareMenu() {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle(pageTitle);
		oks.setTitleUrl(webView.getUrl());
		oks.setText(pageTitle);
		oks.setImageUrl("http://www.vendor.example/images/logo.png");
		oks.setUrl(webView.getUrl());
		oks.setComment("");
		oks.setSite(getString(StringResourceIds.lib_app_name));
		oks.setSiteUrl(webView.getUrl());
		oks.show(this);
		
	}

	final void goBack() {
		if(webView != null && webView.canGoBack()) {
			webView.goBack();
		}
	}

	final void goForward() {
		if(webView != null && webView.canGoForward()) {
			webView.goForward();
		}
	}

	final void postNavUpdate() {
		// runOnUiThread runs the task at once when already on the UI thread and otherwise queues
		// it there.
		runOnUiThread(new NrfToolboxCheckRunnable(this));
	}

	/**
	 * Built at construction like clickListener; the no-argument Handler binds to the looper of the
	 * thread that constructs the activity.
	 */
	public Handler handler = new PageLoadHandler(this);

	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		setResult(RESULT_OK, intent);
		finish();
	}
	
	/**
	 * finish() only schedules the close, so the launch below still runs; the caller receives
	 * result 0 either way.
	 */
	public void exitPage() {
		finishWithResult(0);
		
		if(this.cloudSync) {
			AppUtils.launchApp(this.packageName);
		}
	}

	@Override
	public void onBackPressed() {
		// Back always leaves through exitPage and never steps back through the web history.
		exitPage();
	}

}
