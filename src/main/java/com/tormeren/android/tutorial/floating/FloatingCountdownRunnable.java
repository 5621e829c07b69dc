/*
 * Does one countdown tick for the floating tutorial. It shows the remaining seconds on the next
 * button and asks the activity to schedule the next tick, or it enables the button once the count
 * is below zero.
 */
package com.tormeren.android.tutorial.floating;

import com.game.motionelf.R;

class FloatingCountdownRunnable implements Runnable {
    final ActivityTutorialFloating floating;

    FloatingCountdownRunnable(ActivityTutorialFloating floating) {
        this.floating = floating;
    }

    @Override
    public void run() {
        // Reached only after tickCountdown has taken the count from 0 to -1. The button is enabled
        // and its plain label restored, and no further tick is scheduled.
        if (this.floating.countdownSeconds < 0) {
            // ok
            this.floating.btnNext.setEnabled(true);
            String strNextTip = floating.getResources().getString(R.string.phone_tutorial_next);
            this.floating.btnNext.setText(strNextTip);
        } else {
            // update display
            String strNextTip = floating.getResources().getString(R.string.phone_tutorial_next_cd);
            // The countdown label is a format string filled with the current count, for example 60
            // on the first run.
            floating.btnNext.setText(String.format(strNextTip, this.floating.countdownSeconds));

            // tick
            this.floating.tickCountdown();
        }
    }
}
