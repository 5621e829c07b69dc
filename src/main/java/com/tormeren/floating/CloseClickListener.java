/*
 * Click listener that sends empty message 99 to the menu's callbackHandler, and does nothing while
 * that handler is null.
 */
package com.tormeren.floating;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final FloatingMenu owner;
	
	CloseClickListener(FloatingMenu owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View view) {
		if (owner.callbackHandler != null) {
			owner.callbackHandler
					.sendEmptyMessage(99);
		}
	}

}
