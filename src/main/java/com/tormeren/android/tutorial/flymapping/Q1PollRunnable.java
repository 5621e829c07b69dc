/*
 * Background loop that posts empty message 0 to ActivityTutorial_Q1's handler every 2 seconds
 * while activity.running is true, so the UI refresh runs on the handler's thread.
 */
package com.tormeren.android.tutorial.flymapping;

/**
    供 ActivityTutorial_Q1 使用: 轮询
*/
class Q1PollRunnable implements Runnable {
    final ActivityTutorial_Q1 activity;

    Q1PollRunnable(ActivityTutorial_Q1 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // running is read only once per pass, before the sleep, so clearing it can still be
        // followed by one more message up to 2 s later.
        while (activity.running) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                // An interrupt does not end the loop: it is logged and the message is still sent.
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(0);
        }
    }
}
