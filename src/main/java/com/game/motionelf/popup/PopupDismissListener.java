/*
 * Runs whenever PopupHelper's window closes and posts what=100 with obj "close" to the helper's
 * handler. Nothing is posted if setup was given a null handler.
 */
package com.game.motionelf.popup;

import android.os.Message;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PopupHelper owner;

    PopupDismissListener(PopupHelper owner) {
        this.owner = owner;
    }

@Override
public void onDismiss() {
	if (owner.handler != null) {
		Message message = new Message();
		message.what = 100;
		message.obj = "close";
		owner.handler.sendMessage(message);
	}
}
}
