/*
 * Reports the centres of the three screenshot buttons as fractions of the screen size, then ticks
 * the activity's countdown once.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.ScreenMetrics;

class KeyMappingReportTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping mapping;

    KeyMappingReportTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        this.mapping = activity_Gamepad_Test_KeyMapping;
    }

    public void run() {
        // Each centre is the view position plus half its size, divided by the screen dimension,
        // and the half-size uses int division, so a width of 101 gives 50. Example: x 200, width
        // 100 and screen width 1000 give (200 + 50) / 1000 = 0.25.
        AppUtils.sendKeyTestThreeUp((this.mapping.btnScreenshotA.getX() + ((float) (this.mapping.btnScreenshotA.getWidth() / 2))) / ScreenMetrics.screenWidth, (this.mapping.btnScreenshotA.getY() + ((float) (this.mapping.btnScreenshotA.getHeight() / 2))) / ScreenMetrics.screenHeight, (this.mapping.btnScreenshotB.getX() + ((float) (this.mapping.btnScreenshotB.getWidth() / 2))) / ScreenMetrics.screenWidth, (this.mapping.btnScreenshotB.getY() + ((float) (this.mapping.btnScreenshotB.getHeight() / 2))) / ScreenMetrics.screenHeight, (this.mapping.btnScreenshotC.getX() + ((float) (this.mapping.btnScreenshotC.getWidth() / 2))) / ScreenMetrics.screenWidth, (this.mapping.btnScreenshotC.getY() + ((float) (this.mapping.btnScreenshotC.getHeight() / 2))) / ScreenMetrics.screenHeight);
        this.mapping.tickCountdown();
    }
}
