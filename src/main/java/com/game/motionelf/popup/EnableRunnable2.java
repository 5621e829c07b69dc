/*
 * Delayed task that sets a GalleryPopup's enabled flag again after pause() has cleared it.
 */
package com.game.motionelf.popup;

class EnableRunnable2 implements Runnable {

	
    final GalleryPopup owner;

    EnableRunnable2(GalleryPopup owner) {
        this.owner = owner;
    }
    
	@Override
	public void run() {
		this.owner.enabled = true;
	}

}
