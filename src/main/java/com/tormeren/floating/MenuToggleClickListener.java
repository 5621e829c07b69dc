/*
 * On click, if a callbackHandler is present, reports menu event 1 and sends message 14 carrying
 * the string menu_show_hide. It also sends empty message 400 unless FloatingWindow.instance is
 * marked fromExternal.
 */
package com.tormeren.floating;

import android.os.Message;
import android.view.View;

class MenuToggleClickListener implements View.OnClickListener {
	
	final FloatingMenu owner;
	
	MenuToggleClickListener(FloatingMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callbackHandler != null) {
			owner.reportMenuEvent(1);
			Message message = new Message();
			message.what = 14;
			message.obj = "menu_show_hide";
			owner.callbackHandler.sendMessage(message);

			if(!FloatingWindow.instance.fromExternal) {
				owner.callbackHandler
				.sendEmptyMessage(400);
			}
		}
	}

}
