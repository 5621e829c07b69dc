/*
 * Plus-button handler for the dialog's first slider. It raises the slider's progress by one and
 * stops at the slider's max. When toolLayout is locked, it copies the new progress onto the second
 * slider.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class Seek1IncreaseListener implements View.OnClickListener {
	 private final SeekBar bar;
	 private final SeekBar otherBar;
	 final FloatingSettingDialog owner;
	 
	 Seek1IncreaseListener(FloatingSettingDialog ownerIn, 
			 SeekBar seek, SeekBar otherSeek){
		   this.owner = ownerIn;
		   bar = seek;
		   otherBar = otherSeek;
	 }
	
	@Override
	public void onClick(View v) {
		// At max nothing changes, so neither slider's listener fires.
		if ( bar.getProgress() < bar.getMax() ){
	          bar.setProgress( bar.getProgress() + 1 );
	          if ( owner.toolLayout.getLocking() ){
	        	  otherBar.setProgress( bar.getProgress() );
	          }
	    }
	}
}
