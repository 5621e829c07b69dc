/*
 * Lock-icon handler for FloatingSettingDialog. It flips toolLayout's lock flag and swaps the icon
 * to match. Turning the lock on first copies otherBar's progress onto bar, so both axes start out
 * equal. Turning it off leaves both sliders where they are.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.game.motionelf.Drawable2;

class LockToggleDialogListener implements View.OnClickListener {

	private final SeekBar bar;
	private final SeekBar otherBar;
	private final ImageView lockIcon;
	final FloatingSettingDialog owner;
	
	LockToggleDialogListener(FloatingSettingDialog ownerIn, ImageView icon,
			SeekBar seek, SeekBar seek2){
		this.owner = ownerIn;
		lockIcon = icon;
		bar = seek;
		otherBar = seek2;
	}
	
	@Override
	public void onClick(View v) {
		if ( owner.toolLayout.getLocking() ){
				  lockIcon.setBackgroundResource( Drawable2.floatingsetting_notlocking );
	              owner.toolLayout.setLocking( false );
			    }else{
			    	// The copy runs while the flag is still off, so bar's progress listener
			    	// updates only its own axis and does not mirror the change back.
			    	bar.setProgress( otherBar.getProgress() );
					lockIcon.setBackgroundResource( Drawable2.floatingsetting_locking  );
		            owner.toolLayout.setLocking( true );
				}
	}

}
