package com.game.motionelf.fragment;

import android.view.View;

class DownloadFocusListener implements View.OnFocusChangeListener {
	final FragmentGMDownloading owner;

	DownloadFocusListener(FragmentGMDownloading fragment) {
		this.owner = fragment;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// On gaining focus, clears paused and sends what 0 to the parent. Losing focus changes
		// nothing.
		if (hasFocus) {
			this.owner.paused = false;
			this.owner.parentHandler.sendEmptyMessage(0);
		}
	}
}
