/*
 * Shows the full-screen prompt with one settings button, which gets a
 * VivoX21FullScreenClickListener and forced focus; enterFullScreen opens the system settings and
 * closes the prompt.
 */
package com.game.motionelf.activity.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.common.helper.AppUtils;
import com.game.motionelf.R;
import com.game.motionelf.activity.ActivityBase;

/**
 * 提示 vivo 全面屏手机在设置中为本应用开启全屏显示
 */
public class ActivityVivoX21FullScreen extends ActivityBase {
	Button fullScreenButton = null;
	private View.OnClickListener clickListener = new VivoX21FullScreenClickListener(this);

	private void initViews() {
		this.fullScreenButton = (Button) findViewById(R.id.btn_setting);
		this.fullScreenButton.setOnClickListener(this.clickListener);

		// Focus goes to the button so it is the active control as soon as the screen opens.
		AppUtils.requestFocusForce(this.fullScreenButton);
	}

	// 打开系统设置, 由用户开启全屏显示
	void enterFullScreen() {
		AppUtils.openSettings(this);
		// The prompt closes right after the settings are opened, so it does not show again when
		// the user comes back.
		finish();
	}

	@Override
	public void finish() {
		// Every close, from enterFullScreen or from Back through the default handling, passes
		// here; the transition must be set right after finish so that it applies to this close.
		super.finish();
		overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vivo_x21_fullscreen);
		initViews();
	}
}
