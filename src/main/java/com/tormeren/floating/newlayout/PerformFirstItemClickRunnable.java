/*
 * Simulates a tap on row 0 of the panel's second list. The view passed in is a freshly built row
 * from the adapter, not the row on screen.
 */
package com.tormeren.floating.newlayout;

class PerformFirstItemClickRunnable implements Runnable {
    final ItemClickListener owner;

    PerformFirstItemClickRunnable(ItemClickListener listener) {
        this.owner = listener;
    }

    public void run() {
        this.owner.owner.secondListView.performItemClick(this.owner.owner.secondListView.getAdapter().getView(0, null, null), 0, this.owner.owner.secondListView.getItemIdAtPosition(0));
    }
}
