/*
 * On click, if a callbackHandler is present, reports menu event 5 and then queues empty messages 6
 * and 600, in that order.
 */
package com.tormeren.floating;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
	
	final FloatingMenu owner;
	
	ResetClickListener(FloatingMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callbackHandler != null) {
			owner.reportMenuEvent(5);
			owner.callbackHandler.sendEmptyMessage(6);
			owner.callbackHandler.sendEmptyMessage(600);
		}
	}

}
