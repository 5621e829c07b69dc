/*
 * Runnable that simulates a tap on row index of the owner's second list, running that list's item
 * click listener as though the user had picked the row.
 */
package com.tormeren.floating.newlayout;

class ClickSecondaryItemRunnable implements Runnable {

	private final int index;
	final KeySettingPanel owner;
	
	ClickSecondaryItemRunnable(KeySettingPanel ownerIn, int position) {
		this.owner = ownerIn;
		this.index = position;
	}
	
public void run()  {
	
		owner.secondListView.performItemClick( 
			    owner.secondListView.getAdapter().getView(index, null, null), 
			    index,
			    owner.secondListView.getItemIdAtPosition( index));
		}
	}
