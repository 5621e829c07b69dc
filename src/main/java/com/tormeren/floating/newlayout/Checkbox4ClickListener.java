/*
 * Click handler that toggles one checkbox icon for a key-setting entry. The icon's Boolean tag
 * holds the checked state. Checking sets value_4 of the entry at index in the owner's layoutMap to
 * 2, and clearing sets it to 0.
 */
package com.tormeren.floating.newlayout;

import android.view.View;
import android.widget.ImageView;

import com.game.motionelf.Drawable2;

class Checkbox4ClickListener implements View.OnClickListener {
	  private final ImageView icon;
	  private final int index;
	  final KeySettingPanel owner;
	
	Checkbox4ClickListener(KeySettingPanel ownerIn, ImageView view, int position) {
		this.owner = ownerIn;
		icon = view;
		index = position;
	}
	
	@Override
	public void onClick(View v) {
		// The tag must already hold a Boolean before the first click, because the cast unboxes it
		// directly.
		if ( (Boolean)( icon.getTag() ) ){
		    owner.layoutMap.get(index).setValue_4(0);
		    icon.setTag( false );
		    icon.setBackgroundResource( Drawable2.floatingsetting_checkbox_no );
        }else{
        	owner.layoutMap.get(index).setValue_4(2);
	        icon.setTag( true );
	        icon.setBackgroundResource( Drawable2.floatingsetting_checkbox_yes );
        }
	}
}
