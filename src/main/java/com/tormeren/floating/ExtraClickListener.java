/*
 * On click, if the menu has a callbackHandler, reports menu event 6 and then sends empty message
 * 700 to that handler.
 */
package com.tormeren.floating;

import android.view.View;

class ExtraClickListener implements View.OnClickListener {
	
	final FloatingMenu owner;
	
	ExtraClickListener(FloatingMenu owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View view) {
		if (owner.callbackHandler != null) {
			owner.reportMenuEvent(6);
			owner.callbackHandler
			.sendEmptyMessage(700);
		}
	}

}
