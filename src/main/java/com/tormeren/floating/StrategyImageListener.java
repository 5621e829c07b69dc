/*
 * Stores each bitmap that finishes loading in AppState.configCache under its image URI, the key
 * StrategyItemClickListener checks before loading again; start, failure and cancel are ignored.
 */
package com.tormeren.floating;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tormeren.broadcast.AppState;

class StrategyImageListener implements ImageLoadingListener {

	final StrategyPopup owner;

	StrategyImageListener(StrategyPopup outer) {
		owner = outer;
	}

	public void onLoadingStarted(String imageUri, View view) {

	}

	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		// Failed loads leave no entry, so the next selection of that row requests the image again.
		AppState.configCache.put(imageUri, bitmap);

	}

	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

	}

	public void onLoadingCancelled(String imageUri, View view) {

	}
}
