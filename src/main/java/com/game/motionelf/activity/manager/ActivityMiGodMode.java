/*
 * One-button settings screen. onCreate reports event 121 and clears the AppUtils.enabled flag;
 * back reports the same event and closes. Each resume logs the PermissionChecks state and closes
 * the screen once shouldFinish has been set.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.helper.AppUtils;
import com.tormeren.helper.PermissionChecks;
import com.tormeren.broadcast.BehaviourReporter;
import com.tormeren.broadcast.LogUtil;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

public class ActivityMiGodMode extends ActivityBase {
	
	Button button = null;

	/**
	 * Package-visible; once it is true, the next onResume calls finish.
	 */
	boolean shouldFinish = false;

	private View.OnClickListener clickListener = new MiGodModeClickListener(this);

	private void initViews() {
		this.button = (Button) this.findViewById(R.id.btn_setting);
		this.button.setOnClickListener(this.clickListener);
	}

	@Override
	public void finish() {
		super.finish();
		this.overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	public void onBackPressed() {
		this.finish();
		// Same event id as in onCreate.
		BehaviourReporter.reportEvent(121, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_mi_god_mode);

		this.initViews();

		BehaviourReporter.reportEvent(121, "");
		// A static flag, so clearing it here affects every reader of AppUtils.enabled.
		AppUtils.enabled = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		LogUtil.logDebug("ActivityMiGodMode:" + PermissionChecks.getState());
		if (shouldFinish) {
			finish();
		}
	}
}
