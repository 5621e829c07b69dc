/*
 * Minus-button handler for a key-setting slider. It lowers the slider's progress by one and stops
 * at zero. When the layout is locked, it copies the new progress onto the paired slider.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class DecreaseValue1Listener implements View.OnClickListener{

	final KeySettingPanel owner;
	private final SeekBar bar;
	private final ExpandRelativeLayout layout;
    private final SeekBar lockBar;
    
    DecreaseValue1Listener(KeySettingPanel ownerIn, SeekBar seek,
			ExpandRelativeLayout layoutIn, SeekBar lockingBar) {
		this.owner = ownerIn;
		bar = seek;
		layout = layoutIn;
		lockBar = lockingBar;
	}
	
	@Override
	public void onClick(View v) {
		// At progress 0 the click does nothing, so the paired slider is left unchanged as well.
		if ( bar.getProgress() > 0 ){
			  bar.setProgress(  bar.getProgress() - 1 );
			  if ( layout.getLocking() ){
                  lockBar.setProgress( bar.getProgress() );
              }
		}
	}
}
