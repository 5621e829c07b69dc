/*
 * Key listener on the description title that closes the popup when any key is released.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

class DescKeyListener implements View.OnKeyListener {

    final GameDescPopup owner;

    DescKeyListener(GameDescPopup owner) {
        this.owner = owner;
    }
	
@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
	// Only ACTION_UP is consumed, so the matching key-down still reaches the view's normal
	// handling.
	if (event.getAction() == KeyEvent.ACTION_UP) {
		this.owner.dismissIfShowing();
		return true;
	}
	return false;
}

}
