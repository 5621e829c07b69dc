/*
 * Settings entry screen that offers two modes and sends each to the same editor screen.
 * Apex_Activity_Setting_Key_Make is opened with an integer "mode" extra, and the back button just
 * closes this screen.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.game.motionelf.R;

/**
 * 主页：宏,组合键</br>
 */

public class Apex_Activity_Setting_Key extends Activity implements View.OnClickListener {

	/**
	 * Both mode views are wired to this activity's onClick, which tells them apart by view id.
	 */
	private View mode1Button, mode2Button;// 宏模式；组合键模式

	private ImageView backButton;

	/**
	 * 初始化界面
	 */
	private void initViews() {
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(this);

		mode1Button = findViewById(R.id.mode_1);
		mode2Button = findViewById(R.id.mode_2);
		mode1Button.setOnClickListener(this);
		mode2Button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// The first mode view passes mode 3 and the second passes mode 1, so the extra value does
		// not follow the order of the buttons.
		case R.id.mode_1:
			intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make.class);
			intent.putExtra("mode", 3);
			startActivity(intent);
			break;
		case R.id.mode_2:
			intent = new Intent(getApplicationContext(), Apex_Activity_Setting_Key_Make.class);
			intent.putExtra("mode", 1);
			startActivity(intent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key);
		// The translucent status bar flag is only added on API 19 and above.
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}

		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, not only on first creation, so the call repeats
		// each time this screen becomes visible.
		ApexUtils.sendUratModeStart();
	}
}
