/*
 * Plus-button handler for a key-setting slider. It raises the slider's progress by one and stops
 * at the slider's max. When the layout is locked, it copies the new progress onto the paired
 * slider.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class IncreaseValue1Listener implements View.OnClickListener {

	final KeySettingPanel owner;
	private final SeekBar bar;
	private final ExpandRelativeLayout layout;
	private final SeekBar lockBar;
	
	IncreaseValue1Listener(KeySettingPanel ownerIn, SeekBar seek,
			ExpandRelativeLayout layoutIn, SeekBar lockingBar) {
		this.owner = ownerIn;
		bar = seek;
		layout = layoutIn;
		lockBar = lockingBar;
	}
	
    @Override
	public void onClick(View v) {
	    // At max the click does nothing, so the paired slider is left unchanged as well.
	    if ( bar.getProgress() < bar.getMax() ){
	          bar.setProgress( bar.getProgress() + 1 );
	          if ( layout.getLocking() ){
	        	  lockBar.setProgress( bar.getProgress() );
	          }
	    }
      }
}
