/*
 * Key listener that lets D-pad down close the mode gallery, unless a recent selection change still
 * has it locked.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

class GalleryKeyListener2 implements View.OnKeyListener {

    final GalleryPopup owner;

    GalleryKeyListener2(GalleryPopup owner) {
        this.owner = owner;
    }

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
	if (event.getAction() == KeyEvent.ACTION_DOWN
			&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
		
		// While locked, pressing down restarts the 600 ms wait instead of closing. The key is
		// consumed either way, so the gallery does not act on it.
		if (this.owner.enabled) {
			this.owner.hideAndSend();
		} else {
			this.owner.pause();
		}
		return true;
	}
	return false;
}

}
