/*
 * Dialog-style picker for how long a macro step is held, in 10 ms steps from 0 to
 * ApexConfig.maxHoldTime. The seek bar counts tens of milliseconds, so its progress is always
 * timeMillis / 10. The plus and minus buttons and MacroTimeSeekListener all change timeMillis. OK
 * returns it as the "time" extra with result code 100, while tapping the background closes the
 * picker without a result.
 */
package com.tormeren.apex;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import com.game.motionelf.R;

/**
 * 宏动作执行时间</br>
 */

public class Apex_Activity_Setting_Key_Make_Macro_Time extends Activity implements
		View.OnClickListener {

	// UI
	private View parentLayout;

	/**
	 * Left non-private so MacroTimeSeekListener, which receives this activity, can update the
	 * label and value.
	 */
	TextView selectTimeText;
	private TextView timeReduceButton, timeAddButton, maxTimeText;
	private SeekBar seekBar;

	private TextView okButton;

	protected int timeMillis;

	/**
	 * 初始化view
	 */
	private void initViews() {
		okButton = (TextView) findViewById(R.id.ok);
		okButton.setOnClickListener(this);
		parentLayout = (View) findViewById(R.id.layout_parent);
		parentLayout.setOnClickListener(this);

		selectTimeText = (TextView) findViewById(R.id.select_time);
		timeReduceButton = (TextView) findViewById(R.id.time_reduce);
		timeAddButton = (TextView) findViewById(R.id.time_add);
		timeReduceButton.setOnClickListener(this);
		timeAddButton.setOnClickListener(this);
		maxTimeText = (TextView) findViewById(R.id.tv_max_time);
		maxTimeText.setText(String.valueOf(ApexConfig.maxHoldTime));
		seekBar = (SeekBar) findViewById(R.id.seekbar_time);
		// Progress is in tens of milliseconds; with a maxHoldTime of 1000 the bar runs from 0 to
		// 100.
		seekBar.setMax(ApexConfig.maxHoldTime / 10);
		seekBar.setOnSeekBarChangeListener(new MacroTimeSeekListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			Intent data = new Intent();
			data.putExtra("time", timeMillis);
			setResult(100, data);
			finish();
			// The scale animation has to be set right after finish to replace the default exit
			// transition.
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		case R.id.layout_parent:
			finish();
			overridePendingTransition(R.anim.scale_in, R.anim.scale_out);
			break;
		case R.id.time_reduce:
			// The bound checks use exact equality, so they depend on timeMillis staying on a 10 ms
			// step.
			if (timeMillis == 0) {
				ToastUtil.show(getApplicationContext(), "以达到最小值");
			} else {
				timeMillis = timeMillis - 10;
				selectTimeText.setText(timeMillis + "毫秒");
				seekBar.setProgress(timeMillis / 10);
			}
			break;
		case R.id.time_add:
			if (timeMillis == ApexConfig.maxHoldTime) {
				ToastUtil.show(getApplicationContext(), "以达到最大值");
			} else {
				timeMillis = timeMillis + 10;
				selectTimeText.setText(timeMillis + "毫秒");
				seekBar.setProgress(timeMillis / 10);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apex_activity_setting_key_make_macro_time);
		if (Build.VERSION.SDK_INT >= 19) {
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		initViews();
		// When no "time" extra arrives, timeMillis is -1, and integer division puts the bar at 0
		// (-1 / 10 = 0).
		timeMillis = getIntent().getIntExtra("time", -1);
		seekBar.setProgress(timeMillis / 10);
	}
}
