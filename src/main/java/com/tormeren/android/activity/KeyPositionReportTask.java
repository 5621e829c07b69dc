/*
 * Runnable that sends the positions of the three screenshot buttons and then advances the
 * activity's countdown. For example, a 200-pixel-wide button at x 440 on a 1080-pixel screen gives
 * (440 + 100) / 1080 = 0.5. Half sizes use integer division, so an odd width of 201 counts as 100.
 * A button fully on screen yields fractions between 0 and 1.
 */
package com.tormeren.android.activity;

import com.tormeren.broadcast.AppUtils;
import com.tormeren.floating.layout.ScreenMetrics;

class KeyPositionReportTask implements Runnable {
    final Activity_Gamepad_Test_KeyMapping activity;

    KeyPositionReportTask(Activity_Gamepad_Test_KeyMapping activity_Gamepad_Test_KeyMapping) {
        activity = activity_Gamepad_Test_KeyMapping;
    }

    @Override
    public void run() {
        // button centres, normalized to the screen size
        AppUtils.sendKeyTestThreeDown((activity.btnScreenshotA.getX() +
                        (float) (activity.btnScreenshotA.getWidth() / 2)) / (float) ScreenMetrics.screenWidth,
                (activity.btnScreenshotA.getY() +
                        (float) (activity.btnScreenshotA.getHeight() / 2)) / (float) ScreenMetrics.screenHeight,
                (activity.btnScreenshotB.getX() +
                        (float) (activity.btnScreenshotB.getWidth() / 2)) / (float) ScreenMetrics.screenWidth,
                (activity.btnScreenshotB.getY() +
                        (float) (activity.btnScreenshotB.getHeight() / 2)) / (float) ScreenMetrics.screenHeight,
                (activity.btnScreenshotC.getX() +
                        (float) (activity.btnScreenshotC.getWidth() / 2)) / (float) ScreenMetrics.screenWidth,
                (activity.btnScreenshotC.getY() +
                        (float) (activity.btnScreenshotC.getHeight() / 2)) / (float) ScreenMetrics.screenHeight);
        // The countdown ticks once per run, after the positions are sent.
        activity.tickCountdown();
    }
}
