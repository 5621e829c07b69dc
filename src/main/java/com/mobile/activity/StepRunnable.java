/*
 * Runnable that holds a step code fixed at construction; run maps codes 0, 2 and 5 to three device
 * manager actions.
 */
package com.mobile.activity;

class StepRunnable implements Runnable {

    private final int step;
    final mobile_activity_device_manager owner;

    StepRunnable(mobile_activity_device_manager owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public void run() {
        // Any other step code does nothing when the runnable runs.
        switch (step) {
        case 0:
            owner.clearPairingState();
            break;
        case 2:
            owner.showGamepadNotFound();
            break;
        case 5:
            owner.showNotPairedTip();
            break;
        }
    }
}
