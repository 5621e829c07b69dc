/*
 * Key listener that lets D-pad down close the category gallery, unless a recent selection change
 * still has it locked.
 */
package com.game.motionelf.popup;

import android.view.KeyEvent;
import android.view.View;

class GalleryKeyListener implements View.OnKeyListener {

    final GameGalleryPopup owner;

    GalleryKeyListener(GameGalleryPopup owner) {
        this.owner = owner;
    }

@Override
public boolean onKey(View v, int keyCode, KeyEvent event) {
	if (event.getAction() == KeyEvent.ACTION_DOWN
			&& event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
		
		// While locked, pressing down restarts the 600 ms wait instead of closing. For example, a
		// selection at 0 ms and a press at 400 ms move the unlock to 1000 ms.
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
