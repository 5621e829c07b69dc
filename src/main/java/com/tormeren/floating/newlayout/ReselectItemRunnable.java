/*
 * Runnable, posted by MenuItemClickListener, that clicks a default row in the second list. It
 * clicks row 1 when the peripheral type is 1 and category 1 is current, and row 0 in every other
 * case.
 */
package com.tormeren.floating.newlayout;

import com.tormeren.broadcast.DeviceExtras;

class ReselectItemRunnable implements Runnable {        
	
	final MenuItemClickListener parent;
	ReselectItemRunnable(MenuItemClickListener listenerIn) {
		this.parent = listenerIn;
	}
	
	 public void run() {
		 // Row 0 is avoided here because SubMenuItemClickListener hides rows 0 and 2 under the
		 // same condition.
		 if ( DeviceExtras.peripheralType == 1 && parent.owner.currentCategory == 1 ){
		     parent.owner.secondListView.performItemClick( parent.owner.secondListView.getAdapter().getView( 1, null, null),
		    		 1, parent.owner.secondListView.getItemIdAtPosition( 1));
		 }else{
		     parent.owner.secondListView.performItemClick( parent.owner.secondListView.getAdapter().getView( 0, null, null),
		    		 0, parent.owner.secondListView.getItemIdAtPosition( 0));
		 }
     }
}
