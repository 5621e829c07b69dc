/*
 * Runnable that clicks row 0 of the owner's third list, so that list's item click listener runs
 * for its first row.
 */
package com.tormeren.floating.newlayout;

class SelectFirstItemRunnable implements Runnable {
	
	final KeySettingPanel owner;
	
	SelectFirstItemRunnable(KeySettingPanel ownerIn) {
		this.owner = ownerIn;
	}
	
	public void run() {
		int position = 0;
		owner.thirdListView.performItemClick( owner.thirdListView.getAdapter().getView(position, null, null),
				position, owner.firstListView.getItemIdAtPosition( position));
	}
}
