/*
 * Change listener for macroSeekBar2. It stores progress + 1 in the window's seekValue2 and shows
 * that count multiplied by 0.008, with three decimals.
 */
package com.tormeren.floating.newlayout;

import android.widget.SeekBar;

class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {
	final MacroSettingWindow parent;
	SeekBarProgressListener(MacroSettingWindow ownerIn){
		this.parent = ownerIn;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, 
			boolean fromUser) {
			// Progress 0 shows 0.008, and progress 124 shows 125 * 0.008 = 1.000.
			parent.macroValue2.setText(new java.text.DecimalFormat("##0.000").format
					((progress + 1)*0.008f));
			parent.seekValue2 = progress + 1;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {

	}
}
