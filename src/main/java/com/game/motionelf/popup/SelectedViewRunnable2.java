/*
 * Delayed task posted by GalleryPopup.show that focuses the gallery's selected view through
 * AppUtils.focusView. It does nothing while no view is selected.
 */
package com.game.motionelf.popup;

import android.view.View;

import com.common.helper.AppUtils;

class SelectedViewRunnable2 implements Runnable {

	
    final GalleryPopup owner;

    SelectedViewRunnable2(GalleryPopup owner) {
        this.owner = owner;
    }
	
	@Override
	public void run() {
		View view = this.owner.gallery.getSelectedView();
		if (view != null) {
			AppUtils.focusView(view, true);
		}
	}
}
