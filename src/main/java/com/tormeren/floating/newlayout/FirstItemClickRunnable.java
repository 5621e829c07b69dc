package com.tormeren.floating.newlayout;

class FirstItemClickRunnable implements Runnable {
    final PrimaryItemClickListener owner;

    FirstItemClickRunnable(PrimaryItemClickListener primaryItemClickListener) {
        this.owner = primaryItemClickListener;
    }

    @Override
    public void run() {
        // Clicks row 0 of listView2, so the list must not be empty.
        this.owner.panel.listView2.performItemClick(this.owner.panel.listView2.getAdapter().getView(0, null, null), 0, this.owner.panel.listView2.getItemIdAtPosition(0));
    }
}
