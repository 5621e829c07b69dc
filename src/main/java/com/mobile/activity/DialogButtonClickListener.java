/*
 * Turns dialog clicks into result codes. Confirm and ok give 1, or 10 when checked; cancel gives
 * 2, or 20 when checked; the checkbox row only toggles. For unchecked confirm and cancel, event
 * 115 is also reported with the button's label when isDetectError accepts the description text.
 */
package com.mobile.activity;

import android.view.View;

import com.tormeren.broadcast.BehaviourReporter;

final class DialogButtonClickListener implements View.OnClickListener {
    final mobile_activity_common_dialog activity;

    DialogButtonClickListener(mobile_activity_common_dialog activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.confirmButton) {
            if (activity.checked) {
                activity.finishWithResult(10);
            } else {
                if (activity.isDetectError(activity.descView.getText().toString())) {
                    BehaviourReporter.reportEvent(115, activity.confirmButton.getText().toString());
                }
                activity.finishWithResult(1);
            }
        } else if (view == activity.cancelButton) {
            if (activity.checked) {
                activity.finishWithResult(20);
            } else {
                if (activity.isDetectError(activity.descView.getText().toString())) {
                    BehaviourReporter.reportEvent(115, activity.cancelButton.getText().toString());
                }
                activity.finishWithResult(2);
            }
        } else if (view == activity.okButton) {
            // While the ok button is not enabled, its click returns without finishing or setting
            // any result.
            if (!activity.enabled) return;
            if (activity.checked) {
                activity.finishWithResult(10);
            } else {
                activity.finishWithResult(1);
            }
        } else if (view == activity.checkboxLayout) {
            activity.toggleCheckbox();
        }
    }
}
