/*
 * Refreshes the owner's layout on every message. Code 1 first opens a tutorial step, so
 * refreshLayout runs after it.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class LayoutRefreshHandler extends Handler {
    final FloatingWindow owner;

    LayoutRefreshHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1){
            owner.openTutorialStep();
        }
        owner.refreshLayout();
    }
}
