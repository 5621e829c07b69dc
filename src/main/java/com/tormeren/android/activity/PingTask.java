/*
 * Runs on its own thread and shares pingRetryCount and finished with the activity. The loop checks
 * finished only between sleeps, so it can run up to one second after the flag is set.
 */
package com.tormeren.android.activity;

class PingTask implements Runnable {
    final Activity_Gamepad_Test_Key activity;

    PingTask(Activity_Gamepad_Test_Key activity_Gamepad_Test_Key) {
        activity = activity_Gamepad_Test_Key;
    }

    @Override
    public void run() {
        // pings every fifth tick of one second until the activity is finished
        while (!activity.finished) {
            // Starting from 0, the count reaches 5 only after five sleeps, so the first ping fires
            // on the sixth pass.
            if (activity.pingRetryCount >= 5) {
                activity.pingRetryCount = 0;
                activity.pingServer();
            }

            try {
                Thread.sleep(1000L);
            } catch (InterruptedException interruptedexception) {
                interruptedexception.printStackTrace();
            }
            activity.pingRetryCount++;
        }
    }
}
