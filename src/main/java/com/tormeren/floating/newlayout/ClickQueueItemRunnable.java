/*
 * Runnable that simulates a tap on row position of the owner's second list, so that list's item
 * click listener runs for that row.
 */
package com.tormeren.floating.newlayout;

class ClickQueueItemRunnable implements Runnable {
	
	private final int position;
	final KeySettingPanel owner;
	
	ClickQueueItemRunnable(KeySettingPanel ownerIn, int index) {
		this.owner = ownerIn;
		this.position = index;
	}
	
	public void run() {
		// The view, position and id passed here all refer to the same row.
		owner.secondListView.performItemClick( owner.secondListView.getAdapter().getView(position, null, null), 
				position, owner.secondListView.getItemIdAtPosition( position));
	}

}
