/*
 * Stores the light seek bar's progress in the brightness field of the LED mode currently selected
 * and echoes the number in lightValue.
 */
package com.tormeren.apex;

import android.widget.SeekBar;

class LedChannelSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Apex_Activity_Setting_Led activity;

	LedChannelSeekListener(Apex_Activity_Setting_Led activity1) {
		activity = activity1;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
								  boolean fromUser) {
		// Mode 0 writes the warning field, modes 1 and 2 both write the stealth field, 3 the hunt
		// field and 4 the float field; any other mode only updates the shown number.
		switch (activity.ledMode) {
		case 0:
			activity.warningBrightness = progress;
			break;
		case 1:
			activity.stealthBrightness = progress;
			break;
		case 2:
			activity.stealthBrightness = progress;
			break;
		case 3:
			activity.huntBrightness = progress;
			break;
		case 4:
			activity.floatBrightness = progress;
			break;
		}
		activity.lightValue.setText(String.valueOf(progress));
	}


	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
