/*
 * Lock-icon handler for one key-setting entry. It flips the layout's lock flag and swaps the icon
 * to match. Turning the lock on first copies otherBar's progress onto bar, so both sliders start
 * out equal. Turning it off leaves both sliders unchanged.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.game.motionelf.Drawable2;

class LockToggleListener2 implements View.OnClickListener {
	  private final ExpandRelativeLayout layout;
	  private final ImageView lockIcon;
	  private final SeekBar bar;
	  private final SeekBar otherBar;
	  final KeySettingPanel owner;
	  
	  LockToggleListener2(KeySettingPanel ownerIn, ExpandRelativeLayout layoutIn,
			ImageView icon, SeekBar seek, SeekBar seek2) {
		  this.owner = ownerIn;
		  layout = layoutIn;
		  lockIcon = icon;
		  bar = seek;
		  otherBar = seek2;
	  }
		
		@Override
		public void onClick(View v) {
			if ( layout.getLocking() ){
					  lockIcon.setBackgroundResource( Drawable2.floatingsetting_notlocking );
		              layout.setLocking( false );
			}else{
				// The copy happens before the flag is set, so any listener on bar that reads this
				// layout's lock flag still sees it as off.
				bar.setProgress( otherBar.getProgress() );
				lockIcon.setBackgroundResource( Drawable2.floatingsetting_locking  );
	            layout.setLocking( true );
			}
		}
}
