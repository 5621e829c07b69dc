/*
 * Calls leftJsEnd only when the clicked view is the activity's start button. Clicks from any other
 * view are ignored.
 */
package com.mobile.activity;

import android.view.View;

final class ResetButtonClickListener implements View.OnClickListener {
    final mobile_activity_gamepad_test_mapping activity;

    ResetButtonClickListener(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.btnStart) {
            activity.leftJsEnd();
        }
    }
}
