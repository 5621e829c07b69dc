/*
 * Asks whether the user is new or returning for a game's launch tutorial and passes the answer
 * back in the "result" extra. A new user finishes at once with 1. A returning user opens the
 * confirmation page with request code 1, and its result of 1 or 2 is forwarded unchanged. Back
 * returns 0. Analytics page tracking starts in onCreate and ends in finish(), so every exit path
 * goes through finish().
 */
package com.game.motionelf.activity.manager;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.helper.AppUtils;
import com.tormeren.layout.TVRelativeLayout;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;
import com.umeng.analytics.MobclickAgent;

public class ActivitySgameStartTutorial extends ActivityBase {

	Button newButton = null;
	Button oldButton = null;

	/**
	 * Shared by both buttons and built with this activity so it can call back into its click
	 * methods.
	 */
	private View.OnClickListener clickListener = new SgameStartTutorialClickListener(this);

	final void onNewerClicked() {
		AppUtils.reportEventWithDeviceInfo(this, "ClickSmobaNewer");
		finishWithResult(1);
	}

	final void onOlderClicked() {
		AppUtils.reportEventWithDeviceInfo(this, "ClickSmobaOlder");
		Intent intent = new Intent(this, ActivitySgameStartTutorialDoubleCheck.class);
		startActivityForResult(intent, 1);
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	public void initViews() {
		final TVRelativeLayout bg = (TVRelativeLayout) findViewById(R.id.layout_dialog_bg);
		// The background is loaded as a bitmap at runtime and set on the layout, not taken from
		// the layout file.
		final Bitmap image = AppUtils.loadRawBitmap(this, R.drawable.sgame_start_tutorial_13);
		bg.setBackgroundDrawable(new BitmapDrawable(image));
		this.newButton = (Button) findViewById(R.id.btn_new);
		this.oldButton = (Button) findViewById(R.id.btn_old);
		this.newButton.setOnClickListener(this.clickListener);
		this.oldButton.setOnClickListener(this.clickListener);
		// Default focus goes to the new-user button, so key navigation starts there.
		AppUtils.requestFocusForce(this.newButton);
	}

	public void finishWithResult(final int code) {
		final Intent result = new Intent();
		result.putExtra("result", code);
		this.setResult(RESULT_OK, result);
		finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void finish() {
		super.finish();
		MobclickAgent.onPageEnd("王者启动引导");
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Only replies to request code 1 from the confirmation page are handled; a cancelled or
		// unrelated result is ignored.
		if (resultCode == RESULT_OK && requestCode == 1) {
			final int result = data.getIntExtra("result", 0);
			// A result of 0, which the confirmation page sends on back, keeps this page showing so
			// the user can choose again.
			if (result == 0) return;
			if (result == 1) {
				finishWithResult(1);
			} else if (result == 2) {
				finishWithResult(2);
			}
		}
	}

	@Override
	public void onBackPressed() {
		finishWithResult(0);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sgame_start_tutorial);
		initViews();
		MobclickAgent.onPageStart("王者启动引导");
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
