package com.game.motionelf.callback;

import android.os.Message;

/** Receives the download service's progress and state changes as Messages. */
public interface MessageCallback {

    /**
     * Called once for each change the download service reports.
     */
    void onMessage(Message message);
}
