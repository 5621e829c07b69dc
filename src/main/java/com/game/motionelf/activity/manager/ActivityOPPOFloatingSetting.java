/*
 * Settings prompt with a single USB-setting button that gets focus and a shared listener.
 * finishWithResult returns RESULT_OK with a "result" extra, back is swallowed, and finish plays a
 * scale animation.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityOPPOFloatingSetting extends ActivityBase {
	private Button settingButton = null;
	Button usbSettingButton = null;
	private View.OnClickListener clickListener = new OppoFloatingSettingClickListener(
			this);

	private void initViews() {
		this.usbSettingButton = (Button) findViewById(R.id.btn_usbsetting);
		this.usbSettingButton.setOnClickListener(this.clickListener);

		// Forcing focus onto the button makes a D-pad confirm reach it.
		AppUtils.requestFocusForce(this.usbSettingButton);
	}

	/**
	 * The caller receives RESULT_OK and reads the value from the "result" extra.
	 */
	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	/**
	 * Empty, so the back key never closes this screen.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_oppop_floating_setting);
		initViews();
	}
}
