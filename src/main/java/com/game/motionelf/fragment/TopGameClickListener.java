/*
 * Click handler for top-list tiles: it reads the EntryItem from the tile's HeaderHolder tag and,
 * for a rank of 0 or more, asks the main activity to open that game's detail and reports the view.
 */
package com.game.motionelf.fragment;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

import com.tormeren.layout.TVItemContainer;
import com.game.motionelf.activity.ActivityMotionelf;
import com.game.motionelf.adapter.HeaderHolder;
import com.game.motionelf.cache.AppManager;
import com.game.motionelf.b.EntryItem;

class TopGameClickListener implements View.OnClickListener {
	final FragmentGameTop owner;

	TopGameClickListener(FragmentGameTop fragment) {
		this.owner = fragment;
	}

	@Override
	public void onClick(View v) {
		if (v != null) {
			HeaderHolder viewHolder = (HeaderHolder) ((TVItemContainer) v).getTag();
			if (viewHolder != null) {
				EntryItem item = viewHolder.getItem();
				// A negative rank skips both the message and the report.
				if (item != null && item.getRank() >= 0) {
					Bundle bundle = new Bundle();
					bundle.putInt("gameid", item.getRank());
					Message m = new Message();
					// Message what 2 carries a Bundle with the rank under key gameid to the main
					// activity's mainHandler.
					m.what = 2;
					m.obj = bundle;
					ActivityMotionelf.getInstance().mainHandler.sendMessage(m);
					AppManager.getInstance().reportGameDetail(item.getRank(), item.getTitle(), "top");
				}
			}
		}
	}
}
