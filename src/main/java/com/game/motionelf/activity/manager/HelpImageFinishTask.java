/*
 * Runnable that closes the help image activity whenever it is run.
 */
package com.game.motionelf.activity.manager;

class HelpImageFinishTask implements Runnable {
    final ActivityHelpImage activity;

    HelpImageFinishTask(final ActivityHelpImage activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.finish();
    }
}
