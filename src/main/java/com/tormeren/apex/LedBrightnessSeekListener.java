/*
 * Maps the seek bar's progress to huntSpeed with an offset of 14, so progress 0 gives 14 and
 * progress 56 gives 70; touch start and stop are ignored.
 */
package com.tormeren.apex;

import android.widget.SeekBar;

class LedBrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
	final Apex_Activity_Setting_Led activity;

	LedBrightnessSeekListener(Apex_Activity_Setting_Led activity1) {
		activity = activity1;
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		activity.huntSpeed = (progress + 14);
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
