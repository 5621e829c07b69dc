/*
 * Delayed task that sets a GameGalleryPopup's enabled flag again after pause() has cleared it.
 */
package com.game.motionelf.popup;

class EnableRunnable implements Runnable {

	
    final GameGalleryPopup owner;

    EnableRunnable(GameGalleryPopup owner) {
        this.owner = owner;
    }
    
	@Override
	public void run() {
		this.owner.enabled = true;
	}

}
