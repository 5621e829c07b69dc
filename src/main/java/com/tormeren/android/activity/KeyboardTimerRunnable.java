package com.tormeren.android.activity;

class KeyboardTimerRunnable implements Runnable {

    final Activity_Gamepad_Test_Key_Keyboard activity;

    KeyboardTimerRunnable(Activity_Gamepad_Test_Key_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!this.activity.isFinish) {
            // accuracy rises once per second, so measureLatency runs about every 5 s. It starts
            // at 5, so the first run comes at once.
            if (this.activity.accuracy >= 5) {
                this.activity.accuracy = 0;
                this.activity.measureLatency();
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.activity.accuracy++;
        }
    }
}
