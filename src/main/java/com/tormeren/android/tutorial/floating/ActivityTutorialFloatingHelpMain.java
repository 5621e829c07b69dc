/*
 * Shows a per-manufacturer picture guide for turning on floating-window permission, with a button
 * that either opens that setting or hands over to ActivityTutorialFloatingHelpOther. Each resume
 * sends the tutorial-closed broadcast. Every resume after the first checks whether the permission
 * is now on, so returning from system settings either completes the guide or reports an unfinished
 * attempt. An authority broadcast received through HelpMainAuthorityReceiver also finishes the
 * activity, and finish unregisters that receiver.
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
import android.widget.ImageView;

import com.common.helper.AppUtils;
import com.tormeren.android.tutorial.flymapping.ActivityTutorialFlymapping;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityTutorialFloatingHelpMain extends ActivityBase
{
	
	/**
	 * true only until the resume that follows onCreate, which comes before the user could visit
	 * the settings.
	 */
	private boolean firstResume = true;
	private Handler handler = new Handler();

	private BroadcastReceiver authorityReceiver = new HelpMainAuthorityReceiver(this);

	public ActivityTutorialFloatingHelpMain() {
	}

	private void showTutorialImage() {
		ImageView imgView = (ImageView) findViewById(R.id.iv_tutorial_help);
		// Stays 0 when no manufacturer check matches, and 0 is then passed to the bitmap loader.
		int imgRaw = 0;
		if (DeviceChecks.isOppo()) {
			imgRaw = R.drawable.tf_oppo;
		} else if (DeviceChecks.isVivo()) {
			imgRaw = R.drawable.tf_vivo;
		} else if (DeviceChecks.isXiaomi()) {
			imgRaw = R.drawable.tf_xiaomi;
		} else if (DeviceChecks.isHuawei()) {
			imgRaw = R.drawable.tf_huawei;
		} else if (DeviceChecks.isMeizu()) {
			imgRaw = R.drawable.tf_meizu;
		}
		imgView.setImageBitmap(AppUtils.loadRawBitmap(this, imgRaw));
	}

	/**
	 * Reports success and sends the authority broadcast. With a positive driverType it hands off
	 * to showHelpThenReturn; otherwise it opens the fly-mapping tutorial and finishes.
	 */
	private void completeGuide() {
		// 开启成功
		BehaviourReporter.reportEvent(110, "开启成功");
		FloatingWindowUtils.sendFloatingAuthorityBroadcast(this);
		if (DeviceExtras.driverType > 0) {
			FloatingWindowUtils.showHelpThenReturn(this, handler);
		} else {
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

	public void unregisterAuthorityReceiver()
	{
		// Errors are swallowed, so a failed or repeated unregister does not throw.
		try {	this.unregisterReceiver(authorityReceiver);	} catch(Exception e) {	}
	}

	@Override
	public void finish()
	{
		unregisterAuthorityReceiver();
		super.finish();
	}

	// 返回事件
	public void onClickBack(View view) {
		this.finish();
	}

	// 立即设置
	public void onClickSetNow(View view) {
		// When DeviceChecks judges this guide enough for the device, it opens the floating-window
		// setting; otherwise it replaces itself with the web-based guide.
		if (DeviceChecks.isMainHelpSufficient(this)) {
			// records
			BehaviourReporter.reportEvent(110, "引导1");

			// ok continue
			FloatingWindowUtils.startFloatingWindow1000(this);
			// The second event is reported only when the tutorial flag in DeviceChecks is set.
			if (DeviceChecks.tutorialStarted) {
				// records
				BehaviourReporter.reportEvent(123, "去开启悬浮窗");
			}
		} else {
			// extra help needed
			Intent intent = new Intent(this, ActivityTutorialFloatingHelpOther.class);
			this.startActivity(intent);
			this.finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

		setContentView(R.layout.activity_tutorial_floating_help_main);

		showTutorialImage();
		registerAuthorityReceiver();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		FloatingWindowUtils.sendTutorialClosedBroadcast(this);

		// Skipping the first resume keeps opening the screen from counting as a return from
		// settings.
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
