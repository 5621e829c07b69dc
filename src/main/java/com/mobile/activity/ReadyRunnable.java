/*
 * Moves the device manager tutorial from step 1 to step 2 and then restores the resume state; at
 * any other step it does nothing.
 */
package com.mobile.activity;

import com.common.helper.AppUtils;

class ReadyRunnable implements Runnable {

    final mobile_activity_device_manager owner;

    ReadyRunnable(mobile_activity_device_manager activity) {
        this.owner = activity;
    }

    @Override
    public void run() {
        int step = AppUtils.getDmTutorialStep(owner);
        if (step == 1) {
            AppUtils.setDmTutorialStep(owner, 2);
            owner.restoreStateOnResume();
        }
    }
}
