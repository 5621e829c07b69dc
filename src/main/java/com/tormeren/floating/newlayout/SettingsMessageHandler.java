package com.tormeren.floating.newlayout;

import android.os.Handler;
import android.os.Message;

import com.tormeren.config.ConfigSnapshot;

/**
 * Applies a settings snapshot to the panel's clicked button. Message codes other than 101 are
 * ignored.
 */
class SettingsMessageHandler extends Handler {
    final MacroPanel owner;

    SettingsMessageHandler(MacroPanel panel) {
        owner = panel;
    }

    @Override
    public void handleMessage(Message message) {
        switch(message.what) {
            case 101: {
                // For code 101, message.obj must be a ConfigSnapshot or the cast throws.
                // setReset(false) runs only after every field has been copied.
                ConfigSnapshot snapshot = (ConfigSnapshot) message.obj;
                owner.clickedButton.rows = snapshot.rows;
                owner.clickedButton.startX = snapshot.startX;
                owner.clickedButton.startY = snapshot.startY;
                owner.clickedButton.rightCode = snapshot.rightCode;
                owner.clickedButton.wheelCode = snapshot.wheelCode;
                owner.clickedButton.leftCode = snapshot.leftCode;
                owner.clickedButton.upCode = snapshot.upCode;
                owner.clickedButton.downCode = snapshot.downCode;
                owner.clickedButton.setReset(false);
                break;
            }
        }
    }
}
