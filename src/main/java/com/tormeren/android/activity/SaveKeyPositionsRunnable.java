package com.tormeren.android.activity;

import com.tormeren.floating.layout.ScreenMetrics;

class SaveKeyPositionsRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    SaveKeyPositionsRunnable(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Each value is a button's center as a fraction of the screen size, and getWidth()/2 is
        // integer division. Example: x 100 and width 81 give 100 + 40 = 140, and 140 / 1080 ≈
        // 0.130.
        float f = (this.activity.screenshotButtonA.getX() + (this.activity.screenshotButtonA.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f2 = (this.activity.screenshotButtonA.getY() + (this.activity.screenshotButtonA.getHeight() / 2)) / ScreenMetrics.screenHeight;
        float f3 = (this.activity.screenshotButtonB.getX() + (this.activity.screenshotButtonB.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f4 = (this.activity.screenshotButtonB.getY() + (this.activity.screenshotButtonB.getHeight() / 2)) / ScreenMetrics.screenHeight;
        float f5 = (this.activity.screenshotButtonC.getX() + (this.activity.screenshotButtonC.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f6 = (this.activity.screenshotButtonC.getY() + (this.activity.screenshotButtonC.getHeight() / 2)) / ScreenMetrics.screenHeight;
        // The three points are sent before tickCountdown, so the countdown advances only after the
        // up has been issued.
        this.activity.sendThreeFingerUp(f, f2, f3, f4, f5, f6);
        this.activity.tickCountdown();
    }
}
