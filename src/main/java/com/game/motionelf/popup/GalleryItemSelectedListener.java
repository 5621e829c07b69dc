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
 * arg2 is the virtual gallery position, and modulo count gives the list index: 800003 % 8 = 3.
 */
@Override
public void onItemSelected(AdapterView parent, View view, int arg2,
		long arg3) {
	if (view != null) {
		AppUtils.focusView(view, true);
	}

	this.owner.updateSelectorImage(true);

	// Selecting the same position again sends nothing and does not pause.
	if (arg2 != this.owner.selectedIndex) {
		this.owner.selectedIndex = arg2;
		// Prevents a modulo by zero before any items are loaded.
		if (this.owner.count > 0) {
			this.owner.sendIndex(arg2 % this.owner.count);
		}
		this.owner.pause();
	}

	if (AppState.mappingEnabled) {
		Log.e("onItemSelected", "arg2 = " + String.valueOf(arg2)
				+ ", arg3 = " + String.valueOf(arg3));
	}

	// Only child views that currently exist are restyled. The selected one turns white with its
	// placeholder shown; the others turn gray with the placeholder gone.
	int count = parent.getChildCount();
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
