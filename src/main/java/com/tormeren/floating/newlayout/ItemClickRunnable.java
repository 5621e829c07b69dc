/*
 * Runnable that simulates a tap on a stored row of the mode list, so the list's item click
 * listener runs as it would for a user choice.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class ItemClickRunnable implements Runnable {
    final JoystickSettingWindow outer;
    private final int position;

    ItemClickRunnable(JoystickSettingWindow window, int position) {
        this.outer = window;
        this.position = position;
    }

    @Override
    public void run() {
        // The adapter builds a fresh row view here, with no convert view and no parent, only to
        // hand to performItemClick.
        View itemView = this.outer.modeListView.getAdapter().getView(this.position, null, null);
        int itemPosition = this.position;
        this.outer.modeListView.performItemClick(itemView, itemPosition, this.outer.modeListView.getItemIdAtPosition(this.position));
    }
}
