/*
 * Turns the seek bar's progress into a delay in steps of 10 milliseconds and shows it, so progress
 * 25 sets timeMillis to 250 and the label to "250毫秒".
 */
package com.tormeren.apex;

import android.widget.SeekBar;

class MacroTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Apex_Activity_Setting_Key_Make_Macro_Time activity;

	MacroTimeSeekListener(Apex_Activity_Setting_Key_Make_Macro_Time activity1) {
		activity = activity1;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.timeMillis = (10 * progress);
		activity.selectTimeText.setText(activity.timeMillis + "毫秒");
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
