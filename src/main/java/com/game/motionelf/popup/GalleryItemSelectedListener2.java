package com.game.motionelf.popup;

import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.adapter.TabItemHolder;

class GalleryItemSelectedListener2 implements
AdapterView.OnItemSelectedListener {

final GalleryPopup owner;

GalleryItemSelectedListener2(GalleryPopup owner) {
	this.owner = owner;
}

/**
 * On a real change, sends what=3 with the raw position in arg1, then what=1 with the entry index:
 * position 100006 gives 2.
 */
@Override
public void onItemSelected(AdapterView parent, View view, int arg2,
		long arg3) {
	if (view != null) {
		AppUtils.focusView(view, true);
	}

	this.owner.updateSelectorImage(true);
	
	if (arg2 != this.owner.getSelectedIndex()) {
		this.owner.setSelectedIndex(arg2);

		Message message = new Message();
		message.what = 3;
		message.arg1 = this.owner.getSelectedIndex();
		this.owner.callback.sendMessage(message);
		// 4 must match the number of entries built in GalleryPopup.init.
		this.owner.sendIndex(arg2 % 4);
		this.owner.pause();
	}

	if (AppState.mappingEnabled) {
		Log.e("onItemSelected", "arg2 = " + String.valueOf(arg2)
				+ ", arg3 = " + String.valueOf(arg3));
	}

	// Only child views that currently exist are updated: the selected one is marked and the rest
	// are cleared.
	int count = parent.getChildCount();
	for (int i = 0; i < count; i++) {
		View item = parent.getChildAt(i);
		if (item != null) {
			TabItemHolder holder = (TabItemHolder) item
					.getTag();
			if (holder != null) {
				if (item == view) {
					holder.setSelected(true);
				} else {
					holder.setSelected(false);
				}
			}
		}
	}
}

@Override
public void onNothingSelected(AdapterView parent) {

}
}
