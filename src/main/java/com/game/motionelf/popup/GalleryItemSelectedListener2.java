/*
 * Selection handler for the four-entry mode gallery. On a real change it stores the raw position
 * and reports it twice to the owner's callback. It also starts the lockout, then marks only the
 * selected child's holder as selected.
 */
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

@Override
public void onItemSelected(AdapterView parent, View view, int position,
		long id) {
	if (view != null) {
		AppUtils.focusView(view, true);
	}

	this.owner.updateSelectorImage(true);
	
	if (position != this.owner.getSelectedIndex()) {
		this.owner.setSelectedIndex(position);

		// what=3 carries the raw gallery position in arg1. The what=1 message below carries the
		// position reduced modulo 4, the number of entries GalleryPopup builds. For position
		// 100002 that is 2.
		Message message = new Message();
		message.what = 3;
		message.arg1 = this.owner.getSelectedIndex();
		this.owner.callback.sendMessage(message);
		this.owner.sendIndex(position % 4);
		this.owner.pause();
	}

	if (AppState.mappingEnabled) {
		Log.e("onItemSelected", "arg2 = " + String.valueOf(position)
				+ ", arg3 = " + String.valueOf(id));
	}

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
