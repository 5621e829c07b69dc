/*
 * Stops the owner's training listener on every message. Code 1 first opens a tutorial step.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class StateRefreshHandler extends Handler {
    final FloatingWindow owner;

    StateRefreshHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1){
            owner.openTutorialStep();
        }
        owner.stopTrainingListener();
    }
}
