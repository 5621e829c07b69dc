/*
 * Loop that sends empty message 0 to ActivityTutorialXiaoYouStep3's callbackHandler every 2
 * seconds while activity.running is true.
 */
package com.tormeren.android.tutorial.flymapping;

/**
    供 ActivityTutorialXiaoYouStep3 使用: 轮询
*/
class Step3PollRunnable implements Runnable {
    final ActivityTutorialXiaoYouStep3 activity;

    Step3PollRunnable(ActivityTutorialXiaoYouStep3 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // running is checked only before each sleep, so one extra message may follow after it is
        // cleared. An interrupt is logged and does not stop the loop.
        while (activity.running) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            activity.callbackHandler.sendEmptyMessage(0);
        }
    }
}
