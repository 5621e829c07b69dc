/*
 * Shows a web page guide for turning on floating-window permission on devices the main picture
 * guide does not cover. The page loads in a WebView with JavaScript, DOM storage and zoom on. As
 * in the main guide, the first resume is ignored and each later resume checks the permission,
 * completing the guide or reporting the return. A received authority broadcast finishes the
 * activity through HelpOtherAuthorityReceiver. Unlike the main guide, the receiver is unregistered
 * in onDestroy, not in finish.
 */
package com.tormeren.android.tutorial.floating;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialFloatingHelpOther extends ActivityBase
{
	private WebView webView = null;

	/**
	 * Lets onResume skip the resume right after onCreate, so only returns from elsewhere are
	 * checked.
	 */
	private boolean firstResume = true;
	private Handler handler = new Handler();

	private BroadcastReceiver authorityReceiver = new HelpOtherAuthorityReceiver(this);

	public ActivityTutorialFloatingHelpOther() {
	}

	private void initWebView()
	{
		webView = (WebView) findViewById(R.id.wv);

		//支持JS
		WebSettings webSetting = webView.getSettings();
		webSetting.setAllowFileAccess(true);
		webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		webSetting.setSupportZoom(true);
		webSetting.setBuiltInZoomControls(true);
		webSetting.setUseWideViewPort(true);
		webSetting.setSupportMultipleWindows(false);
		webSetting.setAppCacheEnabled(true);
		webSetting.setDomStorageEnabled(true);
		webSetting.setJavaScriptEnabled(true);
		webSetting.setGeolocationEnabled(true);

		// The chrome client and view client are separate package classes that get this activity.
		webView.setWebChromeClient(new OtherHelpChromeClient(this));
		webView.setWebViewClient(new OtherHelpWebViewClient(this));
		webView.loadUrl("http://next.vendor.example/read.php?id=722");
	}


	/**
	 * Does the same as the main guide's completion: reports, sends the authority broadcast, then
	 * either shows help and returns or opens the fly-mapping tutorial.
	 */
	private void completeGuide() {
		// 开启成功
		BehaviourReporter.reportEvent(110, "开启成功");
		FloatingWindowUtils.sendFloatingAuthorityBroadcast(this);
		if (DeviceExtras.driverType > 0) {
			FloatingWindowUtils.showHelpThenReturn(this, handler);
		} else {
			// 进入下一步
			Intent intent = new Intent(this, ActivityTutorialFlymapping.class);
			this.startActivity(intent);
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			this.finish();
		}
	}

	public void registerAuthorityReceiver()
	{
		try {
			IntentFilter filter = new IntentFilter("tormeren_gamepad_service_event");
			this.registerReceiver(authorityReceiver, filter, com.game.motionelf.ApplicationApp.GAMEPAD_EVENT_PERMISSION, null);
		} catch(Exception e) {	}
	}

	// 返回事件
	public void onClickBack(View view) {
		this.finish();
	}

	// 立即设置
	public void onClickSetNow(View view) {
		// Does nothing unless DeviceChecks accepts this guide for the device. There is no fallback
		// screen here.
		if (DeviceChecks.isOtherHelpAccepted(this)) {
			// records
			BehaviourReporter.reportEvent(110, "引导2");

			// ok continue
			FloatingWindowUtils.startFloatingWindow1000(this);
			if (DeviceChecks.tutorialStarted) {
				// records
				BehaviourReporter.reportEvent(123, "去开启悬浮窗");
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.activity_tutorial_floating_help_other);

		initWebView();
		registerAuthorityReceiver();
	}

	@Override
	protected void onDestroy() {
		// Exceptions are swallowed, so a receiver that never registered does not break
		// destruction.
		try {	this.unregisterReceiver(authorityReceiver);	} catch(Exception e) {	}
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Sent on every resume, before the permission check.
		FloatingWindowUtils.sendTutorialClosedBroadcast(this);

		// The first resume is skipped. After that, each resume either completes the guide when the
		// permission is on or only reports the return.
		if (firstResume) {
			// ignore
			firstResume = false;
		} else {
			// auth?
			if (DeviceChecks.isFloatingAuthorityOn(this)) {
				// completed
				completeGuide();
			} else {
				// incompleted
				BehaviourReporter.reportEvent(110, "返回大厅");
			}
		}
	}
}
