/*
 * Focus listener on channel items that marks an item's ChannelHolder selected while the item holds
 * focus and unselected once it loses it.
 */
package com.game.motionelf.popup;

import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.adapter.ChannelHolder;

class ItemFocusListener implements View.OnFocusChangeListener {

    final ChannelDownloadPopup owner;

    ItemFocusListener(ChannelDownloadPopup owner) {
        this.owner = owner;
    }

@Override
public void onFocusChange(View v, boolean hasFocus) {
	// The view must be a TVItemContainer; an item without a holder tag is left alone.
	TVItemContainer item = (TVItemContainer) v;
	ChannelHolder holder = (ChannelHolder) item.getTag();
	if (holder != null) {
		if (hasFocus) {
			holder.setSelected(true);
		} else {
			holder.setSelected(false);
		}
	}

}
}
