/*
 * Minus-button handler for the dialog's second slider. It lowers the slider's progress by one and
 * stops at zero. When toolLayout is locked, it copies the new progress onto the first slider.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.SeekBar;

class Seek2DecreaseListener implements View.OnClickListener {
	 final FloatingSettingDialog owner;
	 private final SeekBar bar;
	 private final SeekBar otherBar;
	 	 
	 Seek2DecreaseListener(FloatingSettingDialog ownerIn, 
			 SeekBar seek, SeekBar otherSeek){
		   this.owner = ownerIn;
		   bar = seek;
		   otherBar = otherSeek;
	 }
	
	@Override
	public void onClick(View v) {
		// At progress 0 nothing changes, so neither slider's listener fires.
		if ( bar.getProgress() > 0 ){
	          bar.setProgress( bar.getProgress() - 1 );
	          if ( owner.toolLayout.getLocking() ){
	        	  otherBar.setProgress( bar.getProgress() );
	          }
	    }
	}
}
