/*
 * Converts the current centers of the activity's three screenshot buttons into fractions of the
 * screen size, sends them together through sendThreeFingerDown, and then calls tickCountdown.
 */
package com.tormeren.android.activity;

import com.tormeren.floating.layout.ScreenMetrics;

class ApplyKeyPositionsRunnable implements Runnable {

    final Activity_Gamepad_Test_KeyMapping_Keyboard activity;

    ApplyKeyPositionsRunnable(Activity_Gamepad_Test_KeyMapping_Keyboard activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The center is the left edge plus half the width, divided by the screen width. getWidth()
        // is an int, so the half is truncated first. Example: X 300 and width 121 give 300 + 60 =
        // 360, and 360 / 1080 = 0.333.
        float f = (this.activity.screenshotButtonA.getX() + (this.activity.screenshotButtonA.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f2 = (this.activity.screenshotButtonA.getY() + (this.activity.screenshotButtonA.getHeight() / 2)) / ScreenMetrics.screenHeight;
        float f3 = (this.activity.screenshotButtonB.getX() + (this.activity.screenshotButtonB.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f4 = (this.activity.screenshotButtonB.getY() + (this.activity.screenshotButtonB.getHeight() / 2)) / ScreenMetrics.screenHeight;
        float f5 = (this.activity.screenshotButtonC.getX() + (this.activity.screenshotButtonC.getWidth() / 2)) / ScreenMetrics.screenWidth;
        float f6 = (this.activity.screenshotButtonC.getY() + (this.activity.screenshotButtonC.getHeight() / 2)) / ScreenMetrics.screenHeight;
        // The values go in A, B, C order, each as x then y.
        this.activity.sendThreeFingerDown(f, f2, f3, f4, f5, f6);
        this.activity.tickCountdown();
    }
}
