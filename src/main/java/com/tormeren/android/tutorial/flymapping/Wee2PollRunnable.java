/*
 * Loop that sends empty message 0 to ActivityTutorial_Wee2's handler every 2 seconds while
 * activity.running stays true.
 */
package com.tormeren.android.tutorial.flymapping;

/**
    供 ActivityTutorial_Wee2 使用: 轮询
*/
class Wee2PollRunnable implements Runnable {
    final ActivityTutorial_Wee2 activity;

    Wee2PollRunnable(ActivityTutorial_Wee2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The running check happens before each sleep, so one message can still be sent after it
        // is cleared. Interrupts are logged and the loop goes on.
        while (activity.running) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.handler.sendEmptyMessage(0);
        }
    }
}
