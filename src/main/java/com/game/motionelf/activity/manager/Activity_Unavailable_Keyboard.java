/*
 * Shows the notice that the keyboard cannot be used, with one button wired to
 * UnavailableKeyboardClickListener; every close runs through the overridden finish, so it plays
 * the scale transition.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 键盘不可用提示界面
 */
public class Activity_Unavailable_Keyboard extends ActivityBase {

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	Button settingButton = null;
	/**
	 * Built when the activity is constructed, before onCreate calls initViews, so the button never
	 * gets a null listener.
	 */
	private View.OnClickListener clickListener = new UnavailableKeyboardClickListener(this);

	private void initViews() {
		this.settingButton = (Button) findViewById(R.id.btn_setting);
		this.settingButton.setOnClickListener(this.clickListener);
	}

	@Override
	public void onBackPressed() {
		// Back goes straight to the overridden finish, so it also plays the scale_in/scale_out
		// transition.
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unavailable_keyboard);
		initViews();
	}
}
