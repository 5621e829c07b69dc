/*
 * Handles a selection change in the category gallery. It focuses the new view and lights the
 * selector. It reports the list index to the owner's callback and starts the owner's short input
 * lockout. It then recolours the visible items so that only the selected one has white text and a
 * visible placeholder image.
 */
package com.game.motionelf.popup;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.common.helper.AppUtils;
import com.tormeren.broadcast.AppState;
import com.game.motionelf.adapter.CategoryHolder;

class GalleryItemSelectedListener implements
AdapterView.OnItemSelectedListener {

final GameGalleryPopup owner;

GalleryItemSelectedListener(GameGalleryPopup owner) {
	this.owner = owner;
}

/**
 * position is the virtual gallery position, and modulo count gives the list index: 800003 % 8 = 3.
 */
@Override
public void onItemSelected(AdapterView parent, View view, int position,
		long id) {
	if (view != null) {
		AppUtils.focusView(view, true);
	}

	this.owner.updateSelectorImage(true);

	// Callbacks that repeat the stored position skip both the report and the lockout. This
	// includes the callback after update() has already set selectedIndex.
	if (position != this.owner.selectedIndex) {
		this.owner.selectedIndex = position;
		// With count 0 the modulo would throw ArithmeticException, so nothing is sent until a list
		// is loaded.
		if (this.owner.count > 0) {
			this.owner.sendIndex(position % this.owner.count);
		}
		this.owner.pause();
	}

	if (AppState.mappingEnabled) {
		Log.e("onItemSelected", "arg2 = " + String.valueOf(position)
				+ ", arg3 = " + String.valueOf(id));
	}

	int count = parent.getChildCount();
	// Only the gallery's current children are visited. The child that is the selected view gets
	// white text, and every other child gets grey (145, 153, 166) with its placeholder image GONE.
	for (int i = 0; i < count; i++) {
		View item = parent.getChildAt(i);
		if (item != null) {
			CategoryHolder holder = (CategoryHolder) item
					.getTag();
			if (holder != null) {
				if (item == view) {
					if (this.owner.type == 0) {
						holder.nameText.setTextColor(Color.rgb(255, 255, 255));
						
					} else {
						holder.nameText.setTextColor(Color.rgb(255, 255, 255));
					}
					holder.placeholderImage.setVisibility(View.VISIBLE);

				} else {
					if (this.owner.type == 0) {
						holder.nameText.setTextColor(Color.rgb(145, 153, 166));
					} else {
						holder.nameText.setTextColor(Color.rgb(145, 153, 166));
					}
					holder.placeholderImage.setVisibility(View.GONE);

				}
			}
		}
	}
}

@Override
public void onNothingSelected(AdapterView parent) {

}
}
