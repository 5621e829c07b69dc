/*
 * Turns the dismiss code what=100 into GameGalleryPopup's what=0 hide message to its callback; any
 * other code is ignored.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class HideMessageHandler2 extends Handler {

	
    final GameGalleryPopup owner;

    HideMessageHandler2(GameGalleryPopup owner) {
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
