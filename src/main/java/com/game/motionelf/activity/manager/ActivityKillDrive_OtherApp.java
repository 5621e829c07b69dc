/*
 * One-button screen whose single setting button gets a shared listener; back is swallowed, so only
 * finish, with its scale animation, closes it.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityKillDrive_OtherApp extends ActivityBase {
	Button settingButton = null;
	private View.OnClickListener clickListener = new KillDriveOtherAppClickListener(
			this);

	private void initViews() {
		this.settingButton = (Button) this.findViewById(R.id.btn_setting);
		this.settingButton.setOnClickListener(this.clickListener);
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
		this.setContentView(R.layout.activity_kill_drive_other_app);
		this.initViews();
	}
}
