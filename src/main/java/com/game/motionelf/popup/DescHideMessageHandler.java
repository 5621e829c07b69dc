/*
 * Turns the popup window's dismiss code what=100 into the owner's what=0 hide message to its
 * callback; any other code is ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class DescHideMessageHandler extends Handler {

	
    final GameDescPopup owner;

    DescHideMessageHandler(GameDescPopup owner) {
        this.owner = owner;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			owner.sendHide();
			break;
		}
	}
}
