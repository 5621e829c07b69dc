/*
 * Warns that the TCP/IP connection is unavailable and offers a settings button. The static
 * instance lets other code reach the page while it is showing: onCreate sets it and finish()
 * clears it. Each resume checks DeviceExtras.driverType and closes the page once it is positive,
 * for example after coming back from settings.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tormeren.broadcast.DeviceExtras;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * TCP/IP 连接不可用提示界面
 */
public class Activity_Unavailable_Tcpip extends ActivityBase {

	public static Activity_Unavailable_Tcpip instance = null;

	@Override
	public void finish() {
		super.finish();
		instance = null;
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	Button settingButton = null;
	private View.OnClickListener clickListener = new UnavailableTcpipClickListener(this);

	private void initViews() {
		this.settingButton = (Button) findViewById(R.id.btn_setting);
		this.settingButton.setOnClickListener(this.clickListener);
	}

	@Override
	public void onBackPressed() {
		// Back closes through finish(), so instance is cleared and the scale transition plays; no
		// result is set.
		finish();
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		setContentView(R.layout.activity_unavailable_tcpip);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (DeviceExtras.driverType > 0) {
			finish();
		}
	}
}
