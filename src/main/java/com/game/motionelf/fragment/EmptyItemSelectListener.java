/*
 * Item-selection listener for the games grid whose callbacks are both empty, so selection changes
 * cause no side effects here.
 */
package com.game.motionelf.fragment;

import android.view.View;
import android.widget.AdapterView;

class EmptyItemSelectListener implements AdapterView.OnItemSelectedListener {
	final MyGamesFragment owner;

	EmptyItemSelectListener(MyGamesFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
