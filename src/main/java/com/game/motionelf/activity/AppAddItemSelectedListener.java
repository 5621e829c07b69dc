/*
 * Tracks list selection: stores the selected position and row view on the activity and tells the
 * adapter which position is selected.
 */
package com.game.motionelf.activity;

import android.view.View;
import android.widget.AdapterView;

class AppAddItemSelectedListener implements AdapterView.OnItemSelectedListener {

	final ActivityAppAdd activity;
	
	AppAddItemSelectedListener(ActivityAppAdd activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemSelected(AdapterView parent, View view, int position, long id) {
		activity.selectedIndex = position;
		// AppAddKeyListener reads this view's tag on the center key, so it must point at the
		// current row.
		activity.placeholderView = view;
		((AppListAdapter)parent.getAdapter()).setSelectedPosition(position);
	}

	@Override
	public void onNothingSelected(AdapterView parent) {
	}
};
