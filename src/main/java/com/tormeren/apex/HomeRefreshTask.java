/*
 * Wraps the home activity's scheduleCountdown call in a Runnable so it can run later.
 */
package com.tormeren.apex;

class HomeRefreshTask implements Runnable {
    final Apex_Activity_Home activity;

    HomeRefreshTask(Apex_Activity_Home home) {
        this.activity = home;
    }

    @Override
    public void run() {
        this.activity.scheduleCountdown();
    }
}
