/*
 * Runnable that simulates a tap on row index of the owner's first list, so that list's item click
 * listener runs as though the user had chosen the row.
 */
package com.tormeren.floating.newlayout;

class ClickPrimaryItemRunnable implements Runnable {
		private final int index;
		final KeySettingPanel owner;
		ClickPrimaryItemRunnable(KeySettingPanel ownerIn, int position) {
			this.owner = ownerIn;
			index = position;
		}
	
	public void run() {
		// A fresh row view is built from the adapter only to fill performItemClick's view
		// argument.
		owner.firstListView.performItemClick( owner.firstListView.getAdapter().getView(index, null, null),
				index, owner.firstListView.getItemIdAtPosition( index));
	}
}
