/*
 * Prompts the user to turn on a three-finger screenshot gesture and shows a device-specific
 * instruction picture with a button for settings. Opening and cancelling are both reported as
 * behaviour event 122, with different labels. Back returns result 1 through finishWithResult. Any
 * resume after PermissionChecks.grantRequested is set also returns result 1.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.tormeren.helper.PermissionChecks;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.DeviceChecks;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 该类用于提示用户设置手机三指截屏功能
 */
public class ActivityThreeFinger extends ActivityBase {

	private ImageView descImage;

	private void initViews() {
		this.settingButton = (Button) findViewById(R.id.btn_setting);
		this.settingButton.setOnClickListener(this.clickListener);
		this.descImage = (ImageView) findViewById(R.id.iv_desc);
	}

	// 返回上层Activity
	public void finishWithResult(final int code) {
		final Intent intent = new Intent();
		intent.putExtra("result", code);
		this.setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		// Runs after super.finish(), so every exit, including finishWithResult, gets the scale
		// transition.
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void onBackPressed() {
		finishWithResult(1);
		// Cancelling still returns result 1, the same code as the granted path in onResume; only
		// the reported label differs.
		BehaviourReporter.reportEvent(122, "取消");
	}

	Button settingButton = null;
	private View.OnClickListener clickListener = new ThreeFingerClickListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_three_finger);
		initViews();
		BehaviourReporter.reportEvent(122, "弹出提示框");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The device checks do not exclude each other, so if several match, the last one sets the
		// picture. If none match, the layout's default stays.
		if (DeviceChecks.isOppo()) {
			descImage.setBackgroundResource(R.drawable.three_finger_oppo);
		}
		if (DeviceChecks.isXiaomi()) {
			descImage.setBackgroundResource(R.drawable.three_finger_mi);
		}
		if (DeviceChecks.isOnePlus()) {
			descImage.setBackgroundResource(R.drawable.three_finger_oneplus);
		}
		// Checked on every resume, so coming back from the settings page that btn_setting opened
		// closes the prompt with result 1. The opener clears the flag before starting this page.
		if (PermissionChecks.grantRequested) finishWithResult(1);
	}

}
