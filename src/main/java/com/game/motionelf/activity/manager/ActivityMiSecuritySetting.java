/*
 * Settings prompt with cancel and USB-setting buttons that share one listener. initViews reads
 * "type", sets the title and colours part of the step hint. finishWithResult returns RESULT_OK
 * with a "result" extra to the caller; back closes with the default result.
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityMiSecuritySetting extends ActivityBase {
	Button cancelButton = null;
	Button usbSettingButton = null;
	private int type = 0;
	private View.OnClickListener clickListener = new MiSecuritySettingClickListener(
			this);

	private void initViews() {
		// Defaults to 0 when the intent lacks "type".
		this.type = this.getIntent().getIntExtra("type", 0);

		this.cancelButton = (Button) this.findViewById(R.id.btn_cancel);
		this.usbSettingButton = (Button) this.findViewById(R.id.btn_usbsetting);

		this.cancelButton.setOnClickListener(this.clickListener);
		this.usbSettingButton.setOnClickListener(this.clickListener);

		TextView mTitle = (TextView) this.findViewById(R.id.tv_title);
		if (this.type == 1) {
			mTitle.setText("");
		} else {
			mTitle.setText("");
		}

		// hint
		TextView mTitleSetp = (TextView) this.findViewById(R.id.tv_title_step);
		String title = this.getResources().getString(
				R.string.str_mi_security_setting_step);
		SpannableString ss = new SpannableString(title);
		// Colours characters at indices 2 and 3 (the end index is exclusive) with opaque ARGB
		// 0xfffb2e2e; the string resource must be at least 4 characters long, or setSpan throws.
		ss.setSpan(new ForegroundColorSpan(0xfffb2e2e), 2, 4,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTitleSetp.setText(ss);

		// Forcing focus onto the USB-setting button makes a D-pad confirm reach it first.
		AppUtils.requestFocusForce(this.usbSettingButton);
	}

	/**
	 * The caller receives RESULT_OK and reads the chosen value from the "result" extra.
	 */
	public void finishWithResult(int result) {
		Intent intent = new Intent();
		intent.putExtra("result", result);
		this.setResult(RESULT_OK, intent);
		this.finish();
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);

	}

	@Override
	public void onBackPressed() {
		// Default back handling ends the activity with RESULT_CANCELED unless a result was set
		// earlier.
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mi_security_setting);
		this.initViews();
	}
}
