/*
 * Handles a tap on a list row by reading the app that AppListAdapter.getView stored in the row's
 * AppListViewHolder tag and passing it to onDownloadDone.
 */
package com.game.motionelf.activity;

import android.view.View;
import android.widget.AdapterView;

class AppAddItemClickListener implements AdapterView.OnItemClickListener {
	final ActivityAppAdd activity;
	
	AppAddItemClickListener(ActivityAppAdd activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Rows built by AppListAdapter always carry this holder as their tag.
		AppListViewHolder holder = (AppListViewHolder) view.getTag();
		activity.onDownloadDone(holder.getApp());
	}
}
