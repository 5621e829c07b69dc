/*
 * On message 0, loads the config named by AppState.testConfigName as a cloud profile and delivers
 * it to the owner's resultHandler.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.config.ProfileStore;

class TestConfigReadHandler extends Handler {
    final FloatingWindow owner;

    TestConfigReadHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            String dName = AppState.testConfigName;
            // Every ".fdg" is removed; for example, "t.fdg" becomes "t".
            dName = dName.replace(".fdg", "");
            ProfileStore.loadCloudProfile(dName, owner.resultHandler);
        }
    }
}
