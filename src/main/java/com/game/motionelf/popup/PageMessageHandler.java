/*
 * Forwards the popup window's dismiss code what=100 to ChannelDownloadPopup.sendHideMessage; any
 * other code is dropped.
 */
package com.game.motionelf.popup;

import android.os.Handler;
import android.os.Message;

class PageMessageHandler extends Handler {

	
    final ChannelDownloadPopup owner;

    PageMessageHandler(ChannelDownloadPopup owner) {
        this.owner = owner;
    }
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			owner.sendHideMessage();
			break;
		}
	}
}
