/*
 * Confirmation step opened by the tutorial page for returning users. It returns 1 for start, 2 for
 * next time and 0 for back, in the "result" extra. Each exit goes through finishWithResult, which
 * sets the result before finish() so the caller's onActivityResult receives it. finish() also
 * closes the analytics page session that onCreate started.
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

/**
 * 王者荣耀启动引导确认界面
 */
public class ActivitySgameStartTutorialDoubleCheck extends ActivityBase {

	Button startButton = null;
	Button nextTimeButton = null;

	private View.OnClickListener clickListener = new SgameStartTutorialDoubleCheckClickListener(this);

	final void onStartClicked() {
		AppUtils.reportEventWithDeviceInfo(this, "ClickSmobaStart");
		finishWithResult(1);
	}

	final void onNextTimeClicked() {
		AppUtils.reportEventWithDeviceInfo(this, "ClickSmobaNextTime");
		finishWithResult(2);
	}

	public void initViews() {
		// The layout reuses the ids btn_new and btn_old for the start and next-time buttons.
		this.startButton = (Button) findViewById(R.id.btn_new);
		this.nextTimeButton = (Button) findViewById(R.id.btn_old);
		final TVRelativeLayout bg = (TVRelativeLayout) findViewById(R.id.layout_bg);
		final Bitmap image = AppUtils.loadRawBitmap(this, R.drawable.sgame_start_tutorial_2);
		bg.setBackgroundDrawable(new BitmapDrawable(image));
		this.startButton.setOnClickListener(this.clickListener);
		this.nextTimeButton.setOnClickListener(this.clickListener);
		AppUtils.requestFocusForce(this.startButton);
	}

	/**
	 * setResult has to run before finish(); a result set after finishing is not delivered to the
	 * caller.
	 */
	public void finishWithResult(final int code) {
		final Intent result = new Intent();
		result.putExtra("result", code);
		this.setResult(RESULT_OK, result);
		finish();
		// Swaps the default close transition for the scale animation, which only works when called
		// right after finish().
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void finish() {
		super.finish();
		MobclickAgent.onPageEnd("王者启动引导二次确认");
	}

	@Override
	public void onBackPressed() {
		finishWithResult(0);
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sgame_start_tutorial_doublecheck);
		initViews();
		MobclickAgent.onPageStart("王者启动引导二次确认");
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
