/*
 * Handler that applies a ConfigSnapshot from message 101 to the owning panel's clicked button,
 * copying eight fields and then calling setReset(false). Any other message code is ignored.
 */
package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.ConfigSnapshot;

class SettingsMessageHandler extends Handler {
    final MacroPanel owner;

    SettingsMessageHandler(MacroPanel panel) {
        owner = panel;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 101: {
                // obj must be a ConfigSnapshot, or the cast throws.
                ConfigSnapshot snapshot = (ConfigSnapshot) message.obj;
                // The mapping follows this code, not the names: type goes to rows, nextVkey to
                // startX, and so on. Keep it in step when either class changes.
                owner.clickedButton.rows = snapshot.type;
                owner.clickedButton.startX = snapshot.nextVkey;
                owner.clickedButton.startY = snapshot.waitTime;
                owner.clickedButton.rightCode = snapshot.duration;
                owner.clickedButton.wheelCode = snapshot.angle;
                owner.clickedButton.leftCode = snapshot.range;
                owner.clickedButton.upCode = snapshot.radius;
                owner.clickedButton.downCode = snapshot.jsLink;
                owner.clickedButton.setReset(false);
                break;
            }
        }
    }
}
