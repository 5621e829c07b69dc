/*
 * Click handler attached to the channel items of ChannelDownloadPopup.
 */
package com.game.motionelf.popup;

import android.os.Message;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.R;
import com.game.motionelf.adapter.ChannelHolder;

class ItemClickListener2 implements View.OnClickListener {

    final ChannelDownloadPopup owner;

    ItemClickListener2(ChannelDownloadPopup owner) {
        this.owner = owner;
    }

/**
 * Hides the popup first, then sends what=1 with the channel (a CDN) to the owner's handler.
 */
@Override
public void onClick(View v) {
	if (v != null) {
		this.owner.hidePopup();
		
		// The clicked view must be a TVItemContainer whose tag is a ChannelHolder. When the holder
		// or its channel is null, the click only closes the popup and nothing goes to the owner's
		// handler.
		TVItemContainer item = (TVItemContainer) v;
		ChannelHolder holder = (ChannelHolder) item.getTag();
		
		if (holder != null && holder.getChannel() != null) {
			Message message = new Message();
			message.what = 1;
			message.obj = holder.getChannel();
			this.owner.handler.sendMessage(message);
			
			String name = holder.getChannel().getAppName();
			if (name.equals("")) {
				name = this.owner.context.getResources().getString(R.string.new_channel_tormeren);
			}
		}
	}
}
}
