package com.tormeren.android.activity;

class KeyboardTimerRunnable implements Runnable {

    final Activity_Gamepad_Test_Key_Keyboard activity;

    KeyboardTimerRunnable(Activity_Gamepad_Test_Key_Keyboard foo) {
        this.activity = foo;
    }

    @Override
    public void run() {
        while (!this.activity.finished) {
            // retryLimit rises once per second, so measureLatency runs about every 5 s. Starting
            // from 0, the first run comes after five sleeps.
            if (this.activity.retryLimit >= 5) {
                this.activity.retryLimit = 0;
                this.activity.measureLatency();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.retryLimit++;
        }
    }
}
