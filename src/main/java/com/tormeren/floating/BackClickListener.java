/*
 * Click listener that finishes the owning ActivityX5WebView activity, whatever view was clicked.
 */
package com.tormeren.floating;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final ActivityX5WebView owner;

	BackClickListener(ActivityX5WebView fw) {
		this.owner = fw;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
	}
}
