/*
 * Runnable for one step of a countdown. Each run lowers skipSeconds by one and closes the screen
 * when it reaches zero. Otherwise it writes the seconds left into the skip button's label and asks
 * scheduleFinish to queue the next step.
 */
package com.game.motionelf.activity.manager;

class LoadImageRemoteCountdownTask implements Runnable {
    final ActivityLoadImageRemote activity;

    LoadImageRemoteCountdownTask(final ActivityLoadImageRemote activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.skipSeconds -= 1;
        // Example: starting from 3, the first two runs show 2 and 1, and the third run reaches 0
        // and finishes.
        if (this.activity.skipSeconds == 0) {
            this.activity.finish();
        } else {
            this.activity.skipButton.setText(String.format("跳过  %d", this.activity.skipSeconds));
            this.activity.scheduleFinish();
        }
    }
}
