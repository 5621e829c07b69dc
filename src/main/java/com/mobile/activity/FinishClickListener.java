/*
 * Closes the mapping test activity on any click, whatever view the listener is attached to.
 */
package com.mobile.activity;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final mobile_activity_gamepad_test_mapping activity;

    FinishClickListener(mobile_activity_gamepad_test_mapping activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
