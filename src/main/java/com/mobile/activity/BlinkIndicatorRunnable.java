/*
 * Blinks the test hint image and then calls animatePoint on the activity, but only while the
 * activity is neither destroyed nor paused.
 */
package com.mobile.activity;

import android.view.View;

final class BlinkIndicatorRunnable implements Runnable {

    final mobile_activity_gamepad_test_mapping activity;

    BlinkIndicatorRunnable(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.destroyed && !activity.paused) {
            // An even animStep hides the hint and an odd one shows it, so successive steps make it
            // blink, e.g. 0 hidden, 1 shown, 2 hidden.
            if (activity.animStep % 2 == 0) {
                activity.ivTestHint.setVisibility(View.INVISIBLE);
            } else {
                activity.ivTestHint.setVisibility(View.VISIBLE);
            }
            activity.animatePoint();
        }
    }
}
