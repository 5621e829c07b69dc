/*
 * Click listener for the simulator settings screen that dispatches on three views. closeButton
 * finishes with code 0 and an empty string, confirmButton passes control to onConfirm, and
 * bottomLayout calls openWebsite.
 */
package com.game.motionelf.activity.manager;

import android.view.View;

class SimulatorSettingsClickListener implements View.OnClickListener {
    final ActivitySimulatorSettings activity;

    SimulatorSettingsClickListener(final ActivitySimulatorSettings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v == this.activity.closeButton) {
            this.activity.finishWithResult(0, "");
        } else if (v == this.activity.confirmButton) {
            this.activity.onConfirm();
        } else if (v == this.activity.bottomLayout) {
            this.activity.openWebsite();
        }
    }
}
