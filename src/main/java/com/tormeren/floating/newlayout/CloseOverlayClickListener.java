/*
 * Click handler that ends the wait for a key press and hides the owner's wait overlay.
 */
package com.tormeren.floating.newlayout;

import android.view.View;

class CloseOverlayClickListener implements View.OnClickListener {

	final KeySettingPanel owner;
	
	CloseOverlayClickListener(KeySettingPanel ownerIn) {
		this.owner = ownerIn;
	}
	
	@Override
	public void onClick(View view) {
		// The flag is cleared before the overlay is hidden, so no key is taken once the overlay is
		// gone.
		owner.waitingForKey = false;
		owner.waitClickLayout.setVisibility( View.GONE );
	}
	
}
