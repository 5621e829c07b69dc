/*
 * Delayed task posted by GameGalleryPopup.show that forces focus onto the gallery's selected view.
 * It does nothing while no view is selected.
 */
package com.game.motionelf.popup;

import android.view.View;

import com.common.helper.AppUtils;

class SelectedViewRunnable implements Runnable {

	
    final GameGalleryPopup owner;

    SelectedViewRunnable(GameGalleryPopup owner) {
        this.owner = owner;
    }
	
	@Override
	public void run() {
		View view = this.owner.gallery.getSelectedView();
		if (view != null) {
			AppUtils.requestFocusForce(view);
		}
	}
}
