/*
 * Presses three points at once. It measures the centres of three target views as fractions of the
 * screen size, switches the activity into three-finger mode, sends a three-point press event at
 * those positions and then advances the three-finger step.
 */
package com.mobile.activity;

import com.tormeren.floating.layout.ScreenMetrics;
import com.tormeren.broadcast.AppUtils;

final class CalibrationApplyRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    CalibrationApplyRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Centre of each target view, relative to the screen size
        float bX = (activity.btnScreenshotB.getX() + activity.btnScreenshotB.getWidth() / 2) / ScreenMetrics.screenWidth;
        float bY = (activity.btnScreenshotB.getY() + activity.btnScreenshotB.getHeight() / 2) / ScreenMetrics.screenHeight;
        float aX = (activity.btnScreenshotA.getX() + activity.btnScreenshotA.getWidth() / 2) / ScreenMetrics.screenWidth;
        float aY = (activity.btnScreenshotA.getY() + activity.btnScreenshotA.getHeight() / 2) / ScreenMetrics.screenHeight;
        float cX = (activity.btnScreenshotC.getX() + activity.btnScreenshotC.getWidth() / 2) / ScreenMetrics.screenWidth;
        float cY = (activity.btnScreenshotC.getY() + activity.btnScreenshotC.getHeight() / 2) / ScreenMetrics.screenHeight;
        // The flag is set before the send and the tick, so tickThreeFinger already runs with
        // three-finger mode on.
        activity.threeFingerMode = true;
        // Points go out in the order B, A, C, and the release call uses the same order.
        AppUtils.sendKeyTestThreeDown(bX, bY, aX, aY, cX, cY);
        activity.tickThreeFinger();
    }
}
