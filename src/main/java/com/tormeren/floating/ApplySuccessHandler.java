/*
 * On message 0, forwards message 5 to the owner's cmdHandler and logs the success. Every other
 * message code is ignored.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import com.tormeren.broadcast.LogUtil;

class ApplySuccessHandler extends Handler {
    final FloatingWindow owner;

    ApplySuccessHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 0:
                owner.cmdHandler.sendEmptyMessage(5);
                LogUtil.logDebug("apply success");
                break;
            default:
                break;
        }
    }
}
