/*
 * Click handler that closes ChannelDownloadPopup and notifies through the owner's
 * hidePopupAndNotify.
 */
package com.game.motionelf.popup;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final ChannelDownloadPopup owner;

    RefreshClickListener(ChannelDownloadPopup owner) {
        this.owner = owner;
    }
	
@Override
public void onClick(View v) {
	owner.hidePopupAndNotify();
}
}
