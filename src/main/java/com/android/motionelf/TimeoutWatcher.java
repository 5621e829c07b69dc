package com.android.motionelf;

/**
 * Hides the cursor after 3 s without a move: every second idleTicks grows, and each move resets
 * it. Ends when the cursor is removed.
 */
class TimeoutWatcher implements Runnable {
    final FloatingCursor cursor;

    TimeoutWatcher(FloatingCursor floatingCursor) {
        this.cursor = floatingCursor;
    }

    @Override
    public void run() {
        while (!this.cursor.removed) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.cursor.idleTicks++;
            // The check is == rather than >=, so the hide message goes out once per idle spell,
            // not every second after.
            if (this.cursor.idleTicks == 3) {
                this.cursor.visibilityHandler.sendEmptyMessage(0);
            }
        }
    }
}
