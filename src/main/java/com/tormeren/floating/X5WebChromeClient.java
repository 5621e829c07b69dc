/*
 * Keeps the in-app browser's progress bar and title in step with the web view: each progress
 * update shows and fills the owner's bar, and each received title is stored on the owner and
 * displayed.
 */
package com.tormeren.floating;

import android.view.View;

import com.game.motionelf.StringResourceIds;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Progress bar, title and back/forward buttons of the in-app browser.
 */
class X5WebChromeClient extends WebChromeClient {
	final ActivityX5WebView owner;

	X5WebChromeClient(ActivityX5WebView activity) {
		this.owner = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		owner.progressBar.setVisibility(View.VISIBLE);
		owner.progressBar.setProgress(newProgress);
		// At 100 the load is done, so the bar hides and the back and forward buttons are set from
		// the finished page.
		if (newProgress == 100) {
			owner.progressBar.setVisibility(View.INVISIBLE);
			owner.updateNavButtons();
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (title == null || title.equals("")) {
			owner.pageTitle = owner.getString(StringResourceIds.str_lib_text_3);
		} else {
			owner.pageTitle = title;
		}
		owner.titleView.setText(owner.pageTitle);
		super.onReceivedTitle(view, title);
	}
}
