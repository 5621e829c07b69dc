/*
 * Forwards each message's what and obj to owner.handleMessage. arg1, arg2 and any Bundle data are
 * not passed on.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

class MessageDispatchHandler extends Handler {
    final FloatingWindow owner;

    MessageDispatchHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.handleMessage(msg.what, msg.obj);
    }
}
