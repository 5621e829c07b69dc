/*
 * On message 0, loads the config named by AppState.defaultConfigName as a cloud profile, and the
 * result goes to the owner's wheelHandler.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.AppState;
import com.tormeren.broadcast.LogUtil;
import com.tormeren.config.ProfileStore;

class DefaultConfigReadHandler extends Handler {
    final FloatingWindow owner;

    DefaultConfigReadHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            LogUtil.logDebug("handlerReadDefault");
            String dName = AppState.defaultConfigName;
            // replace removes every ".fdg", not just a trailing one; for example, "x.fdg" becomes
            // "x".
            dName = dName.replace(".fdg", "");
            ProfileStore.loadCloudProfile(dName, owner.wheelHandler);

        }

    }
}
