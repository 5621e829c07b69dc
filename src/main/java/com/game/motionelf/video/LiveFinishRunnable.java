/*
 * Runnable posted by ActivityVideoPlayerLive.onCreate; when it runs, it finishes that activity.
 */
package com.game.motionelf.video;

class LiveFinishRunnable implements Runnable {
    final ActivityVideoPlayerLive activity;

    LiveFinishRunnable(ActivityVideoPlayerLive activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
