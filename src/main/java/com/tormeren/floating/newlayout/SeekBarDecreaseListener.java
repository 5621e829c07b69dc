/*
 * Minus-button handler that lowers the window's macroSeekBar2 by one and stops at zero.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class SeekBarDecreaseListener implements View.OnClickListener{

	final MacroSettingWindow parent;
	SeekBarDecreaseListener(MacroSettingWindow ownerIn){
		this.parent = ownerIn;
	}
	
	@Override
	public void onClick(View v) {
		// At progress 0 the click does nothing, so the progress listener does not fire.
		if ( parent.macroSeekBar2.getProgress() > 0 ){
			parent.macroSeekBar2.setProgress( parent.macroSeekBar2.getProgress() - 1 );
		}
	}

}
