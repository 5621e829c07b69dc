package com.tormeren.floating;

/**
 * Once a second while the overlay service runs: one tick of the menu's auto-hide countdown
 * (FloatingMenu.messageHandler → tickAutoHide).
 */
class MenuTickTask implements Runnable {
    final FloatingWindow owner;

    MenuTickTask(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void run() {
        owner.floatingMenu.messageHandler.sendEmptyMessage(0);
        // Re-posts itself on the same handler, so the tick repeats every second until it is
        // removed from it.
        owner.floatingMenu.messageHandler.postDelayed(this, 1000);
    }
}
