/*
 * The delayed step of the countdown loop: when run, it sends message 0 to countdownHandler, which
 * does the tick.
 */
package com.tormeren.android.activity;

class CountdownStartRunnable implements Runnable {

    final Activity_User_Forget_Password activity;

    CountdownStartRunnable(Activity_User_Forget_Password activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.countdownHandler.sendEmptyMessage(0);
    }
}
