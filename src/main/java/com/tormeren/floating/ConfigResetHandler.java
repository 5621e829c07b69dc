/*
 * Handles the reply of a config reset. Codes 404 and 0 both hide the peripheral window and send
 * 101 to the owner's cmdHandler; other codes are ignored.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class ConfigResetHandler extends Handler {

    final FloatingWindow owner;

    ConfigResetHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 404:
            case 0:
                owner.hidePeripheralWindow();
                owner.cmdHandler.sendEmptyMessage(101);
                break;
            default:
                break;
        }
    }
}
