/*
 * Click handler that closes ChannelDownloadPopup and notifies through the owner's
 * hidePopupAndNotify.
 */
package com.game.motionelf.popup;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

    final ChannelDownloadPopup owner;

    ResetClickListener(ChannelDownloadPopup owner) {
        this.owner = owner;
    }
	
	@Override
	public void onClick(View v) {
		owner.hidePopupAndNotify();
	}

}
