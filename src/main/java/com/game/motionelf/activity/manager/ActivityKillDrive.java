/*
 * Shows a screen with two setting buttons that share one listener. The back key is swallowed, so
 * the screen only closes through finish, which plays a scale animation.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityKillDrive extends ActivityBase {

	Button settingButton1;
	Button settingButton2;
	private View.OnClickListener clickListener;

	/**
	 * Creating the listener in the constructor makes it exist before onCreate calls initViews to
	 * attach it.
	 */
	public ActivityKillDrive() {
		this.settingButton1 = null;
		this.settingButton2 = null;
		this.clickListener = new KillDriveClickListener(this);
	}

	private void initViews() {
		this.settingButton1 = (Button) this.findViewById(R.id.btn_setting_1);
		this.settingButton1.setOnClickListener(this.clickListener);
		this.settingButton2 = (Button) this.findViewById(R.id.btn_setting_2);
		this.settingButton2.setOnClickListener(this.clickListener);
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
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
		this.setContentView(R.layout.activity_kill_drive);
		this.initViews();
	}
}
