/*
 * Stops the game listener for every message. Then, only for code 0 with a JSONObject payload, it
 * sends the JSON text through sendSocketTest.
 */
package com.tormeren.floating;

import android.os.Handler;
import android.os.Message;

import org.json.JSONObject;

class JsonResultHandler extends Handler {
    final FloatingWindow owner;

    JsonResultHandler(FloatingWindow fw) {
        this.owner = fw;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.stopGameListener();
        // instanceof is false for null, so a missing payload just skips the send.
        if (msg.what == 0 && msg.obj != null && msg.obj instanceof JSONObject){
            JSONObject socketJSON = (JSONObject)msg.obj;
            owner.sendSocketTest(socketJSON.toString());
        }
    }
}
