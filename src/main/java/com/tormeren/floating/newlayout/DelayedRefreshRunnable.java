/*
 * Runnable that collapses row 2 of the panel's first list through hideItem when it runs.
 */
package com.tormeren.floating.newlayout;

class DelayedRefreshRunnable implements Runnable {
    final KeySettingPanel owner;

    DelayedRefreshRunnable(KeySettingPanel panel) {
        this.owner = panel;
    }

    public void run() {
        this.owner.firstAdapter.hideItem(2);
    }
}
